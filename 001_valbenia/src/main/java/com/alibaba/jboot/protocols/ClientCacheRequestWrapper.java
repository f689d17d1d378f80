/*
 * Builds a filelet cache request from a path, four boolean switches and a request header for the
 * path's namespace, encoded as a single FlatBuffers table. The constructor stores the values
 * unchanged, and toFbBuffer reads them into a new builder each time it runs.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletCacheRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientCacheRequestWrapper extends JniRequestWrapper {

    private String path;
    private boolean shouldPin;
    private boolean loadMemory;
    private boolean sync;
    private boolean smallfile;

    public ClientCacheRequestWrapper(UserGroupInformation ugi, String path, boolean shouldPin,
                                     boolean loadMemory, boolean sync, boolean smallfile) {
        this.ugi = ugi;
        this.path = path;
        this.shouldPin = shouldPin;
        this.loadMemory = loadMemory;
        this.sync = sync;
        this.smallfile = smallfile;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and header are created before the table is opened, because FlatBuffers
        // cannot start a nested object while a table is being built.
        final int pathOffset = builder.createString(path);
        final int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        NssFileletCacheRequest.startNssFileletCacheRequest(builder);
        NssFileletCacheRequest.addPath(builder, pathOffset);
        // The add calls may come in any order between start and end, since FlatBuffers places each
        // field by its schema slot rather than by call order; this order need not match the
        // constructor's.
        NssFileletCacheRequest.addLoadMemory(builder, loadMemory);
        NssFileletCacheRequest.addShouldPin(builder, shouldPin);
        NssFileletCacheRequest.addRequestHeader(builder, requestHeaderOffset);
        NssFileletCacheRequest.addSync(builder, sync);
        NssFileletCacheRequest.addSmallfile(builder, smallfile);
        builder.finish(NssFileletCacheRequest.endNssFileletCacheRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
