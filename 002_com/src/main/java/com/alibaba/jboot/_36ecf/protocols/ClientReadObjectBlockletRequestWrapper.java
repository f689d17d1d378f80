/*
 * Serializes a blocklet read request. The path, blob id, part number and length go into one
 * FlatBuffers table beside the common request header, together with the name and id of a block
 * bufferlet. Only that name and id are written, not the bufferlet's contents, so the bufferlet is
 * named by reference only.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.buffer.BlockBufferlet;
import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltReadObjectBlockletRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientReadObjectBlockletRequestWrapper extends JniRequestWrapper {

    private String path;

    private String blobId;
    private int partNum;
    private long length;
    /**
     * Package-private, unlike the other fields. It is dereferenced only in toFbBuffer, so a null
     * bufferlet passes the constructor and fails later with NullPointerException.
     */
    BlockBufferlet blockBufferlet;

    public ClientReadObjectBlockletRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, String blobId, int partNum, long length,
                                                  BlockBufferlet blockBufferlet) {
        this.ugi = ugi;
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
        this.nsConnectorPtr = path.getNsConnectorPtr();
        this.blobId = blobId;
        this.partNum = partNum;
        this.length = length;
        this.blockBufferlet = blockBufferlet;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(this.path);
        int blobIdOffset = builder.createString(this.blobId);
        // The bufferlet name becomes a string offset before the table opens, while the id is a
        // plain int written directly as a scalar field.
        int bufferGroupNameOffset = builder.createString(this.blockBufferlet.getName());
        int bufferletId = this.blockBufferlet.getId();

        // The header is also built ahead of startCltReadObjectBlockletRequest, because FlatBuffers
        // cannot create objects inside an open table.
        int requestHeaderOffset = this.getRequestHeader(builder, getNsName(path));

        CltReadObjectBlockletRequest.startCltReadObjectBlockletRequest(builder);
        CltReadObjectBlockletRequest.addPath(builder, pathOffset);
        CltReadObjectBlockletRequest.addBlobId(builder, blobIdOffset);
        CltReadObjectBlockletRequest.addPartNum(builder, partNum);
        CltReadObjectBlockletRequest.addLength(builder, length);
        CltReadObjectBlockletRequest.addBufferGroupName(builder, bufferGroupNameOffset);
        CltReadObjectBlockletRequest.addBlockBufferletId(builder, bufferletId);
        CltReadObjectBlockletRequest.addRequestHeader(builder, requestHeaderOffset);

        int orc = CltReadObjectBlockletRequest.endCltReadObjectBlockletRequest(builder);
        builder.finish(orc);
        ByteBuffer buffer = builder.dataBuffer();

        return buffer;
    }
}
