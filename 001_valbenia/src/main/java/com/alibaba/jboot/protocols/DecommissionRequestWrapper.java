/*
 * Encodes a decommission request naming a target host as a CltDecommissionRequest FlatBuffer.
 * Unlike the path-based requests, it has no path to derive a namespace from, so the header is
 * built with EMPTY_NS_NAME.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltDecommissionRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class DecommissionRequestWrapper extends JniRequestWrapper {
    /**
     * Final and set once by the constructor. Its string is written before the table is opened and
     * linked in through addHost.
     */
    private final String targetHost;

    public DecommissionRequestWrapper(UserGroupInformation ugi, String targetHost) {
        this.ugi = ugi;
        this.targetHost = targetHost;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();
        int targetHostOffset = mbb.createString(targetHost);

        int headerOffset = getRequestHeader(mbb, EMPTY_NS_NAME);

        CltDecommissionRequest.startCltDecommissionRequest(mbb);
        CltDecommissionRequest.addRequestHeader(mbb, headerOffset);
        CltDecommissionRequest.addHost(mbb, targetHostOffset);
        int req = CltDecommissionRequest.endCltDecommissionRequest(mbb);

        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
