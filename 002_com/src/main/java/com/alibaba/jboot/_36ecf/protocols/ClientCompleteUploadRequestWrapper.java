/*
 * Serializes a complete-upload request. The path, the upload id and a raw part-list buffer go into
 * one FlatBuffers table together with the common request header. The constructor takes the caller
 * and the connection data from the path object.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltCompleteUploadRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientCompleteUploadRequestWrapper extends JniRequestWrapper {
    private String path;
    private String uploadId;
    /**
     * Stored as the given reference, not copied, so changes the caller makes before toFbBuffer
     * runs show up in the request.
     */
    private ByteBuffer partList;

    public ClientCompleteUploadRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, String uploadId, ByteBuffer partList) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
        this.uploadId = uploadId;
        this.partList = partList;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(this.path);
        int uploadIdOffset = builder.createString(this.uploadId);
        // createString on a ByteBuffer stores the bytes between its position and its limit as a
        // string field, so position and limit must cover exactly the part list.
        int partListOffset = builder.createString(this.partList);
        int requestHeaderOffset = this.getRequestHeader(builder, getNsName(path));


        CltCompleteUploadRequest.startCltCompleteUploadRequest(builder);
        CltCompleteUploadRequest.addPath(builder, pathOffset);
        CltCompleteUploadRequest.addUploadId(builder, uploadIdOffset);
        CltCompleteUploadRequest.addPartList(builder, partListOffset);
        CltCompleteUploadRequest.addRequestHeader(builder, requestHeaderOffset);

        int orc = CltCompleteUploadRequest.endCltCompleteUploadRequest(builder);
        builder.finish(orc);
        ByteBuffer buffer = builder.dataBuffer();

        return buffer;
    }
}
