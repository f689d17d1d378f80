/*
 * Encodes an unarchive request for a single path as an NssFileletUnarchiveRequest FlatBuffer. The
 * constructor captures the caller's UserGroupInformation, the path and the policy. toFbBuffer
 * writes the path string and a header for the path's namespace, then adds path, policy and header
 * to the table and finishes it.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletUnarchiveRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientUnarchiveRequestWrapper extends JniRequestWrapper {
    private String path;
    /**
     * Held as a boxed Byte and passed straight to addPolicy; this class adds no default or range
     * check of its own.
     */
    private Byte policy;

    public ClientUnarchiveRequestWrapper(UserGroupInformation ugi, String path, Byte policy) {
        this.ugi = ugi;
        this.path = path;
        this.policy = policy;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();
        int pathOffset = mbb.createString(path);

        int headerOffset = getRequestHeader(mbb, getNsName(path));

        NssFileletUnarchiveRequest.startNssFileletUnarchiveRequest(mbb);
        NssFileletUnarchiveRequest.addPath(mbb, pathOffset);
        NssFileletUnarchiveRequest.addPolicy(mbb, policy);
        NssFileletUnarchiveRequest.addRequestHeader(mbb, headerOffset);
        int req = NssFileletUnarchiveRequest.endNssFileletUnarchiveRequest(mbb);

        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
