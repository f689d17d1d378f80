/*
 * Builds a FlatBuffers NssCacheFileletCreateRequest for a path, with a storage option, a buffer
 * size and two optional parts: checksum info and flush info. toFbBuffer first creates every nested
 * object, meaning the path, the header, the checksum string if present and the flush info if
 * present. It then opens the table, adds only the parts that exist, and finishes the buffer.
 * getStorageOption turns the storage option name into a byte code while the table is open, which
 * is allowed because it touches no builder. getFlushContext serializes a FlushInfo table in a
 * separate builder and embeds the result in the request builder.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssFlushContext;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FlushInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssCacheFileletCreateRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletCacheCreateRequestWrapper extends JniRequestWrapper {

    private String         path;
    private String         storageOption;
    /**
     * A null value means no checksum is given; only the second constructor can set it.
     */
    private String         checksumInfo = null;
    /**
     * A null value means flush info is left out of the request entirely.
     */
    private OssFlushContext flushContext = null;
    private int            bufferSize;

    public FileletCacheCreateRequestWrapper(UserGroupInformation ugi,
                                            JindoRequestPath jindoRequestPath,
                                            String storageOption,
                                            OssFlushContext flushContext, int bufferSize) {
        this.ugi = ugi;
        this.path = jindoRequestPath.getPath();
        this.ossContext = jindoRequestPath.getOssContext();
        this.nsConnectorPtr = jindoRequestPath.getNsConnectorPtr();
        this.storageOption = storageOption;
        this.ossContext = jindoRequestPath.getOssContext();
        this.flushContext = flushContext;
        this.bufferSize = bufferSize;
    }

    /**
     * Differs from the first constructor only by also taking checksumInfo. With the first
     * constructor, checksumInfo stays null and the field is omitted.
     */
    public FileletCacheCreateRequestWrapper(UserGroupInformation ugi,
                                            JindoRequestPath jindoRequestPath, String storageOption,
                                            String checksumInfo,  OssFlushContext flushContext, int bufferSize) {
        this.ugi = ugi;
        this.path = jindoRequestPath.getPath();
        this.ossContext = jindoRequestPath.getOssContext();
        this.nsConnectorPtr = jindoRequestPath.getNsConnectorPtr();
        this.storageOption = storageOption;
        this.ossContext = jindoRequestPath.getOssContext();
        this.checksumInfo = checksumInfo;
        this.flushContext  = flushContext;
        this.bufferSize = bufferSize;
    }

    /**
     * Matching is exact and case-sensitive: "IA" gives 2, while "ia" or any unknown name gives 0.
     * A null storageOption fails in equals, which is called on it.
     */
    byte getStorageOption(String storageOption)
    {
        if (storageOption.equals("Standard"))
        {
            return 1;
        }
        else if (storageOption.equals("IA"))
        {
            return 2;
        }
        else if (storageOption.equals("Archive"))
        {
            return 3;
        }
        else if (storageOption.equals("ColdArchive"))
        {
            return 4;
        }
        else
        {
            // 0 covers every name outside the four listed ones.
            return 0;
        }
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset           = builder.createString(path);
        int requestHeaderOffset  = getRequestHeader(builder, getNsName(path));
        // -1 only marks that no offset was created; it is added to the table only when
        // checksumInfo is non-null, under the same test below.
        int checksumOffset       = -1;
        if (checksumInfo != null) {
            checksumOffset = builder.createString(checksumInfo);
        }
        int flushInfoOffset      = -1;
        if (flushContext != null) {
            // Must run before startNssCacheFileletCreateRequest, because it writes the flush bytes
            // into this builder, and that is not allowed while a table is open.
            flushInfoOffset  = getFlushContext(builder);
        }
        NssCacheFileletCreateRequest.startNssCacheFileletCreateRequest(builder);
        NssCacheFileletCreateRequest.addStorageOption(builder, getStorageOption(storageOption));
        NssCacheFileletCreateRequest.addPath(builder, pathOffset);
        NssCacheFileletCreateRequest.addRequestHeader(builder, requestHeaderOffset);
        // These null checks must match the ones above, so that a -1 offset is never added as a
        // field.
        if (checksumInfo != null) {
            NssCacheFileletCreateRequest.addChecksumInfo(builder, checksumOffset);
        }
        if (flushContext != null) {
            NssCacheFileletCreateRequest.addFlushInfo(builder, flushInfoOffset);
        }
        NssCacheFileletCreateRequest.addBufferSize(builder, bufferSize);
        int offset = NssCacheFileletCreateRequest
                .endNssCacheFileletCreateRequest(builder);
        builder.finish(offset);
        ByteBuffer requestBuffer = builder.dataBuffer();
        return requestBuffer;
    }

    // Serializes the flush info into its own buffer and embeds it as bytes in the request builder.
    private int getFlushContext(FlatBufferBuilder requestBuffer){
        // A separate builder is used so that FlushInfo becomes its own complete FlatBuffer and
        // does not become a nested table of the request.
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int flushStagingPathOffset  = builder.createString(flushContext.flushStagingPath);
        FlushInfo.startFlushInfo(builder);
        FlushInfo.addFlushEnabled(builder, flushContext.flushEnabled);
        FlushInfo.addFlushStagingPath(builder, flushStagingPathOffset);
        int offset = FlushInfo.endFlushInfo(builder);
        builder.finish(offset);
        // Copies the finished FlushInfo bytes into the request builder as a byte-string vector.
        // The returned offset is what addFlushInfo stores, so the receiver must parse that field
        // as a second FlatBuffer.
        int btsOffset = requestBuffer.createString(builder.dataBuffer());
        return btsOffset;
    }
}
