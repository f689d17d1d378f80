/*
 * Serializes a rename or move of oldPath to newPath into a FlatBuffers CltRenameRequest for the
 * native layer reached through JniRequestWrapper. The constructors only store values, and
 * toFbBuffer does the serialization. It first writes both path strings and the request header,
 * then opens the table and adds the offsets and scalar flags. The namespace in the header is taken
 * from oldPath alone, so newPath has no say in it.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.CltRenameRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientRenameRequestWrapper extends JniRequestWrapper {
    private String oldPath;
    private String newPath;
    private long copyPartSize;
    private boolean atomicRename;
    private boolean appendName;
    private boolean ignoreHidden;

    /**
     * In the short form, copyPartSize 0 and atomicRename false are set explicitly, while
     * appendName and ignoreHidden keep the Java default of false.
     */
    public ClientRenameRequestWrapper(UserGroupInformation ugi, String oldPath, String newPath) {
        this.ugi = ugi;
        this.oldPath = oldPath;
        this.newPath = newPath;
        this.copyPartSize = 0L;
        this.atomicRename = false;
    }

    public ClientRenameRequestWrapper(UserGroupInformation ugi, String oldPath, String newPath,
                                      boolean appendName, boolean ignoreHidden, long copyPartSize, boolean atomicRename) {
        this.ugi = ugi;
        this.oldPath = oldPath;
        this.newPath = newPath;
        this.copyPartSize = copyPartSize;
        this.atomicRename = atomicRename;
        this.appendName = appendName;
        this.ignoreHidden = ignoreHidden;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder mbb = new JbootFlatBufferBuilder();
        // Both strings and the header must exist before startCltRenameRequest, because FlatBuffers
        // does not allow building nested objects while a table is open.
        int oldOffset = mbb.createString(oldPath);
        int newOffset = mbb.createString(newPath);

        int headerOffset = getRequestHeader(mbb, getNsName(oldPath));

        CltRenameRequest.startCltRenameRequest(mbb);
        CltRenameRequest.addSrcPath(mbb, oldOffset);
        CltRenameRequest.addDstPath(mbb, newOffset);
        CltRenameRequest.addCopyPartSize(mbb, copyPartSize);
        CltRenameRequest.addAtomicRename(mbb, atomicRename);
        CltRenameRequest.addAppendName(mbb, appendName);
        CltRenameRequest.addIgnoreHidden(mbb, ignoreHidden);
        CltRenameRequest.addRequestHeader(mbb, headerOffset);
        int req = CltRenameRequest.endCltRenameRequest(mbb);

        // finish records the root table, so dataBuffer returns a buffer whose readable region
        // starts at the root offset.
        mbb.finish(req);
        ByteBuffer byteBuffer = mbb.dataBuffer();
        return byteBuffer;
    }
}
