/*
 * Serializes the request that completes a multipart upload: path, upload id and a part list
 * supplied as raw bytes, under a request header whose namespace is derived from the path.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltCompleteUploadRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientCompleteUploadRequestWrapper extends JniRequestWrapper {

    private String path;
    private String uploadId;
    /**
     * Kept by reference, so its bytes are read only when toFbBuffer runs; changes to this buffer
     * before then alter what is sent.
     */
    private ByteBuffer partList;

    public ClientCompleteUploadRequestWrapper(UserGroupInformation ugi, String path, String uploadId,
                                              ByteBuffer partList) {
        this.ugi = ugi;
        this.path = path;
        this.uploadId = uploadId;
        this.partList = partList;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        final int pathOffset = builder.createString(path);
        final int uploadIdOffset = builder.createString(uploadId);
        // The ByteBuffer overload of createString writes the buffer's remaining bytes as a
        // FlatBuffers string without any text encoding, so the caller must supply exactly the byte
        // layout the receiver expects.
        final int partListOffset = builder.createString(partList);
        // All three strings and the header are built before the table is opened, as FlatBuffers
        // does not allow nested objects inside an open table.
        final int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        CltCompleteUploadRequest.startCltCompleteUploadRequest(builder);
        CltCompleteUploadRequest.addPath(builder, pathOffset);
        CltCompleteUploadRequest.addUploadId(builder, uploadIdOffset);
        CltCompleteUploadRequest.addPartList(builder, partListOffset);
        CltCompleteUploadRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(CltCompleteUploadRequest.endCltCompleteUploadRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
