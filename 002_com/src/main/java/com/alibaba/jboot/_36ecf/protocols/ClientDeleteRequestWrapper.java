/*
 * Serializes a delete request for one path with two flags, recursive and deleteWithVersions,
 * placed in a FlatBuffers table beside the common request header. The constructor pulls the
 * caller, the path string and the connection fields from the path object.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltDeleteRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientDeleteRequestWrapper extends JniRequestWrapper {
    private String path;
    private boolean recursive;

    private boolean deleteWithVersions;

    public ClientDeleteRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, boolean recursive, boolean deleteWithVersions) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
        this.recursive = recursive;
        this.deleteWithVersions = deleteWithVersions;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and the header come before startCltDeleteRequest, because a FlatBuffers
        // table must be built with no other object created inside it.
        int pathOffset = builder.createString(this.path);
        int requestHeaderOffset = this.getRequestHeader(builder, getNsName(path));


        CltDeleteRequest.startCltDeleteRequest(builder);
        CltDeleteRequest.addPath(builder, pathOffset);
        CltDeleteRequest.addRecursive(builder, recursive);
        CltDeleteRequest.addDeleteWithVersions(builder, deleteWithVersions);
        CltDeleteRequest.addRequestHeader(builder, requestHeaderOffset);

        int orc = CltDeleteRequest.endCltDeleteRequest(builder);
        // finish makes the delete table the buffer root before dataBuffer hands back the bytes.
        builder.finish(orc);
        ByteBuffer buffer = builder.dataBuffer();

        return buffer;
    }
}
