/*
 * Serializes a list request for one path with a recursive flag and a summary flag, stored next to
 * the common request header in one FlatBuffers table. The constructor copies the caller, the path
 * string and the connection fields from the path object.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltListRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientListRequestWrapper extends JniRequestWrapper {
    private String path;
    private boolean recursive;
    private boolean isSummary;

    public ClientListRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, boolean recursive, boolean isSummary) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
        this.recursive = recursive;
        this.isSummary = isSummary;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path and the header are built before the table starts, because FlatBuffers cannot
        // create objects inside an open table.
        int pathOffset = builder.createString(this.path);
        int requestHeaderOffset = this.getRequestHeader(builder, getNsName(path));


        CltListRequest.startCltListRequest(builder);
        CltListRequest.addPath(builder, pathOffset);
        // Both booleans are written unchanged, so every combination of recursive and isSummary
        // reaches the table.
        CltListRequest.addRecursive(builder, recursive);
        CltListRequest.addIsSummary(builder, isSummary);
        CltListRequest.addRequestHeader(builder, requestHeaderOffset);

        int orc = CltListRequest.endCltListRequest(builder);
        builder.finish(orc);
        ByteBuffer buffer = builder.dataBuffer();

        return buffer;
    }
}
