package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletDeleteRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

/**
 * Serializes a delete request for one path, with flags for recursion and for ignoring hidden
 * entries. It also carries a header whose namespace name is derived from the path.
 */
public class FileletDeleteRequestWrapper extends JniRequestWrapper {
    private String path;
    /**
     * Both flags are written into the table unchanged as inline booleans.
     */
    private boolean recursive;
    private boolean ignoreHidden;

    public FileletDeleteRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, boolean recursive,
                                       boolean ignoreHidden) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        // The user, OSS context and connector pointer are set on inherited fields; the path string
        // is kept in this class for the buffer.
        this.nsConnectorPtr = path.getNsConnectorPtr();

        this.recursive = recursive;
        this.ignoreHidden = ignoreHidden;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and the header are built before the table is started, because
        // FlatBuffers does not allow creating objects inside an open table.
        int pathOffset = builder.createString(path);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        NssFileletDeleteRequest.startNssFileletDeleteRequest(builder);
        NssFileletDeleteRequest.addPath(builder, pathOffset);
        NssFileletDeleteRequest.addRecursive(builder, recursive);
        NssFileletDeleteRequest.addIgnoreHidden(builder, ignoreHidden);
        NssFileletDeleteRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssFileletDeleteRequest.endNssFileletDeleteRequest(builder));
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
