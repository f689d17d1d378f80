/*
 * Encodes a ServerlessGetIdsRequest that asks for a number of file ids. The message holds only the
 * count and a request header.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessGetIdsRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class GetFileIdsRequestWrapper extends JniRequestWrapper {

    /**
     * Written as given; this class does not reject zero or negative counts.
     */
    private int count;

    private String path;

    public GetFileIdsRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, int count) {
        this.ugi = ugi;
        this.count = count;
        // The path is not sent in the body; it only selects the namespace name for the header.
        this.path = path.getPath();
        ossContext = path.getOssContext();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder flatBufferBuilder = new JbootFlatBufferBuilder();
        // The header is the only nested object, so it is built before the table starts.
        int requestHeader = getRequestHeader(flatBufferBuilder, getNsName(path));
        ServerlessGetIdsRequest.startServerlessGetIdsRequest(flatBufferBuilder);
        ServerlessGetIdsRequest.addCount(flatBufferBuilder, count);
        ServerlessGetIdsRequest.addRequestHeader(flatBufferBuilder, requestHeader);
        flatBufferBuilder.finish(ServerlessGetIdsRequest.endServerlessGetIdsRequest(flatBufferBuilder));

        ByteBuffer buf = flatBufferBuilder.dataBuffer();
        return buf;
    }
}
