/*
 * Encodes a metadata dump request for a namespace given by name. The namespace name is written as
 * a string field of the table, while the header itself is built with EMPTY_NS_NAME. The target
 * namespace therefore travels in the body rather than in the header.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltDumpMetadataRequest;
import valbenia.protocol.type.CltMetaStatusRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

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
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();
        // Created before the header and before the table starts, following the FlatBuffers rule
        // that nested objects must come before the table is opened.
        int nsNameOffset = mbb.createString(nsName);

        int headerOffset = getRequestHeader(mbb, EMPTY_NS_NAME);

        CltDumpMetadataRequest.startCltDumpMetadataRequest(mbb);
        CltDumpMetadataRequest.addRequestHeader(mbb, headerOffset);
        CltDumpMetadataRequest.addNsName(mbb, nsNameOffset);
        int req = CltMetaStatusRequest.endCltMetaStatusRequest(mbb);

        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
