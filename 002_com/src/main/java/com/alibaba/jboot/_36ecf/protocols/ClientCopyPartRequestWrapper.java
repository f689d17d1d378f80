/*
 * Serializes a copy-part request. The source path object supplies the caller context, the
 * connection fields and the header namespace. The destination path, upload id, part number, offset
 * and length are stored as given. toFbBuffer creates all strings and the header first, then fills
 * one FlatBuffers table and finishes it as the root.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltCopyPartRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientCopyPartRequestWrapper extends JniRequestWrapper {
    private String srcPath;
    private String dstPath;
    private String uploadId;
    private int partNum;
    private long offset;

    private long len;

    /**
     * Only the source is a path object and dstPath is a plain string, so the connection fields and
     * the header's namespace name both come from srcPath.
     */
    public ClientCopyPartRequestWrapper(UserGroupInformation ugi, JindoRequestPath srcPath, String dstPath, String uploadId, int partNum, long offset, long len) {
        this.ugi = ugi;
        this.srcPath = srcPath.getPath();
        this.ossContext = srcPath.getOssContext();
        this.nsConnectorPtr = srcPath.getNsConnectorPtr();
        this.dstPath = dstPath;
        this.uploadId = uploadId;
        this.partNum = partNum;
        this.offset = offset;
        this.len = len;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int srcPathOffset = builder.createString(this.srcPath);
        int dstPathOffset = builder.createString(this.dstPath);
        int uploadIdOffset = builder.createString(this.uploadId);
        int requestHeaderOffset = this.getRequestHeader(builder, getNsName(srcPath));


        CltCopyPartRequest.startCltCopyPartRequest(builder);
        CltCopyPartRequest.addSrcPath(builder, srcPathOffset);
        CltCopyPartRequest.addDstPath(builder, dstPathOffset);
        CltCopyPartRequest.addUploadId(builder, uploadIdOffset);
        // partNum is written as a 32-bit int, and offset and len as 64-bit longs, all unchanged;
        // nothing here checks their range, so negative values pass through.
        CltCopyPartRequest.addPartNum(builder, partNum);
        CltCopyPartRequest.addOffset(builder, offset);
        CltCopyPartRequest.addLen(builder, len);
        CltCopyPartRequest.addRequestHeader(builder, requestHeaderOffset);

        int orc = CltCopyPartRequest.endCltCopyPartRequest(builder);
        builder.finish(orc);
        ByteBuffer buffer = builder.dataBuffer();

        return buffer;
    }
}
