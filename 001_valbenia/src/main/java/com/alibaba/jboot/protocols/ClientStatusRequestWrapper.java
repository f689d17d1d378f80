/*
 * Builds a CltStatusRequest FlatBuffer that asks about one path and passes lsExtend through as a
 * flag. The path string and the request header are written before the table is opened, as
 * FlatBuffers requires. The header's namespace comes from the same path, and the finished buffer
 * is returned for the native call.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltStatusRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientStatusRequestWrapper extends JniRequestWrapper {
    private String path;
    private boolean lsExtend;

    public ClientStatusRequestWrapper(UserGroupInformation ugi, String path, boolean lsExtend) {
        this.ugi = ugi;
        this.path = path;
        this.lsExtend = lsExtend;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();
        int pathOffset = mbb.createString(path);

        int headerOffset = getRequestHeader(mbb, getNsName(path));

        CltStatusRequest.startCltStatusRequest(mbb);
        CltStatusRequest.addPath(mbb, pathOffset);
        // lsExtend is stored in the schema field named lsExtended; the two names differ only here.
        CltStatusRequest.addLsExtended(mbb, lsExtend);
        CltStatusRequest.addRequestHeader(mbb, headerOffset);
        int req = CltStatusRequest.endCltStatusRequest(mbb);

        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
