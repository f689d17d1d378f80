/*
 * Serializes a finalize request for one path, carrying an inode id as a string and a size as a
 * long. It also carries a header whose namespace name is derived from the path.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletFinalizeRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletFinalizeRequestWrapper extends JniRequestWrapper {

    private String path;
    /**
     * The inode id is kept and sent as text; it is not parsed to a number here.
     */
    private String inodeId;
    private long size;

    public FileletFinalizeRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, String inodeId,
        long size) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
        this.inodeId = inodeId;
        this.size = size;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // Both strings are created before the table starts, as FlatBuffers requires.
        int inodeIdOffset = builder.createString(inodeId);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        NssFileletFinalizeRequest.startNssFileletFinalizeRequest(builder);
        NssFileletFinalizeRequest.addPath(builder, pathOffset);
        NssFileletFinalizeRequest.addInodeId(builder, inodeIdOffset);
        // The size is a 64-bit scalar stored inline in the table; zero or negative values pass
        // through without a check.
        NssFileletFinalizeRequest.addSize(builder, size);
        NssFileletFinalizeRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletFinalizeRequest.endNssFileletFinalizeRequest(builder));
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
