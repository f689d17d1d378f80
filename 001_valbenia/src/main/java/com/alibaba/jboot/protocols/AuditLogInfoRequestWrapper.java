/*
 * Serializes an audit-log-info request as a FlatBuffers table that holds only the common request
 * header, built with the fixed namespace argument "test" instead of one derived from a path.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltAuditLogInfoRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

public class AuditLogInfoRequestWrapper extends JniRequestWrapper {
    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The header has to be built before startCltAuditLogInfoRequest, because FlatBuffers
        // cannot create a nested object while a table is open.
        final int requestHeaderOffset = getRequestHeader(builder, "test");
        CltAuditLogInfoRequest.startCltAuditLogInfoRequest(builder);
        CltAuditLogInfoRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(CltAuditLogInfoRequest.endCltAuditLogInfoRequest(builder));
        final ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
