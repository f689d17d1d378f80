/*
 * Turns a delete request for a path into a FlatBuffers buffer, with flags for recursive deletion
 * and for ignoring hidden entries. The constructor stores the values, and toFbBuffer reads them
 * when it builds a fresh buffer. The path string and request header are created first because the
 * table cannot be opened while they are still unbuilt.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletDeleteRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletDeleteRequestWrapper extends JniRequestWrapper {
    private String path;
    private boolean recursive;
    private boolean ignoreHidden;


    public FileletDeleteRequestWrapper(UserGroupInformation ugi,
                                       String path,
                                       boolean recursive,
                                       boolean ignoreHidden) {
        this.ugi = ugi;
        this.path = path;
        this.recursive = recursive;
        this.ignoreHidden = ignoreHidden;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // getNsName maps the path to the namespace name that the header is built for. Both offsets
        // are fixed before the table starts.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletDeleteRequest.startNssFileletDeleteRequest(builder);
        NssFileletDeleteRequest.addPath(builder, pathOffset);
        // The two flags are inline scalars. Reordering these add calls does not change how a
        // reader sees the fields.
        NssFileletDeleteRequest.addRecursive(builder, recursive);
        NssFileletDeleteRequest.addIgnoreHidden(builder, ignoreHidden);
        NssFileletDeleteRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletDeleteRequest.endNssFileletDeleteRequest(builder));

        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }
}
