/*
 * Serializes an fsck request that carries only one path and a header whose namespace name is
 * derived from that path.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletFsckRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletFsckRequestWrapper extends JniRequestWrapper {

    private String path;

    public FileletFsckRequestWrapper(UserGroupInformation ugi, JindoRequestPath path) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        // The OSS context and connector pointer from the request path are set on inherited fields;
        // this class keeps only the path string.
        this.nsConnectorPtr = path.getNsConnectorPtr();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path and the header are created before startNssFileletFsckRequest, because no object
        // can be built while the table is open.
        int pathOffset = builder.createString(path);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        NssFileletFsckRequest.startNssFileletFsckRequest(builder);
        NssFileletFsckRequest.addPath(builder, pathOffset);
        NssFileletFsckRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletFsckRequest.endNssFileletFsckRequest(builder));
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
