/*
 * Captures fsck parameters for a namespace and encodes them as an NssBlockletFsckRequest
 * FlatBuffer. The constructor copies the path string, credential context and connector pointer out
 * of the JindoRequestPath into fields, the last two inherited from JniRequestWrapper. toFbBuffer
 * then writes the marker, backend path, both counts and a request header keyed by the explicit
 * nsName.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssBlockletFsckRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class BlockletFsckRequestWrapper extends JniRequestWrapper {

    private String marker;
    private String nsName;
    private int batchCount;
    private int cleanInterval;
    private String backendUri;


    public BlockletFsckRequestWrapper(UserGroupInformation ugi, String marker, String nsName,
                                      JindoRequestPath backendUri, int batchCount, int cleanInterval) {

        this.ugi = ugi;
        this.nsName = nsName;

        this.marker = marker;
        // backendUri must be non-null, since it is dereferenced three times. Only its path string
        // is encoded, while its credential context and connector pointer go into the inherited
        // fields.
        this.backendUri = backendUri.getPath();
        this.ossContext = backendUri.getOssContext();
        this.nsConnectorPtr = backendUri.getNsConnectorPtr();

        this.batchCount = batchCount;
        this.cleanInterval = cleanInterval;
    }

    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // Both strings and the header are created before the table is opened, as FlatBuffers
        // requires. A null marker or backend path fails at createString.
        int markerOffset = builder.createString(marker);
        int backendUriOffset = builder.createString(backendUri);

        // Unlike the path-based wrappers, the header uses the nsName given to the constructor
        // instead of one derived with getNsName.
        int requestHeaderOffset = getRequestHeader(builder, this.nsName);

        NssBlockletFsckRequest.startNssBlockletFsckRequest(builder);
        NssBlockletFsckRequest.addMarker(builder, markerOffset);
        // Both counts are written as plain ints exactly as given, with no range check.
        NssBlockletFsckRequest.addBatchCount(builder, this.batchCount);
        NssBlockletFsckRequest.addCleanInterval(builder, this.cleanInterval);
        NssBlockletFsckRequest.addRequestHeader(builder, requestHeaderOffset);
        NssBlockletFsckRequest.addBackendUri(builder, backendUriOffset);
        builder.finish(NssBlockletFsckRequest.endNssBlockletFsckRequest(builder));

        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
