/*
 * Builds a FlatBuffers StsDirectUploadRequest that names a path and a blocklet id. The constructor
 * copies the path's OSS context and connector pointer into inherited fields. toFbBuffer encodes
 * both strings and a header whose namespace comes from the path.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.StsDirectUploadRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class DirectUploadRequestWrapper extends JniRequestWrapper {

    private String path;
    private String blockletId;

    public DirectUploadRequestWrapper(UserGroupInformation ugi,
                                      JindoRequestPath jindoRequestPath, String blockletId) {
        this.ugi = ugi;
        this.path = jindoRequestPath.getPath();
        this.ossContext = jindoRequestPath.getOssContext();
        this.nsConnectorPtr = jindoRequestPath.getNsConnectorPtr();
        this.blockletId = blockletId;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // Both strings and the header must be created before startStsDirectUploadRequest. Once the
        // table is open, only offsets and scalars can be added.
        int pathOffset = builder.createString(path);
        int blockletIdOffset = builder.createString(blockletId);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        // The path is sent twice: as its own field and, through getNsName, as the header's
        // namespace.
        StsDirectUploadRequest.startStsDirectUploadRequest(builder);
        StsDirectUploadRequest.addPath(builder, pathOffset);
        StsDirectUploadRequest.addBlockletId(builder, blockletIdOffset);
        StsDirectUploadRequest.addRequestHeader(builder, requestHeaderOffset);
        int offset = StsDirectUploadRequest
                .endStsDirectUploadRequest(builder);
        builder.finish(offset);
        ByteBuffer requestBuffer = builder.dataBuffer();
        return requestBuffer;
    }
}
