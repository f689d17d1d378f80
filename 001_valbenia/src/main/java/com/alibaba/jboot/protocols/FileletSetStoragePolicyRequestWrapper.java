/*
 * Serializes a storage-policy change into an NssFileletSetStoragePolicyRequest FlatBuffer holding
 * the path, a recursive flag, a one-byte policy code and the request header, whose namespace comes
 * from the path.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletSetStoragePolicyRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSetStoragePolicyRequestWrapper extends JniRequestWrapper {
    private String path;
    private boolean recursive;
    private byte policy;

    public FileletSetStoragePolicyRequestWrapper(UserGroupInformation ugi, String path, boolean recursive, byte policy) {
        this.ugi = ugi;
        this.path = path;
        this.recursive = recursive;
        this.policy = policy;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // Created ahead of the table start, as FlatBuffers requires; the local offset shadows the
        // field, and this.path is still the text passed to getNsName.
        int path = builder.createString(this.path);
        int header = getRequestHeader(builder, getNsName(this.path));
        NssFileletSetStoragePolicyRequest.startNssFileletSetStoragePolicyRequest(builder);
        NssFileletSetStoragePolicyRequest.addPath(builder, path);
        NssFileletSetStoragePolicyRequest.addRecursive(builder, this.recursive);
        // policy goes out as an unchecked byte.
        NssFileletSetStoragePolicyRequest.addPolicy(builder, this.policy);
        NssFileletSetStoragePolicyRequest.addRequestHeader(builder, header);
        builder.finish(NssFileletSetStoragePolicyRequest.endNssFileletSetStoragePolicyRequest(builder));
        ByteBuffer bb = builder.dataBuffer();
        return bb;
    }
}
