/*
 * Serializes a diff request for one path, with a recursive flag and a header whose namespace name
 * is derived from the path.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletDiffRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletDiffRequestWrapper extends JniRequestWrapper {

    private String path;
    private boolean recursive;

    public FileletDiffRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, boolean recursive) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
        this.recursive = recursive;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // Offsets for the path and the header must exist before startNssFileletDiffRequest,
        // because FlatBuffers cannot create strings or tables while a table is open.
        int pathOffset = builder.createString(path);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        NssFileletDiffRequest.startNssFileletDiffRequest(builder);
        NssFileletDiffRequest.addPath(builder, pathOffset);
        // The recursive flag is an inline scalar, so it is written straight into the table with no
        // offset of its own.
        NssFileletDiffRequest.addRecursive(builder, recursive);
        NssFileletDiffRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletDiffRequest.endNssFileletDiffRequest(builder));
        // The returned buffer starts at the finished request.
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
