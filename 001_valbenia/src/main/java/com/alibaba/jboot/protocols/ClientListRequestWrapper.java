/*
 * Serializes a listing request for a path, with recursive and summary flags, under a request
 * header whose namespace is derived from the path. The constructor stores the values, and
 * toFbBuffer writes them into a new builder each time it is called.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltListRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientListRequestWrapper extends JniRequestWrapper {

    private String path;
    private boolean recursive;
    private boolean isSummary;

    public ClientListRequestWrapper(UserGroupInformation ugi, String path, boolean recursive,
                                    boolean isSummary) {
        this.ugi = ugi;
        this.path = path;
        this.recursive = recursive;
        this.isSummary = isSummary;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and header are built before startCltListRequest, because a FlatBuffers
        // table can only reference objects completed before it was opened.
        final int pathOffset = builder.createString(path);
        final int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        CltListRequest.startCltListRequest(builder);
        CltListRequest.addPath(builder, pathOffset);
        // Both flags are scalars written inline, so they need no offset and can be added in any
        // order within the table.
        CltListRequest.addRecursive(builder, recursive);
        CltListRequest.addIsSummary(builder, isSummary);
        CltListRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(CltListRequest.endCltListRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
