/*
 * Serializes a request for the crypto policy of one path, with a header whose namespace name is
 * derived from that path.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssGetCryptoPolicyRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletGetCryptoPolicyRequestWrapper extends JniRequestWrapper {
    private String path;

    /**
     * This constructor takes a plain path string instead of a request path, so it sets no OSS
     * context or connector pointer.
     */
    public FileletGetCryptoPolicyRequestWrapper(UserGroupInformation ugi, String path) {
        this.ugi = ugi;
        this.path = path;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The string and the header are made before the table is started, as FlatBuffers requires.
        int pathOffset = builder.createString(path);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        NssGetCryptoPolicyRequest.startNssGetCryptoPolicyRequest(builder);
        NssGetCryptoPolicyRequest.addPath(builder, pathOffset);
        NssGetCryptoPolicyRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssGetCryptoPolicyRequest.endNssGetCryptoPolicyRequest(builder));
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
