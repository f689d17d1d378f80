/*
 * Serializes a diff request for a path, with a recursive flag, into a FlatBuffers buffer. The
 * constructor only records the arguments. toFbBuffer writes the path and header objects first,
 * then builds the request table that refers to them, using a new builder on each call.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletDiffRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletDiffRequestWrapper extends JniRequestWrapper {
    private String path;
    private boolean recursive;

    public FileletDiffRequestWrapper(UserGroupInformation ugi,
                                     String path,
                                     boolean recursive) {
        this.ugi = ugi;
        this.path = path;
        this.recursive = recursive;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // The header offset must be ready before startNssFileletDiffRequest, because nesting
        // object construction inside an open table is not allowed.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletDiffRequest.startNssFileletDiffRequest(builder);
        NssFileletDiffRequest.addPath(builder, pathOffset);
        // recursive is stored inline in the table, unlike path and header, which are offsets to
        // objects written earlier.
        NssFileletDiffRequest.addRecursive(builder, recursive);
        NssFileletDiffRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletDiffRequest.endNssFileletDiffRequest(builder));
        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }

}
