/*
 * Serializes a rename request as a FlatBuffers NssFileletRenameRequest table holding the source
 * path, the destination path, two flags and the shared request header with user, namespace and
 * client IP. The namespace comes from the source path alone, so the destination path's scheme and
 * host play no part in the header.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletRenameRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletRenameRequestWrapper extends JniRequestWrapper {
    private String oldPath;
    private String newPath;
    boolean appendName;
    boolean ignoreHidden;

    public FileletRenameRequestWrapper(UserGroupInformation ugi, String oldPath, String newPath, boolean appendName, boolean ignoreHidden) {
        this.ugi = ugi;
        this.oldPath = oldPath;
        this.newPath = newPath;
        this.appendName = appendName;
        this.ignoreHidden = ignoreHidden;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // Both strings and the header must be created before startNssFileletRenameRequest, because
        // FlatBuffers cannot create nested objects while a table is open.
        int src = builder.createString(oldPath);
        int dst = builder.createString(newPath);
        // getNsName parses oldPath, so oldPath must carry a URI scheme.
        int header = getRequestHeader(builder, getNsName(oldPath));
        NssFileletRenameRequest.startNssFileletRenameRequest(builder);
        NssFileletRenameRequest.addSrcPath(builder, src);
        NssFileletRenameRequest.addDstPath(builder, dst);
        NssFileletRenameRequest.addAppendName(builder, appendName);
        NssFileletRenameRequest.addIgnoreHidden(builder, ignoreHidden);
        NssFileletRenameRequest.addRequestHeader(builder, header);
        builder.finish(NssFileletRenameRequest.endNssFileletRenameRequest(builder));
        ByteBuffer bb = builder.dataBuffer();
        return bb;
    }

}
