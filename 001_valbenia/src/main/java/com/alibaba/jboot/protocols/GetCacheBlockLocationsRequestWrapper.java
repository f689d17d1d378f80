/*
 * Builds an NssGetCacheBlockLocationsRequest FlatBuffer that asks for block locations over a byte
 * range of a path, also identified by an etag and split by a logical block size. Unlike the
 * path-based wrappers, it always stamps the header with CACHE_MODE_NS_NAME instead of deriving the
 * namespace from the path.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssGetCacheBlockLocationsRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class GetCacheBlockLocationsRequestWrapper extends JniRequestWrapper {
    private String path;
    private String etag;
    private long start;
    private long length;
    private long blockSize;

    public GetCacheBlockLocationsRequestWrapper(UserGroupInformation ugi,
            String path, String etag, long start, long length, long blockSize) {
        this.ugi = ugi;
        this.path = path;
        this.etag = etag;
        this.start = start;
        this.length = length;
        this.blockSize = blockSize;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int path = builder.createString(this.path);
        int etag = builder.createString(this.etag);
        // Because getNsName is not called, the path needs no scheme here, and every path gets the
        // same header namespace.
        int header = getRequestHeader(builder, CACHE_MODE_NS_NAME);
        NssGetCacheBlockLocationsRequest.startNssGetCacheBlockLocationsRequest(builder);
        NssGetCacheBlockLocationsRequest.addPath(builder, path);
        NssGetCacheBlockLocationsRequest.addEtag(builder, etag);
        // start, length and blockSize are sent as given, with no range checks; for example, start
        // 0 with length 268435456 and blockSize 134217728 spans exactly two blocks' worth of
        // bytes.
        NssGetCacheBlockLocationsRequest.addStart(builder, start);
        NssGetCacheBlockLocationsRequest.addLen(builder, length);
        NssGetCacheBlockLocationsRequest.addLogicBlockSize(builder, blockSize);
        NssGetCacheBlockLocationsRequest.addRequestHeader(builder, header);
        builder.finish(NssGetCacheBlockLocationsRequest.endNssGetCacheBlockLocationsRequest(builder));
        ByteBuffer bb = builder.dataBuffer();
        return bb;
    }
}
