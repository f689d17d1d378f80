/*
 * Serializes a close request for a batch of files into a FlatBuffers buffer. Each path, file id
 * and size becomes one manifest record. The records are finished in a builder of their own, and
 * those bytes are embedded in the outer request beside the request header.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ManifestRecord;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ManifestRecords;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessClose2Request;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletClose2RequestWrapper extends JniRequestWrapper {

    /**
     * These are parallel lists: entry i of paths, fileIds and sizes describes one record, and
     * paths alone sets how many records there are.
     */
    private List<String> paths;
    private List<Long> fileIds;
    private List<Long> sizes;
    private String path;

    public FileletClose2RequestWrapper(UserGroupInformation ugi, JindoRequestPath path, List<String> paths,
                                       List<Long> fileIds, List<Long> sizes) {
        this.ugi = ugi;
        this.paths = paths;
        this.fileIds = fileIds;
        this.sizes = sizes;
        // The path string is kept so getNsName can choose the namespace name for the header.
        this.path = path.getPath();
        this.ossContext = path.getOssContext();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        int offset = 0;
        //构建records
        {
            FlatBufferBuilder recordsBuilder = new JbootFlatBufferBuilder();
            int size = paths.size();
            int[] recordOffsets = new int[size];
            // fileIds and sizes must be at least as long as paths and hold no nulls, or get or
            // longValue throws. With paths ["/a", "/b"], ids [7, 8] and sizes [10, 20], the loop
            // makes two records, ("/a", 7, 10) and ("/b", 8, 20); empty lists give an empty
            // vector.
            for (int i = 0; i < paths.size(); ++i) {
                String tmpPath = paths.get(i);
                int pathOffset = recordsBuilder.createString(tmpPath);
                recordOffsets[i] = ManifestRecord.createManifestRecord(recordsBuilder, pathOffset,
                        fileIds.get(i).longValue(), sizes.get(i).longValue());
            }
            int recordsoffset = recordsBuilder.createVectorOfTables(recordOffsets);
            ManifestRecords.startManifestRecords(recordsBuilder);
            ManifestRecords.addRecords(recordsBuilder, recordsoffset);
            recordsBuilder.finish(ManifestRecords.endManifestRecords(recordsBuilder));
            // The finished records buffer goes into a string field of the outer request, so it is
            // read back as a second FlatBuffer. It must be created before the outer table is
            // started.
            offset = builder.createString(recordsBuilder.dataBuffer());
        }
        ServerlessClose2Request.startServerlessClose2Request(builder);
        ServerlessClose2Request.addRequestHeader(builder, requestHeaderOffset);
        ServerlessClose2Request.addRecords(builder, offset);
        builder.finish(ServerlessClose2Request.endServerlessClose2Request(builder));
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
