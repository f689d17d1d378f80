/*
 * Encodes a request to list multipart uploads under a path, carrying only that path and a request
 * header whose namespace comes from the path.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltListMultiUploadRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientListMultiUploadRequestWrapper extends JniRequestWrapper {

    private String path;

    public ClientListMultiUploadRequestWrapper(UserGroupInformation ugi, String path) {
        this.ugi = ugi;
        this.path = path;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and header are created first, since FlatBuffers forbids building nested
        // objects while a table is open.
        final int pathOffset = builder.createString(path);
        final int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        CltListMultiUploadRequest.startCltListMultiUploadRequest(builder);
        CltListMultiUploadRequest.addPath(builder, pathOffset);
        CltListMultiUploadRequest.addRequestHeader(builder, requestHeaderOffset);
        // finish must run before dataBuffer, because until then the buffer has no root table for
        // the receiver to read.
        builder.finish(CltListMultiUploadRequest.endCltListMultiUploadRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
