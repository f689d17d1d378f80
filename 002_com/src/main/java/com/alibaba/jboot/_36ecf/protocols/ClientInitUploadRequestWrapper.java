/*
 * Serializes an upload-start request that holds only the path and the common request header. The
 * constructor takes the caller, the path string and the connection fields from the path object.
 * toFbBuffer turns them into a finished FlatBuffers table.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltInitUploadRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientInitUploadRequestWrapper extends JniRequestWrapper {
    private String path;

    public ClientInitUploadRequestWrapper(UserGroupInformation ugi, JindoRequestPath path) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // Created ahead of startCltInitUploadRequest, because no string or nested table may be
        // built while a table is open.
        int pathOffset = builder.createString(this.path);
        int requestHeaderOffset = this.getRequestHeader(builder, getNsName(path));


        CltInitUploadRequest.startCltInitUploadRequest(builder);
        CltInitUploadRequest.addPath(builder, pathOffset);
        CltInitUploadRequest.addRequestHeader(builder, requestHeaderOffset);

        int orc = CltInitUploadRequest.endCltInitUploadRequest(builder);
        // finish records the table as the root so that readers of the buffer can locate it.
        builder.finish(orc);
        ByteBuffer buffer = builder.dataBuffer();

        return buffer;
    }
}
