/*
 * Encodes a file checksum request as a CltFileChecksumRequest FlatBuffer. It carries the path, an
 * algorithm code and a block size, along with a header for the path's namespace.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltFileChecksumRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileChecksumRequestWrapper extends JniRequestWrapper {
    private String path;
    private byte algorithm = 1;
    /**
     * 128 * 1024 * 1024L is 134217728; the L suffix makes the product a long. The constructor's
     * blockSize argument is the value that ends up encoded.
     */
    private long blockSize = 128 * 1024 * 1024L;

    public FileChecksumRequestWrapper(UserGroupInformation ugi, String path, byte algorithm, long blockSize) {
        this.ugi = ugi;
        this.path = path;
        this.algorithm = algorithm;
        this.blockSize = blockSize;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();
        int pathOffset = mbb.createString(path);

        int headerOffset = getRequestHeader(mbb, getNsName(path));

        CltFileChecksumRequest.startCltFileChecksumRequest(mbb);
        CltFileChecksumRequest.addPath(mbb, pathOffset);
        // Both scalars are copied into the table as given, with no check here.
        CltFileChecksumRequest.addAlgorithm(mbb, algorithm);
        CltFileChecksumRequest.addBlockSize(mbb, blockSize);
        CltFileChecksumRequest.addRequestHeader(mbb, headerOffset);
        int req = CltFileChecksumRequest.endCltFileChecksumRequest(mbb);

        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
