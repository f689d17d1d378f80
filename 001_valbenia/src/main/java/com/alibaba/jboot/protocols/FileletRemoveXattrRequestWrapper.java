/*
 * Encodes a request to remove one named extended attribute from a path, optionally applied
 * recursively, into a FlatBuffers buffer. The constructor stores the values. toFbBuffer creates
 * the path and name strings and the header first, then builds the request table linking them,
 * together with the recursive flag.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletRemoveXattrRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletRemoveXattrRequestWrapper extends JniRequestWrapper {
    private String path;
    /**
     * The attribute name is sent as a string; the namespace header depends only on path.
     */
    private String name;
    private boolean recursive;

    public FileletRemoveXattrRequestWrapper(UserGroupInformation ugi,
                                         String path,
                                         String name,
                                         boolean recursive){
        this.ugi = ugi;
        this.path = path;
        this.name = name;
        this.recursive = recursive;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        int nameOffset = builder.createString(name);
        // All object offsets are settled here, before the table starts, because FlatBuffers
        // forbids building them while a table is open.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletRemoveXattrRequest.startNssFileletRemoveXattrRequest(builder);
        NssFileletRemoveXattrRequest.addPath(builder, pathOffset);
        NssFileletRemoveXattrRequest.addName(builder, nameOffset);
        // recursive is an inline scalar, so it can be added at any point between start and end.
        NssFileletRemoveXattrRequest.addRecursive(builder, recursive);
        NssFileletRemoveXattrRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletRemoveXattrRequest.endNssFileletRemoveXattrRequest(builder));
        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }
}
