/*
 * Serializes a request to read an object blocklet: path, blob id, part number and length, plus the
 * name and integer id of a BlockBufferlet, all under a request header whose namespace comes from
 * the path. Only these two identifiers of the bufferlet are placed in the message, never its
 * contents.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltReadObjectBlockletRequest;

import com.alibaba.jboot.buffer.BlockBufferlet;
import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientReadObjectBlockletRequestWrapper extends JniRequestWrapper {
    private String path;
    private String blobId;
    private int partNum;
    private long length;
    /**
     * Package-private, unlike the other fields, so code in this package can read or replace it
     * before toFbBuffer runs.
     */
    BlockBufferlet blockBufferlet;

    public ClientReadObjectBlockletRequestWrapper(UserGroupInformation ugi, String path, String blobId,
                                                  int partNum, long length, BlockBufferlet blockBufferlet) {
        this.ugi = ugi;
        this.path = path;
        this.blobId = blobId;
        this.partNum = partNum;
        this.length = length;
        this.blockBufferlet = blockBufferlet;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        final int pathOffset = builder.createString(path);
        final int blobIdOffset = builder.createString(blobId);
        // The name and id are read when the buffer is built, not in the constructor, so they
        // reflect the bufferlet at serialization time; the name is sent in the buffer-group-name
        // field.
        final int bufferGroupNameOffset = builder.createString(blockBufferlet.getName());
        // The id is a scalar written inline, so unlike the name it needs no offset; only the
        // strings and header must be built before the table is opened.
        final int bufferletId = blockBufferlet.getId();
        final int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        CltReadObjectBlockletRequest.startCltReadObjectBlockletRequest(builder);
        CltReadObjectBlockletRequest.addPath(builder, pathOffset);
        CltReadObjectBlockletRequest.addBlobId(builder, blobIdOffset);
        CltReadObjectBlockletRequest.addPartNum(builder, partNum);
        CltReadObjectBlockletRequest.addLength(builder, length);
        CltReadObjectBlockletRequest.addBufferGroupName(builder, bufferGroupNameOffset);
        CltReadObjectBlockletRequest.addBlockBufferletId(builder, bufferletId);
        CltReadObjectBlockletRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(CltReadObjectBlockletRequest.endCltReadObjectBlockletRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
