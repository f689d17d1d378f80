/*
 * Serializes a request for the storage policy of one path, with a header whose namespace name is
 * derived from the path.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletGetStoragePolicyRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletGetStoragePolicyRequestWrapper extends JniRequestWrapper {

    private String path;

    public FileletGetStoragePolicyRequestWrapper(UserGroupInformation ugi, JindoRequestPath path) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        // Along with the user, the OSS context and connector pointer of the request path are set
        // on inherited fields.
        this.nsConnectorPtr = path.getNsConnectorPtr();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // Both offsets are taken before startNssFileletGetStoragePolicyRequest, because
        // FlatBuffers forbids building strings while a table is open.
        int pathOffset = builder.createString(path);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        NssFileletGetStoragePolicyRequest.startNssFileletGetStoragePolicyRequest(builder);
        NssFileletGetStoragePolicyRequest.addPath(builder, pathOffset);
        NssFileletGetStoragePolicyRequest.addRequestHeader(builder, requestHeaderOffset);
        // finish records the root table, so a reader can find the request from the start of the
        // buffer.
        builder.finish(NssFileletGetStoragePolicyRequest.endNssFileletGetStoragePolicyRequest(builder));
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
