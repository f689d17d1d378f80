/*
 * Turns an open request for a path, with ossOnly and dataVerify flags, into a FlatBuffers buffer.
 * The constructor stores the arguments in private fields, and toFbBuffer reads them once per call
 * when it builds a new buffer. Strings and the header come first; the flags are added as inline
 * scalars after the table opens.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletOpenRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletOpenRequestWrapper extends JniRequestWrapper{
    private String path;
    private boolean ossOnly;
    private boolean dataVerify;

    public FileletOpenRequestWrapper(UserGroupInformation ugi,
                                String path,
                                boolean ossOnly,
                                boolean dataVerify) {
        this.ugi = ugi;
        this.path = path;
        this.ossOnly = ossOnly;
        this.dataVerify = dataVerify;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // getNsName picks the namespace from the path, and the header for it must be built before
        // startNssFileletOpenRequest.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssFileletOpenRequest.startNssFileletOpenRequest(builder);
        NssFileletOpenRequest.addPath(builder, pathOffset);
        NssFileletOpenRequest.addRequestHeader(builder, requestHeaderOffset);
        // The flags are added after the offsets, but table field order is set by slot, so this
        // sequence carries no meaning.
        NssFileletOpenRequest.addOssOnly(builder, ossOnly);
        NssFileletOpenRequest.addDataVerify(builder, dataVerify);

        builder.finish(NssFileletOpenRequest.endNssFileletOpenRequest(builder));
        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }

}
