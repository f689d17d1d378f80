/*
 * Encodes a write request for one path as a CltWriteRequest FlatBuffer. It holds the path and a
 * header whose namespace is derived from that path.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltWriteRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientWriteRequestWrapper extends JniRequestWrapper {
    private String path;

    public ClientWriteRequestWrapper(UserGroupInformation ugi, String path) {
        this.ugi = ugi;
        this.path = path;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();
        int pathOffset = mbb.createString(path);

        // The header is built after the path string and before the table is started. Every nested
        // object must exist before startCltWriteRequest, so moving this call after it would break
        // the build.
        int headerOffset = getRequestHeader(mbb, getNsName(path));

        CltWriteRequest.startCltWriteRequest(mbb);
        CltWriteRequest.addPath(mbb, pathOffset);
        CltWriteRequest.addRequestHeader(mbb, headerOffset);
        int req = CltWriteRequest.endCltWriteRequest(mbb);

        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
