/*
 * Encodes a finalize request naming a path, an inode id and a size into a FlatBuffers buffer. The
 * inode id travels as a string and the size as a 64-bit scalar. Strings and the header are written
 * before the table opens, and the table then links them by offset. toFbBuffer starts a new builder
 * each time, so it has no state shared between calls.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletFinalizeRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletFinalizeRequestWrapper extends JniRequestWrapper {
    private String path;
    /**
     * Held and sent as text, not as a number, so whatever form the caller passes reaches the
     * request unchanged.
     */
    private String inodeId;
    /**
     * A long, so sizes beyond the int range are encoded without truncation.
     */
    private long size;

    public FileletFinalizeRequestWrapper(UserGroupInformation ugi,
                                         String path,
                                         String inodeId,
                                         long size){
        this.ugi = ugi;
        this.path = path;
        this.inodeId = inodeId;
        this.size = size;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        int inodeIdOffset = builder.createString(inodeId);
        // Built last among the prerequisite objects. Its position relative to the strings does not
        // matter, but it must come before the table starts.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletFinalizeRequest.startNssFileletFinalizeRequest(builder);
        NssFileletFinalizeRequest.addPath(builder, pathOffset);
        NssFileletFinalizeRequest.addInodeId(builder, inodeIdOffset);
        NssFileletFinalizeRequest.addSize(builder, size);
        NssFileletFinalizeRequest.addRequestHeader(builder, requestHeaderOffset);

        builder.finish(NssFileletFinalizeRequest.endNssFileletFinalizeRequest(builder));
        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }
}
