/*
 * Encodes a change of a path's owning user and group, optionally recursive, as an
 * NssFileletSetOwnerRequest FlatBuffers message. The constructor copies the path string and the
 * connection state from the JindoRequestPath into fields. Some of those fields are inherited from
 * JniRequestWrapper. toFbBuffer encodes the stored values with a request header into a new buffer
 * on each call.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSetOwnerRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSetOwnerRequestWrapper extends JniRequestWrapper {
    private String path;
    private String username;
    private String groupName;
    private boolean recursive;

    public FileletSetOwnerRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, String username, String groupName, boolean recursive) {
        this.ugi = ugi;
        this.path = path.getPath();
        ossContext = path.getOssContext();
        nsConnectorPtr = path.getNsConnectorPtr();
        this.username = username;
        this.groupName = groupName;
        this.recursive = recursive;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder flatBufferBuilder = new JbootFlatBufferBuilder();
        // The three strings and the header are created before startNssFileletSetOwnerRequest
        // because FlatBuffers cannot build a nested object while a table is open. Their offsets
        // are attached as fields afterwards.
        int pathOffset = flatBufferBuilder.createString(path);
        int usernameOffset = flatBufferBuilder.createString(username);
        int groupNameOffset = flatBufferBuilder.createString(groupName);
        // The namespace name in the header comes from the stored path, through the inherited
        // getNsName.
        int requestHeader = this.getRequestHeader(flatBufferBuilder, getNsName(path));
        NssFileletSetOwnerRequest.startNssFileletSetOwnerRequest(flatBufferBuilder);
        NssFileletSetOwnerRequest.addPath(flatBufferBuilder, pathOffset);
        NssFileletSetOwnerRequest.addUsername(flatBufferBuilder, usernameOffset);
        NssFileletSetOwnerRequest.addGroupName(flatBufferBuilder, groupNameOffset);
        NssFileletSetOwnerRequest.addRecursive(flatBufferBuilder, this.recursive);
        NssFileletSetOwnerRequest.addRequestHeader(flatBufferBuilder, requestHeader);
        flatBufferBuilder.finish(NssFileletSetOwnerRequest.endNssFileletSetOwnerRequest(flatBufferBuilder));

        // dataBuffer returns the builder's buffer positioned at the start of the finished message,
        // so the caller sees only the encoded bytes.
        ByteBuffer buf = flatBufferBuilder.dataBuffer();
        return buf;
    }
}
