/*
 * Encodes the initialization request for a writer as a CltWriterInitRequest FlatBuffer. It holds a
 * path, a blob id and a header for the path's namespace.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltWriterInitRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class CltWriterInitRequestWrapper extends JniRequestWrapper {
    private String path;
    private String blobId;

    public CltWriterInitRequestWrapper(UserGroupInformation ugi, String path) {
        // The two-argument form delegates with an empty blob id. Callers that have no blob id
        // therefore still get a blobId string written, as an empty string, instead of passing null
        // to createString.
        this(ugi, path, "");
    }

    public CltWriterInitRequestWrapper(UserGroupInformation ugi, String path, String blobId) {
        this.ugi = ugi;
        this.path = path;
        this.blobId = blobId;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();
        int pathOffset = mbb.createString(path);
        // Both strings are created before the header and the table. Their order relative to each
        // other does not matter; they only need to come before startCltWriterInitRequest.
        int blobIdOffset = mbb.createString(blobId);

        int headerOffset = getRequestHeader(mbb, getNsName(path));

        CltWriterInitRequest.startCltWriterInitRequest(mbb);
        CltWriterInitRequest.addPath(mbb, pathOffset);
        CltWriterInitRequest.addBlobId(mbb, blobIdOffset);
        CltWriterInitRequest.addRequestHeader(mbb, headerOffset);
        int req = CltWriterInitRequest.endCltWriterInitRequest(mbb);

        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
