/*
 * Encodes a permission change on a path as an NssFileletSetPermissionRequest. The mode bits and a
 * separate delta travel as 16-bit fields, together with a recursive flag and a request header. The
 * constructor captures the path and connection state from the JindoRequestPath. toFbBuffer builds
 * a fresh buffer from them each time it is called.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSetPermissionRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSetPermissionRequestWrapper extends JniRequestWrapper {
    private String path;
    private short permission;
    /**
     * Both short values are written exactly as given; this class neither checks them nor combines
     * them.
     */
    private short permissionDelta;
    private boolean recursive;

    public FileletSetPermissionRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, short permission, short permissionDelta, boolean recursive) {
        this.ugi = ugi;
        this.path = path.getPath();
        ossContext = path.getOssContext();
        nsConnectorPtr = path.getNsConnectorPtr();
        this.permission = permission;
        this.permissionDelta = permissionDelta;
        this.recursive = recursive;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder flatBufferBuilder = new JbootFlatBufferBuilder();
        // Only the path needs an out-of-line string. The scalar fields are written inline once the
        // table is open.
        int pathOffset = flatBufferBuilder.createString(path);
        // The header offset must exist before the table starts, for the same reason as the path
        // string.
        int requestHeader = this.getRequestHeader(flatBufferBuilder, getNsName(path));
        NssFileletSetPermissionRequest.startNssFileletSetPermissionRequest(flatBufferBuilder);
        NssFileletSetPermissionRequest.addPath(flatBufferBuilder, pathOffset);
        NssFileletSetPermissionRequest.addPermission(flatBufferBuilder, this.permission);
        NssFileletSetPermissionRequest.addPermissionDelta(flatBufferBuilder, this.permissionDelta);
        NssFileletSetPermissionRequest.addRecursive(flatBufferBuilder, this.recursive);
        NssFileletSetPermissionRequest.addRequestHeader(flatBufferBuilder, requestHeader);
        // finish records the root table offset, so a reader can decode the buffer from its start
        // as an NssFileletSetPermissionRequest.
        flatBufferBuilder.finish(NssFileletSetPermissionRequest.endNssFileletSetPermissionRequest(flatBufferBuilder));

        ByteBuffer buf = flatBufferBuilder.dataBuffer();
        return buf;
    }
}
