/*
 * Builds an NssFileletSetOwnerRequest FlatBuffer that assigns a user and a group to a path,
 * optionally recursively, and returns the finished buffer through the base class's toDirectBuffer.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletSetOwnerRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSetOwnerRequestWrapper extends JniRequestWrapper {
    private String path;
    private String username;
    private String groupName;
    private boolean recursive;

    public FileletSetOwnerRequestWrapper(UserGroupInformation ugi, String path, String username, String groupName, boolean recursive) {
        this.ugi = ugi;
        this.path = path;
        this.username = username;
        this.groupName = groupName;
        this.recursive = recursive;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // All three strings and the header are written before the table is started, since
        // FlatBuffers cannot create strings while a table is open; the locals shadow the fields
        // and hold offsets, not text.
        int path = builder.createString(this.path);
        int username = builder.createString(this.username);
        int groupName = builder.createString(this.groupName);
        int header = getRequestHeader(builder, getNsName(this.path));
        NssFileletSetOwnerRequest.startNssFileletSetOwnerRequest(builder);
        NssFileletSetOwnerRequest.addPath(builder, path);
        NssFileletSetOwnerRequest.addUsername(builder, username);
        NssFileletSetOwnerRequest.addGroupName(builder, groupName);
        NssFileletSetOwnerRequest.addRecursive(builder, this.recursive);
        // The header is added last, but field order inside the table does not change the
        // encoding's meaning; only its creation before the start matters.
        NssFileletSetOwnerRequest.addRequestHeader(builder, header);
        builder.finish(NssFileletSetOwnerRequest.endNssFileletSetOwnerRequest(builder));
        ByteBuffer bb = builder.dataBuffer();
        return bb;
    }
}
