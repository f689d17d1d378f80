/*
 * Serializes accelerator query parameters into a two-level FlatBuffer. An inner AcceleratorInfo
 * table is finished in its own builder, and its finished bytes are then embedded as a byte vector
 * in an outer AcceleratorInfoRequest together with a request header. The constructor only stores
 * its arguments, including the credential context in the inherited ossContext field; all encoding
 * happens in toFbBuffer. The three byte arrays and filedNames are optional and are left out of the
 * table when null, while the address, path and time zone are always written.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AcceleratorInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AcceleratorInfoRequest;

import java.nio.ByteBuffer;

public class AcceleratorInfoRequestWrapper extends JniRequestWrapper {
    private String acceleratorAddress;
    private String path;
    private String timeZone;
    /**
     * These three arrays are written as raw byte vectors, not as text, and each may be null.
     */
    private byte[] filterBytes;
    private byte[] projectBytes;
    private byte[] projectSchemaBytes;
    private String[] filedNames;
    private long uuid;
    private long start;
    private long length;
    private boolean hasComplexType;
    private boolean needInitLog;

    public AcceleratorInfoRequestWrapper(
            String acceleratorAddress,
            String path,
            byte[] filterBytes,
            byte[] projectBytes,
            byte[] projectSchemaBytes,
            String[] filedNames,
            boolean hasComplexType,
            String timeZone,
            long uuid,
            long start,
            long length,
            boolean needInitLog,
            OssCredentialContext ossCredentialContext
    ) {
        this.acceleratorAddress = acceleratorAddress;
        this.path = path;
        this.filterBytes = filterBytes;
        this.projectBytes = projectBytes;
        this.projectSchemaBytes = projectSchemaBytes;
        this.filedNames = filedNames;
        this.uuid = uuid;
        this.start = start;
        this.length = length;
        this.hasComplexType = hasComplexType;
        this.timeZone = timeZone;
        this.needInitLog = needInitLog;
        // ossContext is a field inherited from JniRequestWrapper, not one declared here.
        this.ossContext = ossCredentialContext;
    }

    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();

        // All strings and vectors must be created before startAcceleratorInfo, because a
        // FlatBuffers table cannot be opened while another object is being built. A null address,
        // path or time zone fails here, since createString reads the length.
        int acceleratorAddressOffset = builder.createString(acceleratorAddress);
        int pathOffset = builder.createString(path);
        // Zero is only a placeholder offset; it is never added, because the matching add call
        // below is guarded by the same null check.
        int filterBytesOffset = 0;
        if (filterBytes != null) {
            // Raw bytes go in through the ByteBuffer overload, which also passes the wrapping
            // buffer to releaseByteBuffer.
            filterBytesOffset = builder.createString(ByteBuffer.wrap(filterBytes));
        }
        int projectBytesOffset = 0;
        if (projectBytes != null) {
            projectBytesOffset = builder.createString(ByteBuffer.wrap(projectBytes));
        }
        int projectSchemaBytesOffset = 0;
        if (projectSchemaBytes != null) {
            projectSchemaBytesOffset = builder.createString(ByteBuffer.wrap(projectSchemaBytes));
        }
        int timeZoneBytesOffset = builder.createString(timeZone);
        int filedNamesOffset = 0;
        if (filedNames != null) {
            // Each name first becomes its own string, then the offsets are gathered into one
            // vector; two names give two offsets in data.
            int[] data = new int[filedNames.length];
            for (int i = 0; i < data.length; ++i) {
                data[i] = builder.createString(filedNames[i]);
            }
            filedNamesOffset = AcceleratorInfo.createFiledNamesVector(builder, data);
        }

        // From here until endAcceleratorInfo, only scalars and previously created offsets may be
        // added.
        AcceleratorInfo.startAcceleratorInfo(builder);
        AcceleratorInfo.addAcceleratorAddress(builder, acceleratorAddressOffset);
        AcceleratorInfo.addPath(builder, pathOffset);
        // These guards mirror the ones above, so absent fields are simply missing from the table
        // and read back as defaults.
        if (filterBytes != null) {
            AcceleratorInfo.addFilterBytes(builder, filterBytesOffset);
        }
        if (projectBytes != null) {
            AcceleratorInfo.addProjectBytes(builder, projectBytesOffset);
        }
        if (projectSchemaBytes != null) {
            AcceleratorInfo.addProjectSchemaBytes(builder, projectSchemaBytesOffset);
        }
        if (filedNames != null) {
            AcceleratorInfo.addFiledNames(builder, filedNamesOffset);
        }
        AcceleratorInfo.addTimeZone(builder, timeZoneBytesOffset);
        AcceleratorInfo.addUuid(builder, uuid);
        AcceleratorInfo.addStart(builder, start);
        AcceleratorInfo.addLength(builder, length);
        AcceleratorInfo.addHasComplexType(builder, hasComplexType);
        AcceleratorInfo.addNeedInitLog(builder, needInitLog);

        // finish writes the root offset, so dataBuffer returns a self-contained AcceleratorInfo
        // buffer.
        builder.finish(AcceleratorInfo.endAcceleratorInfo(builder));

        // A second builder is needed because the first is already finished. Its bytes are copied
        // in as an opaque byte vector, and the reader must parse the nested table on its own.
        JbootFlatBufferBuilder builderRequest = new JbootFlatBufferBuilder();

        // The header is built before the outer table is opened, with a constant string rather than
        // a namespace derived from path.
        int requestHeaderOffset = getRequestHeader(builderRequest, "test");
        // The inner builder's data buffer is handed to releaseByteBuffer right after this copy, so
        // it is not read again.
        int acceleratorInfoOffset = builderRequest.createString(builder.dataBuffer());

        AcceleratorInfoRequest.startAcceleratorInfoRequest(builderRequest);

        AcceleratorInfoRequest.addRequestHeader(builderRequest, requestHeaderOffset);
        AcceleratorInfoRequest.addAccelerator(builderRequest, acceleratorInfoOffset);

        builderRequest.finish(AcceleratorInfoRequest.endAcceleratorInfoRequest(builderRequest));

        // The returned buffer holds the finished outer request; the inner table is reached through
        // its accelerator byte vector.
        ByteBuffer buffer = builderRequest.dataBuffer();

        return buffer;
    }
}
