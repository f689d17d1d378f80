/*
 * Serializes a checksum request that carries only a path and the common request header. The
 * constructor copies the caller, the path string and the connection fields from the path object.
 * toFbBuffer builds and finishes a FlatBuffers buffer holding one table.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltGetFileChecksum2Request;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientGetFileChecksum2Wrapper extends JniRequestWrapper {
    private String path;

    public ClientGetFileChecksum2Wrapper(UserGroupInformation ugi, JindoRequestPath path) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        // Each call starts a new builder, so calling toFbBuffer again rebuilds the request from
        // the current fields.
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // Both offsets must exist before the table starts, because FlatBuffers cannot create
        // objects inside an open table.
        int pathOffset = builder.createString(this.path);
        int requestHeaderOffset = this.getRequestHeader(builder, getNsName(path));
        CltGetFileChecksum2Request.startCltGetFileChecksum2Request(builder);
        CltGetFileChecksum2Request.addPath(builder, pathOffset);
        CltGetFileChecksum2Request.addRequestHeader(builder, requestHeaderOffset);
        int orc = CltGetFileChecksum2Request.endCltGetFileChecksum2Request(builder);
        builder.finish(orc);
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
