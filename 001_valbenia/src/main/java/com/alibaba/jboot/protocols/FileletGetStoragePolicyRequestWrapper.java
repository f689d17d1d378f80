/*
 * Serializes a storage-policy lookup for a path into a FlatBuffers request. The constructor keeps
 * the path. toFbBuffer writes the path string and a header derived from the path's namespace, then
 * builds the table that references both, using a fresh builder per call.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletGetStoragePolicyRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletGetStoragePolicyRequestWrapper extends JniRequestWrapper {
    private String path;

    public FileletGetStoragePolicyRequestWrapper(UserGroupInformation ugi,
                                                 String path){
        this.ugi = ugi;
        this.path = path;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // Like the path string, the header is finished before the table opens, since FlatBuffers
        // allows only one object under construction at a time.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletGetStoragePolicyRequest.startNssFileletGetStoragePolicyRequest(builder);
        NssFileletGetStoragePolicyRequest.addPath(builder, pathOffset);
        NssFileletGetStoragePolicyRequest.addRequestHeader(builder, requestHeaderOffset);
        // Finishing sets the root offset, and dataBuffer then exposes the bytes starting at that
        // root.
        builder.finish(NssFileletGetStoragePolicyRequest.endNssFileletGetStoragePolicyRequest(builder));
        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }
}
