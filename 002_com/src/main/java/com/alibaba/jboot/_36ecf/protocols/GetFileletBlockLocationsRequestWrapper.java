/*
 * Encodes a request for the block locations of a byte range of a path, given by start and length,
 * as an NssGetFileletBlockLocationsRequest. The request also carries a logical block size and a
 * header whose namespace comes from the path. Unlike the cache variant, it sends no etag. The
 * constructor captures the values, and toFbBuffer serializes them into a new buffer on each call.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssGetFileletBlockLocationsRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class GetFileletBlockLocationsRequestWrapper extends JniRequestWrapper {
    private String path;
    private long start;
    private long length;
    /**
     * Sent as logicBlockSize and stored unchanged from the blocksize parameter.
     */
    private long blockSize;

    public GetFileletBlockLocationsRequestWrapper(UserGroupInformation ugi, JindoRequestPath path,
                                                  long start, long length, long blocksize) {
        this.ugi = ugi;
        this.path = path.getPath();
        ossContext = path.getOssContext();
        nsConnectorPtr = path.getNsConnectorPtr();
        this.start = start;
        this.length = length;
        this.blockSize = blocksize;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder flatBufferBuilder = new JbootFlatBufferBuilder();
        // The path string and the header are created before the table opens, because FlatBuffers
        // forbids nested construction inside an open table.
        int pathOffset = flatBufferBuilder.createString(path);
        int requestHeader = getRequestHeader(flatBufferBuilder, getNsName(path));
        NssGetFileletBlockLocationsRequest.startNssGetFileletBlockLocationsRequest(flatBufferBuilder);
        NssGetFileletBlockLocationsRequest.addPath(flatBufferBuilder, pathOffset);
        // start and length are passed through with no validation.
        NssGetFileletBlockLocationsRequest.addStart(flatBufferBuilder, start);
        NssGetFileletBlockLocationsRequest.addLen(flatBufferBuilder, length);
        NssGetFileletBlockLocationsRequest.addLogicBlockSize(flatBufferBuilder, blockSize);
        NssGetFileletBlockLocationsRequest.addRequestHeader(flatBufferBuilder, requestHeader);
        flatBufferBuilder.finish(NssGetFileletBlockLocationsRequest.endNssGetFileletBlockLocationsRequest(flatBufferBuilder));

        // dataBuffer is positioned at the start of the finished request.
        ByteBuffer buf = flatBufferBuilder.dataBuffer();
        return buf;
    }
}
