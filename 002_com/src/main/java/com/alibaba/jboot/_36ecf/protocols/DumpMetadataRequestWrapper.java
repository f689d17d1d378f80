/*
 * Builds a FlatBuffers CltDumpMetadataRequest for a namespace given by name rather than by a path.
 * The request header uses the inherited EMPTY_NS_NAME, and the requested namespace travels in the
 * table's own nsName field.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltDumpMetadataRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltMetaStatusRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class DumpMetadataRequestWrapper extends JniRequestWrapper {

    private final String nsName;

    public DumpMetadataRequestWrapper(UserGroupInformation ugi, String nsName) {
        this.ugi = ugi;
        this.nsName = nsName;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int nsNameOffset = builder.createString(nsName);
        // The target namespace goes into nsName below, not into the header, which is built with
        // the empty namespace constant.
        int requestHeaderOffset = getRequestHeader(builder, EMPTY_NS_NAME);

        CltDumpMetadataRequest.startCltDumpMetadataRequest(builder);
        CltDumpMetadataRequest.addRequestHeader(builder, requestHeaderOffset);
        // The nsName offset was created before the table started, so here it is only referenced.
        CltDumpMetadataRequest.addNsName(builder, nsNameOffset);
        int offset = CltMetaStatusRequest
                .endCltMetaStatusRequest(builder);
        builder.finish(offset);
        ByteBuffer requestBuffer = builder.dataBuffer();
        return requestBuffer;
    }
}
