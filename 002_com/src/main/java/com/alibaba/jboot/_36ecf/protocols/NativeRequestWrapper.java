/*
 * Wraps four caller-supplied byte arrays into an AcceleratorNative table and sends it inside an
 * AcceleratorNativeRequest alongside the common header. The inner table is finished in one
 * builder, then copied as a byte string into a second builder that holds the outer request, so the
 * two builders are used in that order. No ugi is set, so the header's user name is always "oss".
 * Credentials come from the given OSS context.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AcceleratorNative;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AcceleratorNativeRequest;

import java.nio.ByteBuffer;

public class NativeRequestWrapper extends JniRequestWrapper {
    private byte[] metaBytes;
    private byte[] nodeBytes;
    private byte[] scanRangeBytes;
    private byte[] queryOptionBytes;

    public NativeRequestWrapper(byte [] metaBytes, byte[] nodeBytes, byte[] scanRangeBytes,
                                byte[] queryOptionBytes, OssCredentialContext context) {
        this.metaBytes = metaBytes;
        this.nodeBytes = nodeBytes;
        this.scanRangeBytes = scanRangeBytes;
        this.queryOptionBytes = queryOptionBytes;
        this.ossContext = context;
    }

    @Override
    protected ByteBuffer toFbBuffer() {

        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // A null array leaves its offset at 0 instead of creating a string.
        int metaBytesOffset = 0;
        if (metaBytes != null) {
            // ByteBuffer.wrap shares the array rather than copying it. The builder copies the
            // bytes when it creates the string.
            metaBytesOffset = builder.createString(ByteBuffer.wrap(metaBytes));
        }
        int nodeBytesOffset = 0;
        if (nodeBytes != null) {
            nodeBytesOffset = builder.createString(ByteBuffer.wrap(nodeBytes));
        }
        int rangeBytesOffset = 0;
        if (scanRangeBytes != null) {
            rangeBytesOffset = builder.createString(ByteBuffer.wrap(scanRangeBytes));
        }
        int queryOptionBytesOffset = 0;
        if(queryOptionBytes != null) {
            queryOptionBytesOffset = builder.createString(ByteBuffer.wrap(queryOptionBytes));
        }
        AcceleratorNative.startAcceleratorNative(builder);
        AcceleratorNative.addMetaBytes(builder, metaBytesOffset);
        AcceleratorNative.addNodeBytes(builder,nodeBytesOffset);
        AcceleratorNative.addRangeBytes(builder, rangeBytesOffset);
        AcceleratorNative.addQueryOptionBytes(builder, queryOptionBytesOffset);
        builder.finish(AcceleratorNative.endAcceleratorNative(builder));

        JbootFlatBufferBuilder builderRequest = new JbootFlatBufferBuilder();
        // The header is built with the literal namespace name "test" and placed in builderRequest,
        // not in builder, which is already finished.
        int requestHeaderOffset = getRequestHeader(builderRequest, "test");
        // Embeds the finished inner table as raw bytes. This happens before
        // startAcceleratorNativeRequest opens the outer table.
        int acceleratorInfoOffset = builderRequest.createString(builder.dataBuffer());
        AcceleratorNativeRequest.startAcceleratorNativeRequest(builderRequest);
        AcceleratorNativeRequest.addRequestHeader(builderRequest, requestHeaderOffset);
        AcceleratorNativeRequest.addAccelerator(builderRequest, acceleratorInfoOffset);
        builderRequest.finish(AcceleratorNativeRequest.endAcceleratorNativeRequest(builderRequest));
        ByteBuffer buffer = builderRequest.dataBuffer();
        return buffer;
    }
}
