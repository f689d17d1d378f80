/*
 * Serializes a filelet create request made of the path, an overwrite value, a buffer size and a
 * filelet payload buffer. It also carries a request header whose namespace name is derived from
 * the path.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletCreateRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletCreateRequestWrapper extends JniRequestWrapper {

    private String path;
    /**
     * This is kept as an int and written unchanged; this code gives no meaning to particular
     * values.
     */
    private int overWrite;
    private ByteBuffer filelet;
    private int bufferSize;

    public FileletCreateRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, int overWrite,
        ByteBuffer filelet, int bufferSize) {
        this.ugi = ugi;
        this.path = path.getPath();
        // Besides the OSS context, the connector pointer of the request path is kept on an
        // inherited field.
        this.nsConnectorPtr = path.getNsConnectorPtr();
        this.ossContext = path.getOssContext();
        this.overWrite = overWrite;
        this.filelet = filelet;
        this.bufferSize = bufferSize;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();

        int pathOffset = builder.createString(path);
        // The filelet bytes are copied into the builder as a byte string and are added below as
        // the status field.
        int fileletOffset = builder.createString(filelet);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletCreateRequest.startNssFileletCreateRequest(builder);
        NssFileletCreateRequest.addPath(builder, pathOffset);
        NssFileletCreateRequest.addStatus(builder, fileletOffset);
        NssFileletCreateRequest.addOverWrite(builder, overWrite);
        NssFileletCreateRequest.addRequestHeader(builder, requestHeaderOffset);
        NssFileletCreateRequest.addBufferSize(builder, bufferSize);
        builder.finish(NssFileletCreateRequest.endNssFileletCreateRequest(builder));
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
