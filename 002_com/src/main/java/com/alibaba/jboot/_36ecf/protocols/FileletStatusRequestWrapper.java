/*
 * Encodes a status lookup for one path as an NssFileletStatusRequest that carries only the path
 * and a request header.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletStatusRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletStatusRequestWrapper extends JniRequestWrapper {

    /**
     * Only the path string is kept here. ugi, ossContext and nsConnectorPtr are inherited fields
     * filled in by the constructor.
     */
    private String path;

    public FileletStatusRequestWrapper(UserGroupInformation ugi, JindoRequestPath path) {
        this.ugi = ugi;
        this.path = path.getPath();
        ossContext = path.getOssContext();
        nsConnectorPtr = path.getNsConnectorPtr();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder flatBufferBuilder = new JbootFlatBufferBuilder();
        // The path string and the header must exist before startNssFileletStatusRequest, since
        // FlatBuffers cannot create them inside an open table.
        int pathOffset = flatBufferBuilder.createString(path);
        int requestHeader = getRequestHeader(flatBufferBuilder, getNsName(path));
        NssFileletStatusRequest.startNssFileletStatusRequest(flatBufferBuilder);
        NssFileletStatusRequest.addPath(flatBufferBuilder, pathOffset);
        NssFileletStatusRequest.addRequestHeader(flatBufferBuilder, requestHeader);
        flatBufferBuilder.finish(NssFileletStatusRequest.endNssFileletStatusRequest(flatBufferBuilder));

        // The buffer starts at the finished message root.
        ByteBuffer buf = flatBufferBuilder.dataBuffer();
        return buf;
    }
}
