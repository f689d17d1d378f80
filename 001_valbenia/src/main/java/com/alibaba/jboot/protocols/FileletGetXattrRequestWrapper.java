/*
 * Packs a request to read one extended attribute, given by name, from a path into a FlatBuffers
 * buffer. The constructor stores path and name. toFbBuffer writes both strings and the
 * namespace-based header, then opens the table and links them by offset.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletGetXattrRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletGetXattrRequestWrapper extends JniRequestWrapper {
    private String path;
    /**
     * Sent as-is as a string. Only path, not name, decides which namespace header is attached.
     */
    private String name;

    public FileletGetXattrRequestWrapper(UserGroupInformation ugi,
                                         String path,
                                         String name){
        this.ugi = ugi;
        this.path = path;
        this.name = name;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        int nameOffset = builder.createString(name);
        // All three offsets are created before startNssFileletGetXattrRequest, as nested objects
        // cannot be built inside an open table.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletGetXattrRequest.startNssFileletGetXattrRequest(builder);
        NssFileletGetXattrRequest.addPath(builder, pathOffset);
        NssFileletGetXattrRequest.addName(builder, nameOffset);
        NssFileletGetXattrRequest.addRequestHeader(builder, requestHeaderOffset);
        // A new builder per call means repeated toFbBuffer calls return separate buffers with the
        // same content.
        builder.finish(NssFileletGetXattrRequest.endNssFileletGetXattrRequest(builder));
        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }

}
