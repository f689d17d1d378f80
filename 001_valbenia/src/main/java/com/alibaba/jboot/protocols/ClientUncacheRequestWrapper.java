/*
 * Encodes an uncache request for one path as an NssFileletUncacheRequest FlatBuffer that carries
 * only the path and a request header. The namespace placed in the header is taken from the same
 * path.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletUncacheRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientUncacheRequestWrapper extends JniRequestWrapper {
    private String path;

    public ClientUncacheRequestWrapper(UserGroupInformation ugi, String path) {
        this.ugi = ugi;
        this.path = path;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();
        // Created before startNssFileletUncacheRequest because FlatBuffers forbids building
        // strings inside an open table; addPath later stores the returned offset.
        int pathOffset = mbb.createString(path);

        int headerOffset = getRequestHeader(mbb, getNsName(path));

        NssFileletUncacheRequest.startNssFileletUncacheRequest(mbb);
        NssFileletUncacheRequest.addPath(mbb, pathOffset);
        NssFileletUncacheRequest.addRequestHeader(mbb, headerOffset);
        int req = NssFileletUncacheRequest.endNssFileletUncacheRequest(mbb);

        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
