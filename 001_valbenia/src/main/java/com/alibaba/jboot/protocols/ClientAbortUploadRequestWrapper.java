/*
 * Serializes a request to abort a multipart upload, carrying the object path and upload id plus a
 * request header whose namespace comes from the path through the inherited getNsName. The
 * constructor only stores values; all encoding happens in toFbBuffer, on a new builder each call.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltAbortUploadRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientAbortUploadRequestWrapper extends JniRequestWrapper {

    private String path;
    private String uploadId;

    public ClientAbortUploadRequestWrapper(UserGroupInformation ugi, String path, String uploadId) {
        this.ugi = ugi;
        this.path = path;
        this.uploadId = uploadId;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // Both strings and the header are built before the table is started, since FlatBuffers
        // forbids creating nested objects inside an open table.
        final int pathOffset = builder.createString(path);
        final int uploadIdOffset = builder.createString(uploadId);
        final int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        CltAbortUploadRequest.startCltAbortUploadRequest(builder);
        CltAbortUploadRequest.addPath(builder, pathOffset);
        CltAbortUploadRequest.addUploadId(builder, uploadIdOffset);
        CltAbortUploadRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(CltAbortUploadRequest.endCltAbortUploadRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
