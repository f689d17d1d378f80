/*
 * Packs a permission check for one path into a FlatBuffers table. The constructor takes the
 * caller, the path string and the connection fields from the path object. toFbBuffer later writes
 * the path, the owner flag and two short access values next to the common request header built by
 * the inherited getRequestHeader.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.nssCheckPermissionRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientCheckPermissionRequestWrapper extends JniRequestWrapper {
    private String path;
    private boolean doCheckOwner;
    private short parentAccess;
    private short access;

    /**
     * A null path throws NullPointerException here, because every field is read from it at once.
     */
    public ClientCheckPermissionRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, boolean doCheckOwner, short parentAccess, short access) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
        this.ossContext = path.getOssContext();
        this.doCheckOwner = doCheckOwner;
        this.parentAccess = parentAccess;
        this.access = access;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The string and the header table are built before the table is started, because
        // FlatBuffers allows no object creation inside an open table.
        int pathOffset = builder.createString(this.path);
        int requestHeaderOffset = this.getRequestHeader(builder, getNsName(path));

        nssCheckPermissionRequest.startnssCheckPermissionRequest(builder);
        nssCheckPermissionRequest.addPath(builder, pathOffset);
        nssCheckPermissionRequest.addDoCheckOwner(builder, this.doCheckOwner);
        nssCheckPermissionRequest.addParentAccess(builder, this.parentAccess);
        nssCheckPermissionRequest.addAccess(builder, this.access);
        nssCheckPermissionRequest.addRequestHeader(builder, requestHeaderOffset);

        int orc = nssCheckPermissionRequest.endnssCheckPermissionRequest(builder);
        // finish records the table as the root, and dataBuffer then returns the finished bytes.
        builder.finish(orc);
        ByteBuffer buffer = builder.dataBuffer();

        return buffer;
    }
}
