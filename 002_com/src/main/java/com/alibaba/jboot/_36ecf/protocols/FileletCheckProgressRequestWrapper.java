/*
 * Builds a FlatBuffers NssCheckProgressRequest for a path, with a detailed flag. The constructor
 * records the caller identity, the path's OSS context and connector pointer, and the flag.
 * toFbBuffer encodes the path, the flag and a header whose namespace is derived from the path.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssCheckProgressRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletCheckProgressRequestWrapper extends JniRequestWrapper {

    private String path;
    /**
     * Sent unchanged as the request's detailed field.
     */
    private boolean detailed;

    public FileletCheckProgressRequestWrapper(UserGroupInformation ugi,
                                              JindoRequestPath jindoRequestPath, boolean detailed) {
        this.ugi = ugi;
        this.path = jindoRequestPath.getPath();
        this.ossContext = jindoRequestPath.getOssContext();
        this.nsConnectorPtr = jindoRequestPath.getNsConnectorPtr();
        this.detailed = detailed;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and the header must both be in the builder before the progress table
        // starts.
        int pathOffset = builder.createString(path);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssCheckProgressRequest.startNssCheckProgressRequest(builder);
        NssCheckProgressRequest.addPath(builder, pathOffset);
        // Only the detailed boolean is a scalar here; the path and header fields are references to
        // the offsets created above.
        NssCheckProgressRequest.addDetailed(builder, detailed);
        NssCheckProgressRequest.addRequestHeader(builder, requestHeaderOffset);
        int offset = NssCheckProgressRequest
                .endNssCheckProgressRequest(builder);
        builder.finish(offset);
        ByteBuffer requestBuffer = builder.dataBuffer();
        return requestBuffer;
    }
}
