/*
 * Encodes the setting of one extended attribute on a path as an NssFileletSetXattrRequest. The
 * message carries the attribute name and value as strings, plus a request header. The constructor
 * captures the path and connection state. toFbBuffer serializes them with the strings built first
 * and the table built second.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSetXattrRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSetXattrRequestWrapper extends JniRequestWrapper {
    private String path;
    private String name;
    private String value;

    public FileletSetXattrRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, String name, String value) {
        this.ugi = ugi;
        this.path = path.getPath();
        ossContext = path.getOssContext();
        nsConnectorPtr = path.getNsConnectorPtr();
        this.name = name;
        this.value = value;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder flatBufferBuilder = new JbootFlatBufferBuilder();
        int pathOffset = flatBufferBuilder.createString(path);
        // The path, name and value each become a separate string before the table opens. The add
        // calls below decide which field each offset fills, not the order of these calls.
        int nameOffset = flatBufferBuilder.createString(name);
        int valueOffset = flatBufferBuilder.createString(value);
        // The namespace name for the header is derived from the stored path.
        int requestHeader = getRequestHeader(flatBufferBuilder, getNsName(path));
        NssFileletSetXattrRequest.startNssFileletSetXattrRequest(flatBufferBuilder);
        NssFileletSetXattrRequest.addPath(flatBufferBuilder, pathOffset);
        NssFileletSetXattrRequest.addName(flatBufferBuilder, nameOffset);
        NssFileletSetXattrRequest.addValue(flatBufferBuilder, valueOffset);
        NssFileletSetXattrRequest.addRequestHeader(flatBufferBuilder, requestHeader);
        flatBufferBuilder.finish(NssFileletSetXattrRequest.endNssFileletSetXattrRequest(flatBufferBuilder));

        // The returned buffer starts at the finished message and holds only the encoded request.
        ByteBuffer buf = flatBufferBuilder.dataBuffer();
        return buf;
    }
}
