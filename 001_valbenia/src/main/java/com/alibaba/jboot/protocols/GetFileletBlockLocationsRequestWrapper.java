/*
 * Encodes an NssGetFileletBlockLocationsRequest FlatBuffer for the block locations of a byte range
 * in a path, given as start offset, length and logical block size. The request header's namespace
 * is derived from the path. It mirrors GetCacheBlockLocationsRequestWrapper, but it has no etag
 * and routes by the path instead of a fixed cache namespace.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssGetFileletBlockLocationsRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class GetFileletBlockLocationsRequestWrapper extends JniRequestWrapper {
    private String path;
    private long start;
    private long length;
    private long blockSize;

    public GetFileletBlockLocationsRequestWrapper(UserGroupInformation ugi,
            String path, long start, long length, long blockSize) {
        this.ugi = ugi;
        this.path = path;
        this.start = start;
        this.length = length;
        this.blockSize = blockSize;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int path = builder.createString(this.path);
        // Here the path must carry a scheme, because getNsName reads it; the string and header
        // precede the table start.
        int header = getRequestHeader(builder, getNsName(this.path));
        NssGetFileletBlockLocationsRequest.startNssGetFileletBlockLocationsRequest(builder);
        NssGetFileletBlockLocationsRequest.addPath(builder, path);
        // The three longs go out unchecked, so callers are responsible for a sensible range.
        NssGetFileletBlockLocationsRequest.addStart(builder, start);
        NssGetFileletBlockLocationsRequest.addLen(builder, length);
        NssGetFileletBlockLocationsRequest.addLogicBlockSize(builder, blockSize);
        NssGetFileletBlockLocationsRequest.addRequestHeader(builder, header);
        builder.finish(NssGetFileletBlockLocationsRequest.endNssGetFileletBlockLocationsRequest(builder));
        ByteBuffer bb = builder.dataBuffer();
        return bb;
    }
}
