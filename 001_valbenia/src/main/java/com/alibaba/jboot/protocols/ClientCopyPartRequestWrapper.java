/*
 * Encodes a copy-part request for a multipart upload: source and destination paths, upload id,
 * part number, and 64-bit offset and length values. The request header's namespace is derived from
 * srcPath only, never from dstPath. toFbBuffer creates a new builder each call and writes every
 * stored value into one table.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltCopyPartRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientCopyPartRequestWrapper extends JniRequestWrapper {

    private String srcPath;
    private String dstPath;
    private String uploadId;
    private int partNum;
    /**
     * Stored and sent unchanged as 64-bit values, together with len; no range checks are made
     * here.
     */
    private long offset;
    private long len;

    public ClientCopyPartRequestWrapper(UserGroupInformation ugi, String srcPath, String dstPath,
                                        String uploadId, int partNum, long offset, long len) {
        this.ugi = ugi;
        this.srcPath = srcPath;
        this.dstPath = dstPath;
        this.uploadId = uploadId;
        this.partNum = partNum;
        this.offset = offset;
        this.len = len;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The three strings and the header are created before startCltCopyPartRequest, because a
        // FlatBuffers table can only reference objects finished before it was opened.
        final int srcPathOffset = builder.createString(srcPath);
        final int dstPathOffset = builder.createString(dstPath);
        final int uploadIdOffset = builder.createString(uploadId);
        final int requestHeaderOffset = getRequestHeader(builder, getNsName(srcPath));
        CltCopyPartRequest.startCltCopyPartRequest(builder);
        CltCopyPartRequest.addSrcPath(builder, srcPathOffset);
        CltCopyPartRequest.addDstPath(builder, dstPathOffset);
        CltCopyPartRequest.addUploadId(builder, uploadIdOffset);
        CltCopyPartRequest.addPartNum(builder, partNum);
        CltCopyPartRequest.addOffset(builder, offset);
        CltCopyPartRequest.addLen(builder, len);
        CltCopyPartRequest.addRequestHeader(builder, requestHeaderOffset);
        // finish marks the table as the buffer's root; dataBuffer is read afterwards so it
        // contains the completed request.
        builder.finish(CltCopyPartRequest.endCltCopyPartRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
