/*
 * Builds a FlatBuffers NssFileletUncacheRequest for one path, whatever the class name suggests.
 * The request holds the path and a header whose namespace is derived from that path. The
 * constructor fills the inherited identity, OSS context and connector pointer that the request
 * wrapper carries.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletUncacheRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletArchiveRequestWrapper extends JniRequestWrapper {

    private String path;

    public FileletArchiveRequestWrapper(UserGroupInformation ugi,
                                        JindoRequestPath jindoRequestPath) {
        this.ugi = ugi;
        this.path = jindoRequestPath.getPath();
        this.ossContext = jindoRequestPath.getOssContext();
        this.nsConnectorPtr = jindoRequestPath.getNsConnectorPtr();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // The path is encoded before the header, and both are encoded before the table starts, as
        // FlatBuffers needs.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        // The table has only the path and the header. No flags or sizes are sent with this
        // request.
        NssFileletUncacheRequest.startNssFileletUncacheRequest(builder);
        NssFileletUncacheRequest.addPath(builder, pathOffset);
        NssFileletUncacheRequest.addRequestHeader(builder, requestHeaderOffset);
        int offset = NssFileletUncacheRequest
                .endNssFileletUncacheRequest(builder);
        builder.finish(offset);
        ByteBuffer requestBuffer = builder.dataBuffer();
        return requestBuffer;
    }
}
