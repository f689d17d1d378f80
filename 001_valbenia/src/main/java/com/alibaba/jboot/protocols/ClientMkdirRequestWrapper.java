/*
 * Encodes a mkdir request that carries only the path and a request header whose namespace is
 * derived from that path.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltMkdirRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientMkdirRequestWrapper extends JniRequestWrapper {

    private String path;

    public ClientMkdirRequestWrapper(UserGroupInformation ugi, String path) {
        this.ugi = ugi;
        this.path = path;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and header come before startCltMkdirRequest, because FlatBuffers cannot
        // create nested objects inside an open table.
        final int pathOffset = builder.createString(path);
        final int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        CltMkdirRequest.startCltMkdirRequest(builder);
        CltMkdirRequest.addPath(builder, pathOffset);
        CltMkdirRequest.addRequestHeader(builder, requestHeaderOffset);
        // finish fixes the root table, and dataBuffer is read only after it so the returned bytes
        // are complete.
        builder.finish(CltMkdirRequest.endCltMkdirRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
