/*
 * Builds a CltAuditLogInfoRequest FlatBuffer whose only field is the request header, which is
 * built with a constant string argument. The header offset is created before
 * startCltAuditLogInfoRequest, because FlatBuffers does not allow nested objects to be created
 * while a table is open.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltAuditLogInfoRequest;

import java.nio.ByteBuffer;

public class AuditLogInfoRequestWrapper extends JniRequestWrapper {

    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();

        int requestHeaderOffset = getRequestHeader(builder, "test");

        CltAuditLogInfoRequest.startCltAuditLogInfoRequest(builder);
        CltAuditLogInfoRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(CltAuditLogInfoRequest.endCltAuditLogInfoRequest(builder));

        ByteBuffer buffer = builder.dataBuffer();

        return buffer;
    }
}
