/*
 * Wraps a single path in a FlatBuffers fsck request together with a request header derived from
 * that path. The constructor stores the path, and toFbBuffer writes the path string and header
 * before opening the table that points to them.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletFsckRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletFsckRequestWrapper extends JniRequestWrapper {
    private String path;

    public FileletFsckRequestWrapper(UserGroupInformation ugi,
                                     String path) {
        this.ugi = ugi;
        this.path = path;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // getRequestHeader writes its own table into the same builder and returns its offset. It
        // must finish before the request table begins.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletFsckRequest.startNssFileletFsckRequest(builder);
        NssFileletFsckRequest.addPath(builder, pathOffset);
        NssFileletFsckRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletFsckRequest.endNssFileletFsckRequest(builder));
        // The returned buffer starts at the finished data's root, not at the builder's index 0.
        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }

}
