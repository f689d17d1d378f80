/*
 * Encodes a permission-check request for a path: an owner-check flag and two short access values,
 * stored by the constructor and written by toFbBuffer beneath a request header for the path's
 * namespace.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.nssCheckPermissionRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientCheckPermissionRequestWrapper extends JniRequestWrapper {

    private String path;
    private boolean doCheckOwner;
    /**
     * Both access values are stored and sent exactly as given, with no validation or conversion in
     * this class.
     */
    private short parentAccess;
    private short access;

    public ClientCheckPermissionRequestWrapper(UserGroupInformation ugi, String path,
                                               boolean doCheckOwner, short parentAccess, short access) {
        this.ugi = ugi;
        this.path = path;
        this.doCheckOwner = doCheckOwner;
        this.parentAccess = parentAccess;
        this.access = access;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and header come first, because the table opened by
        // startnssCheckPermissionRequest can only refer to objects finished beforehand.
        final int pathOffset = builder.createString(path);
        final int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        // The generated type is spelled with a lower-case prefix, so its start and end methods
        // must be called with that exact spelling.
        nssCheckPermissionRequest.startnssCheckPermissionRequest(builder);
        nssCheckPermissionRequest.addPath(builder, pathOffset);
        nssCheckPermissionRequest.addDoCheckOwner(builder, doCheckOwner);
        nssCheckPermissionRequest.addParentAccess(builder, parentAccess);
        nssCheckPermissionRequest.addAccess(builder, access);
        nssCheckPermissionRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(nssCheckPermissionRequest.endnssCheckPermissionRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
