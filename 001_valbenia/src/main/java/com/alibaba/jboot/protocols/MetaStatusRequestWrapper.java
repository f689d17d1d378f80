/*
 * Builds a CltMetaStatusRequest FlatBuffer that asks for metadata status, optionally detailed; no
 * path is involved, so the header uses EMPTY_NS_NAME instead of a derived namespace.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltMetaStatusRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class MetaStatusRequestWrapper extends JniRequestWrapper {
    private final boolean detailed;

    public MetaStatusRequestWrapper(UserGroupInformation ugi, boolean detailed) {
        this.ugi = ugi;
        this.detailed = detailed;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The header is made before the table is opened, as FlatBuffers requires; only the flag
        // and the header go into the table.
        int header = getRequestHeader(builder, EMPTY_NS_NAME);
        CltMetaStatusRequest.startCltMetaStatusRequest(builder);
        CltMetaStatusRequest.addRequestHeader(builder, header);
        CltMetaStatusRequest.addDetailed(builder, detailed);
        builder.finish(CltMetaStatusRequest.endCltMetaStatusRequest(builder));
        ByteBuffer bb = builder.dataBuffer();
        return bb;
    }
}
