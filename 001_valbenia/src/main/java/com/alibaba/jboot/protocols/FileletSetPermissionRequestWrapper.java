/*
 * Encodes a permission change for a path as an NssFileletSetPermissionRequest FlatBuffer, carrying
 * a full permission value, a separate delta value and a recursive flag beside the request header.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletSetPermissionRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSetPermissionRequestWrapper extends JniRequestWrapper {
    private String path;
    private short permission;
    /**
     * Stored and sent unchanged next to permission; this class never combines or validates the two
     * values.
     */
    private short permission_delta;
    private boolean recursive;

    public FileletSetPermissionRequestWrapper(UserGroupInformation ugi, String path, short permission, short permission_delta, boolean recursive) {
        this.ugi = ugi;
        this.path = path;
        this.permission = permission;
        this.permission_delta = permission_delta;
        this.recursive = recursive;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and header are created before startNssFileletSetPermissionRequest
        // because nested objects cannot be built inside an open table.
        int path = builder.createString(this.path);
        int header = getRequestHeader(builder, getNsName(this.path));
        NssFileletSetPermissionRequest.startNssFileletSetPermissionRequest(builder);
        NssFileletSetPermissionRequest.addPath(builder, path);
        // Both shorts are written as raw 16-bit values; for example, octal 0755 arrives as the
        // number 493.
        NssFileletSetPermissionRequest.addPermission(builder, this.permission);
        NssFileletSetPermissionRequest.addPermissionDelta(builder, this.permission_delta);
        NssFileletSetPermissionRequest.addRecursive(builder, this.recursive);
        NssFileletSetPermissionRequest.addRequestHeader(builder, header);
        builder.finish(NssFileletSetPermissionRequest.endNssFileletSetPermissionRequest(builder));
        ByteBuffer bb = builder.dataBuffer();
        return bb;
    }
}
