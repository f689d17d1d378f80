/*
 * Serializes a file checksum request made of the path and the common request header. The
 * constructor copies the caller, the path and the connection fields. toFbBuffer then builds,
 * finishes and returns a FlatBuffers table.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltGetFileChecksumRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientGetFileChecksumWrapper extends JniRequestWrapper {
    private String path;

    public ClientGetFileChecksumWrapper(UserGroupInformation ugi, JindoRequestPath path) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and the header are written before the table is opened, because
        // FlatBuffers forbids creating objects while a table is being built.
        int pathOffset = builder.createString(this.path);
        int requestHeaderOffset = this.getRequestHeader(builder, getNsName(path));
        CltGetFileChecksumRequest.startCltGetFileChecksumRequest(builder);
        CltGetFileChecksumRequest.addPath(builder, pathOffset);
        CltGetFileChecksumRequest.addRequestHeader(builder, requestHeaderOffset);
        int orc = CltGetFileChecksumRequest.endCltGetFileChecksumRequest(builder);
        builder.finish(orc);
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
