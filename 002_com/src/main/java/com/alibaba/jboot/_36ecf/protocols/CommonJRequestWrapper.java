/*
 * Builds a FlatBuffers CltAbortUploadRequest for a path, whatever the class name suggests. The
 * request contains only a request header, whose namespace is taken from the path; the path string
 * itself is not encoded.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltAbortUploadRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class CommonJRequestWrapper extends JniRequestWrapper {

    private String              path;

    public CommonJRequestWrapper(UserGroupInformation ugi,
                                 JindoRequestPath jindoRequestPath) {
        this.ugi = ugi;
        this.path = jindoRequestPath.getPath();
        this.ossContext = jindoRequestPath.getOssContext();
        this.nsConnectorPtr = jindoRequestPath.getNsConnectorPtr();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The header is the only nested object, so it is built before the table is opened.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        // The table holds just the header offset, so the request is identified by its header
        // alone.
        CltAbortUploadRequest.startCltAbortUploadRequest(builder);
        CltAbortUploadRequest.addRequestHeader(builder, requestHeaderOffset);
        int offset = CltAbortUploadRequest.endCltAbortUploadRequest(builder);
        builder.finish(offset);
        ByteBuffer requestBuffer = builder.dataBuffer();
        return requestBuffer;
    }
}
