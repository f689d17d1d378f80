/*
 * Encodes a ranged read request as a CltReaderRequest FlatBuffer: the byte offset and length to
 * read, plus the ossOnly and randomRead flags. The path itself is not written into the table. It
 * is used only to choose the namespace placed in the request header.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltReaderRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class CltReaderRequestWrapper extends JniRequestWrapper {
    private String path;
    private long offset;
    private long length;
    private boolean ossOnly;
    private boolean randomRead;

    /**
     * offset and length are passed through without validation. For example, reading bytes 4096
     * through 8191 is sent as offset 4096 and length 4096.
     */
    public CltReaderRequestWrapper(UserGroupInformation ugi, String path, long offset, long length,
                                   boolean ossOnly, boolean randomRead) {
        this.ugi = ugi;
        this.path = path;
        this.offset = offset;
        this.length = length;
        this.ossOnly = ossOnly;
        this.randomRead = randomRead;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();

        int headerOffset = getRequestHeader(mbb, getNsName(path));

        CltReaderRequest.startCltReaderRequest(mbb);
        CltReaderRequest.addOffset(mbb, offset);
        CltReaderRequest.addLength(mbb, length);
        // The ossOnly argument maps to the schema field readOssOnly.
        CltReaderRequest.addReadOssOnly(mbb, ossOnly);
        CltReaderRequest.addRandomRead(mbb, randomRead);
        CltReaderRequest.addRequestHeader(mbb, headerOffset);
        int req = CltReaderRequest.endCltReaderRequest(mbb);

        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
