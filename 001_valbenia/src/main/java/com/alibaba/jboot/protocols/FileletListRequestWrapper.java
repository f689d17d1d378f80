/*
 * Encodes a listing request for a path into a FlatBuffers buffer, with four boolean options:
 * recursive, located, isCmd and reCacheLocation. The constructor stores all arguments. toFbBuffer
 * writes the path string and the namespace-based header first, then opens the table and adds both
 * offsets and the four flags. Nothing is shared between calls, because each call uses its own
 * builder.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletListRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletListRequestWrapper extends JniRequestWrapper{
    private String path;
    private boolean recursive;
    private boolean located;
    /**
     * Written to the request's cmd field, so the name on the wire differs from the field name
     * here.
     */
    private boolean isCmd;
    private boolean reCacheLocation;

    public FileletListRequestWrapper(UserGroupInformation ugi,
                                String path,
                                boolean recursive,
                                boolean located,
                                boolean isCmd,
                                boolean reCacheLocation) {
        this.ugi = ugi;
        this.path = path;
        this.recursive = recursive;
        this.located = located;
        this.isCmd = isCmd;
        this.reCacheLocation = reCacheLocation;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // Both offsets must exist before startNssFileletListRequest, because FlatBuffers cannot
        // build the header table while the list table is open.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletListRequest.startNssFileletListRequest(builder);
        NssFileletListRequest.addPath(builder, pathOffset);
        // The four flags are inline scalars. Their add order does not affect how a reader resolves
        // them.
        NssFileletListRequest.addRecursive(builder, recursive);
        NssFileletListRequest.addLocated(builder, located);
        NssFileletListRequest.addCmd(builder, isCmd);
        NssFileletListRequest.addReCacheLocation(builder, reCacheLocation);
        NssFileletListRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletListRequest.endNssFileletListRequest(builder));

        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }
}
