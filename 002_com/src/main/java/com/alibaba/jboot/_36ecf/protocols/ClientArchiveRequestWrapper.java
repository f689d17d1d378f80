/*
 * Encodes an archive request for one path and policy as an NssFileletArchiveRequest FlatBuffer.
 * The constructor splits the JindoRequestPath into a path string, credential context and connector
 * pointer, the last two stored in inherited fields. toFbBuffer writes the path, the policy and a
 * header whose namespace getNsName derives from the path.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletArchiveRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientArchiveRequestWrapper extends JniRequestWrapper {
    private String path;
    /**
     * The policy is kept boxed and handed unchanged to addPolicy when the buffer is built.
     */
    private Byte policy;

    public ClientArchiveRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, Byte policy) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
        this.policy = policy;
    }

    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and header must exist before startNssFileletArchiveRequest, because no
        // object may be built while the table is open.
        int pathOffset = builder.createString(path);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletArchiveRequest.startNssFileletArchiveRequest(builder);
        NssFileletArchiveRequest.addPath(builder, pathOffset);
        NssFileletArchiveRequest.addPolicy(builder, policy);
        NssFileletArchiveRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletArchiveRequest.endNssFileletArchiveRequest(builder));

        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
