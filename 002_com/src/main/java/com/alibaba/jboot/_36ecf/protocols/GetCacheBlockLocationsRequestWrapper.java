/*
 * Encodes a request for the cache block locations of a byte range of a path as an
 * NssGetCacheBlockLocationsRequest. Besides the path, start, length and logical block size, it
 * carries an etag string. Unlike the other wrappers here, its header uses the fixed
 * CACHE_MODE_NS_NAME instead of a name derived from the path.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssGetCacheBlockLocationsRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class GetCacheBlockLocationsRequestWrapper extends JniRequestWrapper {
    private String path;
    /**
     * Sent as a string field; this class does not check it.
     */
    private String etag;
    private long start;
    private long length;

    /**
     * Written to the logicBlockSize field. The constructor parameter is spelled blocksize.
     */
    private long blockSize;

    public GetCacheBlockLocationsRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, String etag,
                                                long start, long length, long blocksize) {
        this.ugi = ugi;
        this.path = path.getPath();
        nsConnectorPtr = path.getNsConnectorPtr();
        this.etag = etag;
        this.start = start;
        this.length = length;
        this.blockSize = blocksize;
        ossContext = path.getOssContext();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder flatBufferBuilder = new JbootFlatBufferBuilder();
        int pathOffset = flatBufferBuilder.createString(path);
        int etagOffset = flatBufferBuilder.createString(etag);
        // The inherited CACHE_MODE_NS_NAME constant makes the header namespace the same for every
        // path.
        int requestHeader = getRequestHeader(flatBufferBuilder, CACHE_MODE_NS_NAME);
        NssGetCacheBlockLocationsRequest.startNssGetCacheBlockLocationsRequest(flatBufferBuilder);
        NssGetCacheBlockLocationsRequest.addPath(flatBufferBuilder, pathOffset);
        NssGetCacheBlockLocationsRequest.addEtag(flatBufferBuilder, etagOffset);
        // start and length are written as given, with no range or overflow check.
        NssGetCacheBlockLocationsRequest.addStart(flatBufferBuilder, start);
        NssGetCacheBlockLocationsRequest.addLen(flatBufferBuilder, length);
        NssGetCacheBlockLocationsRequest.addLogicBlockSize(flatBufferBuilder, blockSize);
        NssGetCacheBlockLocationsRequest.addRequestHeader(flatBufferBuilder, requestHeader);
        flatBufferBuilder.finish(NssGetCacheBlockLocationsRequest.endNssGetCacheBlockLocationsRequest(flatBufferBuilder));

        // The buffer starts at the finished message root.
        ByteBuffer buf = flatBufferBuilder.dataBuffer();
        return buf;
    }
}
