/*
 * Encodes a summary request for a path as an NssFileletSummaryRequest with an optional batch size
 * and a recursive flag. The constructor takes the batch size from the caller but fixes recursive
 * to false, so every request built here asks for a non-recursive summary. toFbBuffer writes the
 * batch size only when it is positive.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSummaryRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSummaryRequestWrapper extends JniRequestWrapper {

    private String path;

    /**
     * Zero or below means no batch size is sent.
     */
    private int batchSize;

    private boolean recursive;

    public FileletSummaryRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, int batchSize) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.batchSize = batchSize;
        nsConnectorPtr = path.getNsConnectorPtr();
        // Fixed to false; no parameter or setter in this class changes it.
        recursive = false;
        ossContext = path.getOssContext();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder flatBufferBuilder = new JbootFlatBufferBuilder();
        int pathOffset = flatBufferBuilder.createString(path);
        int requestHeader = getRequestHeader(flatBufferBuilder, getNsName(path));
        NssFileletSummaryRequest.startNssFileletSummaryRequest(flatBufferBuilder);
        NssFileletSummaryRequest.addPath(flatBufferBuilder, pathOffset);

        // Example: a batchSize of 100 writes 100. A batchSize of 0 or -5 skips addBatchSize, so a
        // reader gets the schema default for that field.
        if (batchSize > 0) {
            NssFileletSummaryRequest.addBatchSize(flatBufferBuilder, batchSize);
        }

        NssFileletSummaryRequest.addRequestHeader(flatBufferBuilder, requestHeader);
        NssFileletSummaryRequest.addRecursive(flatBufferBuilder, recursive);
        flatBufferBuilder.finish(NssFileletSummaryRequest.endNssFileletSummaryRequest(flatBufferBuilder));

        ByteBuffer byteBuffer = flatBufferBuilder.dataBuffer();
        return byteBuffer;
    }
}
