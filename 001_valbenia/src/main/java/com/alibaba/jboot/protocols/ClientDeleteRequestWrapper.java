/*
 * Serializes a delete request for one path and a recursive flag beneath a request header whose
 * namespace is derived from the path.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltDeleteRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientDeleteRequestWrapper extends JniRequestWrapper {

    private String path;
    private boolean recursive;

    public ClientDeleteRequestWrapper(UserGroupInformation ugi, String path, boolean recursive) {
        this.ugi = ugi;
        this.path = path;
        this.recursive = recursive;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and header are built before the table is started, because FlatBuffers
        // cannot create nested objects inside an open table.
        final int pathOffset = builder.createString(path);
        final int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        CltDeleteRequest.startCltDeleteRequest(builder);
        CltDeleteRequest.addPath(builder, pathOffset);
        // The flag is sent as given; this class does not look at what the path refers to.
        CltDeleteRequest.addRecursive(builder, recursive);
        CltDeleteRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(CltDeleteRequest.endCltDeleteRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
