/*
 * Builds a FlatBuffers client writer-init request that carries a path, a blob id and a request
 * header. Both constructors fill the inherited ugi, OSS context and connector pointer from the
 * request path. toFbBuffer then encodes the stored values into one finished buffer.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltWriterInitRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class CltWriterInitRequestWrapper extends JniRequestWrapper {

    private String              path;
    private String              blobId;

    public CltWriterInitRequestWrapper(UserGroupInformation ugi,
                                       JindoRequestPath jindoRequestPath) {
        // Passes an empty blob id, so toFbBuffer always has a string to encode and the blobId
        // field is always written.
        this(ugi, jindoRequestPath, "");
    }

    public CltWriterInitRequestWrapper(UserGroupInformation ugi,
                                       JindoRequestPath jindoRequestPath,
                                       String blobId) {
        this.ugi = ugi;
        this.path = jindoRequestPath.getPath();
        this.ossContext = jindoRequestPath.getOssContext();
        this.nsConnectorPtr = jindoRequestPath.getNsConnectorPtr();

        this.blobId = blobId;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path and blob id strings and the header are all created before the table is started,
        // as FlatBuffers needs.
        int pathOffset = builder.createString(path);
        int blobIdOffset = builder.createString(blobId);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        CltWriterInitRequest.startCltWriterInitRequest(builder);
        CltWriterInitRequest.addPath(builder, pathOffset);
        CltWriterInitRequest.addBlobId(builder, blobIdOffset);
        CltWriterInitRequest.addRequestHeader(builder, requestHeaderOffset);
        int offset = CltWriterInitRequest.endCltWriterInitRequest(builder);
        builder.finish(offset);
        ByteBuffer requestBuffer = builder.dataBuffer();
        return requestBuffer;
    }
}
