/*
 * Serializes a sync request for a path, with a recursive flag, into an NssFileletSyncRequest
 * FlatBuffer that also carries the shared request header.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletSyncRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSyncRequestWrapper extends JniRequestWrapper {
    private String path;
    private boolean recursive;

    public FileletSyncRequestWrapper(UserGroupInformation ugi, String path, boolean recursive) {
        this.ugi = ugi;
        this.path = path;
        this.recursive = recursive;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path and header are built before startNssFileletSyncRequest, since FlatBuffers
        // cannot create objects inside an open table; getNsName reads the field, not this local
        // offset.
        int path = builder.createString(this.path);
        int header = getRequestHeader(builder, getNsName(this.path));
        NssFileletSyncRequest.startNssFileletSyncRequest(builder);
        NssFileletSyncRequest.addPath(builder, path);
        NssFileletSyncRequest.addRecursive(builder, this.recursive);
        NssFileletSyncRequest.addRequestHeader(builder, header);
        builder.finish(NssFileletSyncRequest.endNssFileletSyncRequest(builder));
        ByteBuffer bb = builder.dataBuffer();
        return bb;
    }
}
