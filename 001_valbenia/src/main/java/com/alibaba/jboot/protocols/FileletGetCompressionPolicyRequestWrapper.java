/*
 * Builds a request that asks for the compression setting of a path, serialized with FlatBuffers.
 * The constructor stores the path. toFbBuffer creates the path string and a header tied to the
 * path's namespace, then starts the table, adds both offsets and finishes it.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletGetCompressionRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletGetCompressionPolicyRequestWrapper extends JniRequestWrapper {
    private String path;

    public FileletGetCompressionPolicyRequestWrapper(UserGroupInformation ugi,
                                                     String path){
        this.ugi = ugi;
        this.path = path;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // The header must be created before startNssFileletGetCompressionRequest, because an open
        // table blocks building other objects.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletGetCompressionRequest.startNssFileletGetCompressionRequest(builder);
        NssFileletGetCompressionRequest.addPath(builder, pathOffset);
        NssFileletGetCompressionRequest.addRequestHeader(builder, requestHeaderOffset);
        // finish records the root table offset, so a reader can locate the request from the start
        // of the returned buffer.
        builder.finish(NssFileletGetCompressionRequest.endNssFileletGetCompressionRequest(builder));
        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }
}
