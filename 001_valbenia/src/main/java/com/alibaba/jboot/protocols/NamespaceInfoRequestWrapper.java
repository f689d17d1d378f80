/*
 * Serializes a CltNamespaceInfoRequest FlatBuffer for a namespace given by name, using that same
 * name both as the table's nsName field and as the header namespace, with no path parsing.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltNamespaceInfoRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class NamespaceInfoRequestWrapper extends JniRequestWrapper {
    private String nsName;

    public NamespaceInfoRequestWrapper(UserGroupInformation ugi, String nsName) {
        this.ugi = ugi;
        this.nsName = nsName;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // Both offsets are created before the table start; since getNsName is skipped, nsName is
        // used verbatim and needs no URI scheme.
        int nsName = builder.createString(this.nsName);
        int header = getRequestHeader(builder, this.nsName);
        CltNamespaceInfoRequest.startCltNamespaceInfoRequest(builder);
        CltNamespaceInfoRequest.addNsName(builder, nsName);
        CltNamespaceInfoRequest.addRequestHeader(builder, header);
        builder.finish(CltNamespaceInfoRequest.endCltNamespaceInfoRequest(builder));
        ByteBuffer bb = builder.dataBuffer();
        return bb;
    }
}
