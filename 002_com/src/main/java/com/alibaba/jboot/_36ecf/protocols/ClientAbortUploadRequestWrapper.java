/*
 * Encodes an abort-upload request for one path and upload id as a CltAbortUploadRequest
 * FlatBuffer. The constructor unpacks the JindoRequestPath into its path string plus the inherited
 * credential context and connector pointer. toFbBuffer then derives the header's namespace from
 * that path string with getNsName.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltAbortUploadRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientAbortUploadRequestWrapper extends JniRequestWrapper {

    private String path;
    private String uploadId;

    public ClientAbortUploadRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, String uploadId) {
        this.ugi = ugi;
        this.uploadId = uploadId;

        // path is dereferenced here, so a null JindoRequestPath fails at construction rather than
        // later in toFbBuffer.
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
    }

    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // Both strings must be non-null, since createString reads their length, and every offset
        // is created before the table is opened.
        int pathOffset = builder.createString(path);
        int uploadIdOffset = builder.createString(uploadId);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        CltAbortUploadRequest.startCltAbortUploadRequest(builder);
        CltAbortUploadRequest.addPath(builder, pathOffset);
        CltAbortUploadRequest.addUploadId(builder, uploadIdOffset);
        CltAbortUploadRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(CltAbortUploadRequest.endCltAbortUploadRequest(builder));

        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
