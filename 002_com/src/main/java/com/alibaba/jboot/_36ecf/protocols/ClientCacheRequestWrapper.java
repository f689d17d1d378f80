/*
 * Encodes a cache request for one path as an NssFileletCacheRequest FlatBuffer with four boolean
 * options. The constructor splits the JindoRequestPath into a path string plus the credential
 * context and connector pointer inherited from JniRequestWrapper. toFbBuffer creates the path
 * string and a header keyed by getNsName of that path, then opens the table and adds the path,
 * options and header.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletCacheRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientCacheRequestWrapper extends JniRequestWrapper {

    private String path;
    /**
     * These four flags are copied into the table as given; none affects which other fields are
     * written.
     */
    private boolean shouldPin;
    private boolean loadMemory;
    private boolean sync;
    private boolean smallfile;

    public ClientCacheRequestWrapper(UserGroupInformation ugi, JindoRequestPath path,
                                     boolean shouldPin, boolean loadMemory, boolean sync,
                                     boolean smallfile) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();

        this.shouldPin = shouldPin;
        this.loadMemory = loadMemory;
        this.sync = sync;
        this.smallfile = smallfile;
    }

    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // The header is created before the table is opened, with its namespace taken from the path
        // string rather than passed in.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletCacheRequest.startNssFileletCacheRequest(builder);
        NssFileletCacheRequest.addPath(builder, pathOffset);
        // The add order differs from the field order, which FlatBuffers allows because each add
        // fills its own vtable slot.
        NssFileletCacheRequest.addLoadMemory(builder, loadMemory);
        NssFileletCacheRequest.addShouldPin(builder, shouldPin);
        NssFileletCacheRequest.addRequestHeader(builder, requestHeaderOffset);
        NssFileletCacheRequest.addSync(builder, sync);
        NssFileletCacheRequest.addSmallfile(builder, smallfile);
        builder.finish(NssFileletCacheRequest.endNssFileletCacheRequest(builder));

        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
