/*
 * Encodes a request for one part of a multipart upload into a CltUploadPartRequest FlatBuffer; the
 * part is identified by path, uploadId and partNum. Both strings and the header are serialized
 * first. The table is then opened, and the two string offsets, the part number and the header
 * offset are added to it.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltUploadPartRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientUploadPartRequestWrapper extends JniRequestWrapper {
    private String path;
    private String uploadId;
    /**
     * Sent as given, with no range check here, so any int, including zero or a negative number, is
     * encoded.
     */
    private int partNum;

    public ClientUploadPartRequestWrapper(UserGroupInformation ugi, String path, String uploadId, int partNum) {
        this.ugi = ugi;
        this.path = path;
        this.uploadId = uploadId;
        this.partNum = partNum;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();
        int pathOffset = mbb.createString(path);
        int uploadIdOffset = mbb.createString(uploadId);

        // Only path picks the namespace; uploadId has no effect on the header.
        int headerOffset = getRequestHeader(mbb, getNsName(path));

        CltUploadPartRequest.startCltUploadPartRequest(mbb);
        CltUploadPartRequest.addPath(mbb, pathOffset);
        CltUploadPartRequest.addUploadId(mbb, uploadIdOffset);
        CltUploadPartRequest.addPartNum(mbb, partNum);
        CltUploadPartRequest.addRequestHeader(mbb, headerOffset);
        int req = CltUploadPartRequest.endCltUploadPartRequest(mbb);

        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
