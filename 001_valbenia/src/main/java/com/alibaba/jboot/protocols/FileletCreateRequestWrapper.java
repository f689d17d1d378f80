/*
 * Builds a filelet create request holding a path, an integer overwrite value and the caller's
 * filelet bytes, serialized as a FlatBuffers buffer. The constructor only stores references.
 * toFbBuffer writes the two strings and the header before opening the table, then adds the offsets
 * and the overwrite scalar.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletCreateRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletCreateRequestWrapper extends JniRequestWrapper {
    private String path;
    /**
     * Kept as an int rather than a boolean and passed through unchanged, so any value the caller
     * supplies reaches the request.
     */
    private int overWrite;
    private ByteBuffer filelet;

    public FileletCreateRequestWrapper(UserGroupInformation ugi,
                                       String path,
                                       int overWrite,
                                       ByteBuffer filelet) {
        this.ugi = ugi;
        this.path = path;
        this.overWrite = overWrite;
        // The buffer is held by reference, so changes the caller makes before toFbBuffer runs are
        // what get encoded.
        this.filelet = filelet;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // The filelet's bytes are encoded as a FlatBuffers string from the buffer's readable
        // region, so the buffer's position and limit decide what is sent.
        int fileletOffset = builder.createString(filelet);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletCreateRequest.startNssFileletCreateRequest(builder);
        NssFileletCreateRequest.addPath(builder, pathOffset);
        // The filelet bytes go into the request's status field; no separate filelet field is
        // written.
        NssFileletCreateRequest.addStatus(builder, fileletOffset);
        NssFileletCreateRequest.addOverWrite(builder, overWrite);
        NssFileletCreateRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletCreateRequest.endNssFileletCreateRequest(builder));
        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }
}
