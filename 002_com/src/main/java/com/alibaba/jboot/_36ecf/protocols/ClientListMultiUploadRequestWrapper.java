/*
 * Serializes a list-multi-upload request whose only payload is the path string plus the common
 * request header. The constructor copies the caller and the connection fields from the path
 * object.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltListMultiUploadRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientListMultiUploadRequestWrapper extends JniRequestWrapper {
    private String path;

    public ClientListMultiUploadRequestWrapper(UserGroupInformation ugi, JindoRequestPath path) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path and header offsets are made first, because FlatBuffers permits no object
        // creation once startCltListMultiUploadRequest has opened the table.
        int pathOffset = builder.createString(this.path);

        // getNsName receives the plain path string held in this object, not the path object.
        int requestHeaderOffset = this.getRequestHeader(builder, getNsName(path));


        CltListMultiUploadRequest.startCltListMultiUploadRequest(builder);
        CltListMultiUploadRequest.addPath(builder, pathOffset);
        CltListMultiUploadRequest.addRequestHeader(builder, requestHeaderOffset);

        int orc = CltListMultiUploadRequest.endCltListMultiUploadRequest(builder);
        builder.finish(orc);
        ByteBuffer buffer = builder.dataBuffer();

        return buffer;
    }
}
