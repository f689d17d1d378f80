/*
 * Encodes a request to set the encryption policy of a path as an NssSetCryptoPolicyRequest
 * FlatBuffer. Unlike the sibling wrappers, the constructor receives the path as a plain string and
 * sets only identity, path, key id name and cipher suite; OSS context and connector pointer are
 * not set here. toFbBuffer writes both strings and the header before opening the table.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssSetCryptoPolicyRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSetCryptoPolicyRequestWrapper extends JniRequestWrapper {
    private String path;
    private String keyIdName;
    /**
     * A one-byte cipher suite value, written into the request unchanged.
     */
    private byte cipherSuite;

    public FileletSetCryptoPolicyRequestWrapper(UserGroupInformation ugi,
                                                        String path, String keyIdName, byte cipherSuite) {
        this.ugi = ugi;
        this.path = path;
        this.keyIdName = keyIdName;
        this.cipherSuite = cipherSuite;
    }

    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(this.path);
        int keyIdNameOffset = builder.createString(this.keyIdName);
        // The namespace name for the header is derived from the plain path string given to the
        // constructor.
        int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));
        NssSetCryptoPolicyRequest.startNssSetCryptoPolicyRequest(builder);
        NssSetCryptoPolicyRequest.addPath(builder, pathOffset);
        NssSetCryptoPolicyRequest.addKeyIdName(builder, keyIdNameOffset);
        NssSetCryptoPolicyRequest.addCipherSuite(builder, this.cipherSuite);
        NssSetCryptoPolicyRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(
                NssSetCryptoPolicyRequest.endNssSetCryptoPolicyRequest(builder));
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
