/*
 * Encodes a request to start a multipart upload, holding only the target path and a request header
 * whose namespace is derived from that path.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltInitUploadRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientInitUploadRequestWrapper extends JniRequestWrapper {

    private String path;

    public ClientInitUploadRequestWrapper(UserGroupInformation ugi, String path) {
        this.ugi = ugi;
        this.path = path;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and header must exist before startCltInitUploadRequest, because a
        // FlatBuffers table can only point to objects finished before it opened.
        final int pathOffset = builder.createString(path);
        final int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        CltInitUploadRequest.startCltInitUploadRequest(builder);
        CltInitUploadRequest.addPath(builder, pathOffset);
        CltInitUploadRequest.addRequestHeader(builder, requestHeaderOffset);
        // finish sets the table as root, and only after that does dataBuffer contain the complete
        // request.
        builder.finish(CltInitUploadRequest.endCltInitUploadRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
