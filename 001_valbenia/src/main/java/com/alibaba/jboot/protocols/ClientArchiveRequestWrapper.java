/*
 * Encodes a filelet archive request for one path and a policy byte under a request header whose
 * namespace is taken from the path. The constructor stores the values, and toFbBuffer builds a new
 * buffer from them on each call.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletArchiveRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientArchiveRequestWrapper extends JniRequestWrapper {

    private String path;
    /**
     * Held as a boxed Byte and handed to addPolicy only when the buffer is built.
     */
    private Byte policy;

    public ClientArchiveRequestWrapper(UserGroupInformation ugi, String path, Byte policy) {
        this.ugi = ugi;
        this.path = path;
        this.policy = policy;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and header must exist before startNssFileletArchiveRequest opens the
        // table; the policy needs no offset because it is a scalar written inline.
        final int pathOffset = builder.createString(path);
        final int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        NssFileletArchiveRequest.startNssFileletArchiveRequest(builder);
        NssFileletArchiveRequest.addPath(builder, pathOffset);
        NssFileletArchiveRequest.addPolicy(builder, policy);
        NssFileletArchiveRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletArchiveRequest.endNssFileletArchiveRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
