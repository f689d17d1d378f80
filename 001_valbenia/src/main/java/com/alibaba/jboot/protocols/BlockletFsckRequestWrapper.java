/*
 * Packs a blocklet fsck request into one FlatBuffers table: the constructor stores the caller
 * identity, a marker, a namespace name, a backend URI and two int settings, and toFbBuffer writes
 * them all beneath a request header. Unlike the path-based wrappers, the namespace given to
 * getRequestHeader is passed in directly rather than derived from a path.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssBlockletFsckRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class BlockletFsckRequestWrapper extends JniRequestWrapper {

    private String marker;
    private String nsName;
    private int batchCount;
    private int cleanInterval;
    private String backendUri;

    public BlockletFsckRequestWrapper(
            UserGroupInformation ugi, String marker,
            String nsName, String backendUri, int batchCount, int cleanInterval) {
        this.ugi = ugi;
        this.marker = marker;
        this.batchCount = batchCount;
        this.nsName = nsName;
        this.backendUri = backendUri;
        this.cleanInterval = cleanInterval;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // Both strings and the header are created before startNssBlockletFsckRequest, since a
        // FlatBuffers table can only refer to objects that were finished before it was opened;
        // moving them after the start call breaks serialization.
        final int markerOffset = builder.createString(marker);
        final int backendUriOffset = builder.createString(backendUri);
        final int requestHeaderOffset = getRequestHeader(builder, nsName);
        NssBlockletFsckRequest.startNssBlockletFsckRequest(builder);
        NssBlockletFsckRequest.addMarker(builder, markerOffset);
        NssBlockletFsckRequest.addBatchCount(builder, batchCount);
        NssBlockletFsckRequest.addCleanInterval(builder, cleanInterval);
        NssBlockletFsckRequest.addRequestHeader(builder, requestHeaderOffset);
        NssBlockletFsckRequest.addBackendUri(builder, backendUriOffset);
        // finish records the root table, and dataBuffer exposes the finished bytes, so it is only
        // meaningful after finish.
        builder.finish(NssBlockletFsckRequest.endNssBlockletFsckRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
