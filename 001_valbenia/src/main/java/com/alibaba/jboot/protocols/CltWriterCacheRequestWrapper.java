/*
 * Encodes a cache write request for one blocklet as a CltWriteCacheRequest FlatBuffer. Three
 * independent flags select the OSS, local and RAM targets. As in the reader request, the path is
 * not stored in the table and serves only to derive the namespace for the header.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltWriteCacheRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class CltWriterCacheRequestWrapper extends JniRequestWrapper {
    private String path;
    /**
     * Index of the blocklet the request refers to, stored as a long and sent unchanged.
     */
    private long blockletIdx;
    private boolean writeOss;
    private boolean writeLocal;
    private boolean writeRam;

    public CltWriterCacheRequestWrapper(UserGroupInformation ugi, String path,
                                        long blockletIdx, boolean writeOss, boolean writeLocal, boolean writeRam) {
        this.ugi = ugi;
        this.path = path;
        this.writeOss = writeOss;
        this.writeLocal = writeLocal;
        this.writeRam = writeRam;
        this.blockletIdx = blockletIdx;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();

        int headerOffset = getRequestHeader(mbb, getNsName(path));

        CltWriteCacheRequest.startCltWriteCacheRequest(mbb);
        CltWriteCacheRequest.addWriteOss(mbb, writeOss);
        CltWriteCacheRequest.addWriteLocal(mbb, writeLocal);
        CltWriteCacheRequest.addBlockletIdx(mbb, blockletIdx);
        CltWriteCacheRequest.addRequestHeader(mbb, headerOffset);
        // Adding writeRam after the header is fine: fields of a FlatBuffers table may be added in
        // any order between start and end, and each one lands in its schema slot.
        CltWriteCacheRequest.addWriteRam(mbb, writeRam);
        int req = CltWriteCacheRequest.endCltWriteCacheRequest(mbb);

        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
