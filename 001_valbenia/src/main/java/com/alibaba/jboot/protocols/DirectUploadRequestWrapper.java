/*
 * Encodes a direct upload request as a StsDirectUploadRequest FlatBuffer that names a path and a
 * blocklet id, along with a header whose namespace comes from the path. The constructor only
 * stores values. Serialization runs each time toFbBuffer is called, using a fresh builder, so
 * repeated calls return separate buffers.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.StsDirectUploadRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class DirectUploadRequestWrapper extends JniRequestWrapper {
    private String path;
    /**
     * Unlike the numeric blocklet index in the cache request, the blocklet is identified here by a
     * string, so it needs its own createString offset.
     */
    private String blockletId;

    public DirectUploadRequestWrapper(UserGroupInformation ugi, String path, String blockletId) {
        this.ugi = ugi;
        this.path = path;
        this.blockletId = blockletId;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();
        int pathOffset = mbb.createString(path);
        int blockletIdOffset = mbb.createString(blockletId);

        int headerOffset = getRequestHeader(mbb, getNsName(path));

        StsDirectUploadRequest.startStsDirectUploadRequest(mbb);
        StsDirectUploadRequest.addPath(mbb, pathOffset);
        StsDirectUploadRequest.addBlockletId(mbb, blockletIdOffset);
        StsDirectUploadRequest.addRequestHeader(mbb, headerOffset);
        int req = StsDirectUploadRequest.endStsDirectUploadRequest(mbb);

        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
