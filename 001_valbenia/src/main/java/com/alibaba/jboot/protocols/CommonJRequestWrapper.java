/*
 * Builds a request whose table carries only a request header, encoded with the
 * CltAbortUploadRequest schema type. The path contributes only through getNsName, which sets the
 * header's namespace; no string from it is written into the table.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltAbortUploadRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class CommonJRequestWrapper extends JniRequestWrapper {
    private String path;

    public CommonJRequestWrapper(UserGroupInformation ugi, String path) {
        this.ugi = ugi;
        this.path = path;
    }


    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();
        // No createString call comes before the header here, because this table has no string
        // fields.
        int headerOffset = getRequestHeader(mbb, getNsName(path));

        CltAbortUploadRequest.startCltAbortUploadRequest(mbb);
        CltAbortUploadRequest.addRequestHeader(mbb, headerOffset);
        int req = CltAbortUploadRequest.endCltAbortUploadRequest(mbb);
        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
