/*
 * Packs a set-extended-attribute request into an NssFileletSetXattrRequest FlatBuffer: target
 * path, attribute name and value, all as strings, plus the request header routed by the path's
 * namespace.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssFileletSetXattrRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSetXattrRequestWrapper extends JniRequestWrapper {
    private String path;
    private String name;
    private String value;

    public FileletSetXattrRequestWrapper(UserGroupInformation ugi, String path, String name, String value) {
        this.ugi = ugi;
        this.path = path;
        this.name = name;
        this.value = value;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int path = builder.createString(this.path);
        int name = builder.createString(this.name);
        // The value is sent as a string, which the builder encodes as UTF-8; all three strings
        // precede the table start, as FlatBuffers requires.
        int value = builder.createString(this.value);
        int header = getRequestHeader(builder, getNsName(this.path));
        NssFileletSetXattrRequest.startNssFileletSetXattrRequest(builder);
        NssFileletSetXattrRequest.addPath(builder, path);
        NssFileletSetXattrRequest.addName(builder, name);
        NssFileletSetXattrRequest.addValue(builder, value);
        NssFileletSetXattrRequest.addRequestHeader(builder, header);
        builder.finish(NssFileletSetXattrRequest.endNssFileletSetXattrRequest(builder));
        ByteBuffer bb = builder.dataBuffer();
        return bb;
    }
}
