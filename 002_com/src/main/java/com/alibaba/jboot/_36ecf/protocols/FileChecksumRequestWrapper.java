/*
 * Builds a FlatBuffers file-checksum request for a path, carrying an algorithm code and a block
 * size. The constructor takes both values from the caller and fills the inherited identity and
 * path context. toFbBuffer encodes the path, the two scalars and a header whose namespace comes
 * from the path.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltFileChecksumRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileChecksumRequestWrapper extends JniRequestWrapper {

    private String  path;
    private byte    algorithm = 1;
    /**
     * 128L * 1024L * 1024L is 134,217,728 bytes. The constructor assigns both this field and
     * algorithm from its arguments.
     */
    private long    blockSize = 128L * 1024L * 1024L; //default 128M


    public FileChecksumRequestWrapper(UserGroupInformation ugi,
                                      JindoRequestPath jindoRequestPath, byte algorithm,
                                      long blockSize) {
        this.ugi = ugi;
        this.path = jindoRequestPath.getPath();
        this.ossContext = jindoRequestPath.getOssContext();
        this.nsConnectorPtr = jindoRequestPath.getNsConnectorPtr();
        this.algorithm = algorithm;
        this.blockSize = blockSize;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and the header have to exist in the builder before the checksum table is
        // opened.
        int pathOffset = builder.createString(path);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        CltFileChecksumRequest.startCltFileChecksumRequest(builder);
        CltFileChecksumRequest.addPath(builder, pathOffset);
        // The algorithm is sent as the raw byte the caller gave, with no range check here. The
        // block size is sent as a long, unchanged.
        CltFileChecksumRequest.addAlgorithm(builder, algorithm);
        CltFileChecksumRequest.addBlockSize(builder, blockSize);
        CltFileChecksumRequest.addRequestHeader(builder, requestHeaderOffset);
        int offset = CltFileChecksumRequest
                .endCltFileChecksumRequest(builder);
        builder.finish(offset);
        ByteBuffer requestBuffer = builder.dataBuffer();
        return requestBuffer;
    }
}
