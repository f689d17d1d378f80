/*
 * Serializes a read request. The path string, a long offset and a long len are stored with the
 * common request header in a FlatBuffers table. The constructor copies the caller and the
 * connection fields from the path object.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltReadRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientReadRequestWrapper extends JniRequestWrapper {
    private String path;
    private long offset;

    private long len;

    public ClientReadRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, long offset, long len) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
        this.offset = offset;
        this.len = len;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(this.path);

        // The header, like the path string, is built before the table opens, because FlatBuffers
        // forbids creating objects inside an open table.
        int requestHeaderOffset = this.getRequestHeader(builder, getNsName(path));


        CltReadRequest.startCltReadRequest(builder);
        CltReadRequest.addPath(builder, pathOffset);
        // offset and len are copied unchanged with no range check, so negative or very large
        // values reach the table as given.
        CltReadRequest.addOffset(builder, offset);
        CltReadRequest.addLen(builder, len);
        CltReadRequest.addRequestHeader(builder, requestHeaderOffset);

        int orc = CltReadRequest.endCltReadRequest(builder);
        builder.finish(orc);
        ByteBuffer buffer = builder.dataBuffer();

        return buffer;
    }
}
