/*
 * Encodes an NssFileletSummaryRequest FlatBuffer for a path with an optional batch size and a
 * recursive flag that the constructor always sets to false.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletSummaryRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSummaryRequestWrapper extends JniRequestWrapper {
    private String path;
    private int batchSize;
    private boolean recursive;

    public FileletSummaryRequestWrapper(UserGroupInformation ugi, String path, int batchSize) {
        this.ugi = ugi;
        this.path = path;
        this.batchSize = batchSize;
        this.recursive = false;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int path = builder.createString(this.path);
        int header = getRequestHeader(builder, getNsName(this.path));
        NssFileletSummaryRequest.startNssFileletSummaryRequest(builder);
        NssFileletSummaryRequest.addPath(builder, path);
        // A zero or negative batchSize leaves the field out of the table, so a reader sees the
        // schema default; for example, 0 omits it while 500 is written as 500.
        if (batchSize > 0)
            NssFileletSummaryRequest.addBatchSize(builder, batchSize);
        NssFileletSummaryRequest.addRequestHeader(builder, header);
        // Added after the header; field order inside an open table does not change the encoded
        // meaning.
        NssFileletSummaryRequest.addRecursive(builder, recursive);
        builder.finish(NssFileletSummaryRequest.endNssFileletSummaryRequest(builder));
        ByteBuffer bb = builder.dataBuffer();
        return bb;
    }
}
