/*
 * Builds the smallest path request: an NssFileletStatusRequest FlatBuffer with just the path and
 * the request header, whose namespace getNsName derives from that same path.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletStatusRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletStatusRequestWrapper extends JniRequestWrapper {
    private String path;

    public FileletStatusRequestWrapper(UserGroupInformation ugi, String path) {
        this.ugi = ugi;
        this.path = path;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and header are created before the table is opened; the local int is the
        // string's offset and shadows the field.
        int path = builder.createString(this.path);
        int header = getRequestHeader(builder, getNsName(this.path));
        NssFileletStatusRequest.startNssFileletStatusRequest(builder);
        NssFileletStatusRequest.addPath(builder, path);
        NssFileletStatusRequest.addRequestHeader(builder, header);
        builder.finish(NssFileletStatusRequest.endNssFileletStatusRequest(builder));
        ByteBuffer bb = builder.dataBuffer();
        return bb;
    }
}
