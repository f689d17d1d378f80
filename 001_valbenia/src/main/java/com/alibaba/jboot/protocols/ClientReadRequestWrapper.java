/*
 * Encodes a read request for a path, with 64-bit offset and length values, under a request header
 * whose namespace is derived from the path. toFbBuffer builds a new FlatBuffers table from the
 * stored values on each call.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltReadRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientReadRequestWrapper extends JniRequestWrapper {

    private String path;
    private long offset;
    private long len;

    public ClientReadRequestWrapper(UserGroupInformation ugi, String path, long offset, long len) {
        this.ugi = ugi;
        this.path = path;
        this.offset = offset;
        this.len = len;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and header must be built before startCltReadRequest, since a FlatBuffers
        // table can only point to objects finished beforehand.
        final int pathOffset = builder.createString(path);
        final int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        CltReadRequest.startCltReadRequest(builder);
        CltReadRequest.addPath(builder, pathOffset);
        // offset and len are written as given; no bounds or sign checks happen in this class.
        CltReadRequest.addOffset(builder, offset);
        CltReadRequest.addLen(builder, len);
        CltReadRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(CltReadRequest.endCltReadRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
