/*
 * Builds a FlatBuffers decommission request that names a target host. No path is involved, so the
 * request header is built with the inherited EMPTY_NS_NAME instead of a namespace derived from a
 * path.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltDecommissionRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class DecommissionRequestWrapper extends JniRequestWrapper {

    private final String targetHost;

    public DecommissionRequestWrapper(UserGroupInformation ugi, String targetHost) {
        this.ugi = ugi;
        this.targetHost = targetHost;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int targetHostOffset = builder.createString(targetHost);
        // There is no path to pass to getNsName, so the header uses the empty namespace constant.
        // Both offsets exist before the table starts.
        int requestHeaderOffset = getRequestHeader(builder, EMPTY_NS_NAME);

        CltDecommissionRequest.startCltDecommissionRequest(builder);
        CltDecommissionRequest.addRequestHeader(builder, requestHeaderOffset);
        CltDecommissionRequest.addHost(builder, targetHostOffset);
        int offset = CltDecommissionRequest
                .endCltDecommissionRequest(builder);
        builder.finish(offset);
        ByteBuffer requestBuffer = builder.dataBuffer();
        return requestBuffer;
    }
}
