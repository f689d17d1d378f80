/*
 * Encodes a sync request for a path, with a recursive flag, as an NssFileletSyncRequest. The
 * constructor captures the path string and connection state. toFbBuffer creates the path string
 * and the header before opening the table, and returns the finished buffer.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSyncRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSyncRequestWrapper extends JniRequestWrapper {
    private String path;
    /**
     * Passed through as given and written as a boolean field.
     */
    private boolean recursive;

    public FileletSyncRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, boolean recursive) {
        this.ugi = ugi;
        this.path = path.getPath();
        nsConnectorPtr = path.getNsConnectorPtr();
        ossContext = path.getOssContext();
        this.recursive = recursive;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder flatBufferBuilder = new JbootFlatBufferBuilder();
        int pathOffset = flatBufferBuilder.createString(path);
        // The header's namespace comes from the path. Like the path string, it must be built
        // before the table starts.
        int requestHeader = this.getRequestHeader(flatBufferBuilder, getNsName(path));
        NssFileletSyncRequest.startNssFileletSyncRequest(flatBufferBuilder);
        NssFileletSyncRequest.addPath(flatBufferBuilder, pathOffset);
        NssFileletSyncRequest.addRecursive(flatBufferBuilder, this.recursive);
        NssFileletSyncRequest.addRequestHeader(flatBufferBuilder, requestHeader);
        flatBufferBuilder.finish(NssFileletSyncRequest.endNssFileletSyncRequest(flatBufferBuilder));

        // dataBuffer is positioned at the start of the finished request.
        ByteBuffer buf = flatBufferBuilder.dataBuffer();
        return buf;
    }
}
