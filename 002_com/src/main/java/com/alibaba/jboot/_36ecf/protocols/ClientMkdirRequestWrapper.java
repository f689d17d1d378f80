/*
 * Serializes a mkdir request that holds only the path and the common request header. The
 * constructor copies the caller, the path string and the connection fields from the path object.
 * toFbBuffer returns the finished FlatBuffers bytes.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltMkdirRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientMkdirRequestWrapper extends JniRequestWrapper {
    private String path;

    public ClientMkdirRequestWrapper(UserGroupInformation ugi, JindoRequestPath path) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // Both offsets come before startCltMkdirRequest, because FlatBuffers allows no string or
        // table creation while a table is open.
        int pathOffset = builder.createString(this.path);
        int requestHeaderOffset = this.getRequestHeader(builder, getNsName(path));


        CltMkdirRequest.startCltMkdirRequest(builder);
        CltMkdirRequest.addPath(builder, pathOffset);
        CltMkdirRequest.addRequestHeader(builder, requestHeaderOffset);

        int orc = CltMkdirRequest.endCltMkdirRequest(builder);
        // finish marks the table as the root before the buffer is handed back.
        builder.finish(orc);
        ByteBuffer buffer = builder.dataBuffer();

        return buffer;
    }
}
