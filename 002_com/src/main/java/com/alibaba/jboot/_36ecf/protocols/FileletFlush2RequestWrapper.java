package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ManifestRecord;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ManifestRecords;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessWrite2Request;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.hadoop.security.UserGroupInformation;

/**
 * Builds the write request for a job. It takes no JindoRequestPath, so only ugi is set among the
 * inherited fields.
 */
public class FileletFlush2RequestWrapper extends JniRequestWrapper {

    private List<String> paths;
    private List<String> fileIds;
    private List<Long> sizes;
    private String jobId;

    /**
     * paths, fileIds and sizes are parallel lists, read by the same index. fileIds and sizes need
     * at least paths.size() entries, or get(i) throws.
     */
    FileletFlush2RequestWrapper(UserGroupInformation ugi, String jobId, List<String> paths,
        List<String> fileIds, List<Long> sizes) {
        this.ugi = ugi;
        this.jobId = jobId;
        this.paths = paths;
        this.fileIds = fileIds;
        this.sizes = sizes;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The header gets the empty namespace name, as there is no path here to derive one from.
        int requestHeaderOffset = getRequestHeader(builder, EMPTY_NS_NAME);
        int jobIdOffset = builder.createString(jobId);
        // Records are finished in a builder of their own and embedded as bytes. Every string and
        // record is made before the table that holds it is started, as FlatBuffers requires.
        FlatBufferBuilder recordsBuilder = new JbootFlatBufferBuilder();
        int[] recordOffsets = new int[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            // A null size throws when unboxed, and an id that is not a number fails to parse.
            int pathOffset = recordsBuilder.createString(paths.get(i));
            recordOffsets[i] = ManifestRecord.createManifestRecord(recordsBuilder, pathOffset,
                    Long.parseLong(fileIds.get(i)), sizes.get(i));
        }
        int recordsVectorOffset = recordsBuilder.createVectorOfTables(recordOffsets);
        ManifestRecords.startManifestRecords(recordsBuilder);
        ManifestRecords.addRecords(recordsBuilder, recordsVectorOffset);
        recordsBuilder.finish(ManifestRecords.endManifestRecords(recordsBuilder));
        int recordsOffset = builder.createString(recordsBuilder.dataBuffer());
        ServerlessWrite2Request.startServerlessWrite2Request(builder);
        ServerlessWrite2Request.addJobId(builder, jobIdOffset);
        ServerlessWrite2Request.addRequestHeader(builder, requestHeaderOffset);
        ServerlessWrite2Request.addRecords(builder, recordsOffset);
        builder.finish(ServerlessWrite2Request.endServerlessWrite2Request(builder));
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
