/*
 * Serializes a request to list all extended attributes of a path as a FlatBuffers buffer. The
 * constructor stores the path. toFbBuffer writes the path string and the path-derived header, then
 * builds the table that points to them.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletListXattrsRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletListXattrsRequestWrapper extends JniRequestWrapper {
    private String path;

    public FileletListXattrsRequestWrapper(UserGroupInformation ugi,
                                             String path){
        this.ugi = ugi;
        this.path = path;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // The header is finished before the table starts, since nested objects may not be
        // constructed inside an open table.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletListXattrsRequest.startNssFileletListXattrsRequest(builder);
        NssFileletListXattrsRequest.addPath(builder, pathOffset);
        NssFileletListXattrsRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletListXattrsRequest.endNssFileletListXattrsRequest(builder));

        // The buffer's readable data begins at its current position, where the finished request
        // starts.
        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }

}
