/*
 * Packs a compression-policy change for a path into an NssFileletSetCompressionRequest FlatBuffer,
 * with a recursive flag, a one-byte compression type and the shared request header whose namespace
 * is derived from the path.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletSetCompressionRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSetCompressionPolicyRequestWrapper extends JniRequestWrapper {
    private String path;
    private boolean recursive;
    private byte compressionType;

    public FileletSetCompressionPolicyRequestWrapper(UserGroupInformation ugi, String path, boolean recursive, byte compressionType) {
        this.ugi = ugi;
        this.path = path;
        this.recursive = recursive;
        this.compressionType = compressionType;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The local int shadows the path field and holds the string's offset in the builder, while
        // this.path still holds the text that getNsName parses below.
        int path = builder.createString(this.path);
        int header = getRequestHeader(builder, getNsName(this.path));
        NssFileletSetCompressionRequest.startNssFileletSetCompressionRequest(builder);
        NssFileletSetCompressionRequest.addPath(builder, path);
        NssFileletSetCompressionRequest.addRecursive(builder, this.recursive);
        // compressionType is copied as a raw byte; nothing here checks its value.
        NssFileletSetCompressionRequest.addCompressionType(builder, this.compressionType);
        NssFileletSetCompressionRequest.addRequestHeader(builder, header);
        builder.finish(NssFileletSetCompressionRequest.endNssFileletSetCompressionRequest(builder));
        ByteBuffer bb = builder.dataBuffer();
        return bb;
    }
}
