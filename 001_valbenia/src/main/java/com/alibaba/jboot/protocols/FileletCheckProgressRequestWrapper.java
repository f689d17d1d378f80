/*
 * Packs a check-progress query for one path, with a detailed flag, into a FlatBuffers request. The
 * constructor stores the values, and toFbBuffer writes the path string and the request header
 * first, then opens the table and fills in its fields. Each call uses a new builder.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssCheckProgressRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletCheckProgressRequestWrapper extends JniRequestWrapper {
    private String path;
    private boolean detailed;

    public FileletCheckProgressRequestWrapper(UserGroupInformation ugi, String path, boolean detailed) {
        this.ugi = ugi;
        this.path = path;
        this.detailed = detailed;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // The header is built from the namespace name taken from the path. Like the path string,
        // it has to be complete before the request table is opened.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssCheckProgressRequest.startNssCheckProgressRequest(builder);
        NssCheckProgressRequest.addPath(builder, pathOffset);
        // detailed is a plain inline boolean, so it needs no offset created in advance.
        NssCheckProgressRequest.addDetailed(builder, detailed);
        NssCheckProgressRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssCheckProgressRequest.endNssCheckProgressRequest(builder));
        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }

}
