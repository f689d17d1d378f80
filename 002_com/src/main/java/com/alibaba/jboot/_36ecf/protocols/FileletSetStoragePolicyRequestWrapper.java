/*
 * Encodes a storage-policy change on a path, with a recursive flag, as an
 * NssFileletSetStoragePolicyRequest. The constructor captures the values. toFbBuffer creates the
 * path string and the request header first, then opens the table and adds the fields.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSetStoragePolicyRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSetStoragePolicyRequestWrapper extends JniRequestWrapper {
    private String path;
    private boolean recursive;
    /**
     * A single byte passed through with no range check, so any value from -128 to 127 reaches the
     * message.
     */
    private byte policy;

    public FileletSetStoragePolicyRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, boolean recursive, byte policy) {
        this.ugi = ugi;
        this.path = path.getPath();
        ossContext = path.getOssContext();
        nsConnectorPtr = path.getNsConnectorPtr();
        this.recursive = recursive;
        this.policy = policy;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder flatBufferBuilder = new JbootFlatBufferBuilder();
        int pathOffset = flatBufferBuilder.createString(path);
        // The header is built from the path's namespace name before the table opens, because
        // FlatBuffers forbids nested construction inside an open table.
        int requestHeader = getRequestHeader(flatBufferBuilder, getNsName(path));
        NssFileletSetStoragePolicyRequest.startNssFileletSetStoragePolicyRequest(flatBufferBuilder);
        NssFileletSetStoragePolicyRequest.addPath(flatBufferBuilder, pathOffset);
        NssFileletSetStoragePolicyRequest.addRecursive(flatBufferBuilder, recursive);
        NssFileletSetStoragePolicyRequest.addPolicy(flatBufferBuilder, policy);
        NssFileletSetStoragePolicyRequest.addRequestHeader(flatBufferBuilder, requestHeader);
        // finish marks the table as the message root. Without it, dataBuffer would not yield a
        // readable request.
        flatBufferBuilder.finish(NssFileletSetStoragePolicyRequest.endNssFileletSetStoragePolicyRequest(flatBufferBuilder));

        ByteBuffer buf = flatBufferBuilder.dataBuffer();
        return buf;
    }
}
