/*
 * Serializes a request for the compression policy of one path. The buffer holds only the path and
 * a header whose namespace name is derived from it.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletGetCompressionRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletGetCompressionPolicyRequestWrapper extends JniRequestWrapper {
    private String path;

    public FileletGetCompressionPolicyRequestWrapper(UserGroupInformation ugi, JindoRequestPath path) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        // The OSS context and connector pointer are copied from the request path onto inherited
        // fields.
        this.nsConnectorPtr = path.getNsConnectorPtr();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and the header must be in the builder before the table starts, as
        // FlatBuffers requires.
        int pathOffset = builder.createString(path);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        NssFileletGetCompressionRequest.startNssFileletGetCompressionRequest(builder);
        NssFileletGetCompressionRequest.addPath(builder, pathOffset);
        NssFileletGetCompressionRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletGetCompressionRequest.endNssFileletGetCompressionRequest(builder));
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
