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
        // The header gets a null namespace name, as there is no path here to derive one from.
        int requestHeaderOffset = getRequestHeader(builder, null);
        int jobIdOffset = builder.createString(jobId);
        ServerlessWrite2Request.startServerlessWrite2Request(builder);
        ServerlessWrite2Request.addJobId(builder, jobIdOffset);
        ServerlessWrite2Request.addRequestHeader(builder, requestHeaderOffset);
        FlatBufferBuilder recordsBuilder = new JbootFlatBufferBuilder();
        ManifestRecords.startManifestRecords(recordsBuilder);
        for (int i = 0; i < paths.size(); i++) {
            // Each record is finished in its own builder and copied as bytes into the records
            // builder. A null size throws when unboxed.
            FlatBufferBuilder recordBuilder = new JbootFlatBufferBuilder();
            ManifestRecord.startManifestRecord(recordBuilder);
            int pathOffset = recordBuilder.createString(paths.get(i));
            int idOffset = recordBuilder.createString(fileIds.get(i));
            ManifestRecord.addFileName(recordBuilder, pathOffset);
            ManifestRecord.addId(recordBuilder, idOffset);
            ManifestRecord.addSize(recordBuilder, sizes.get(i));
            recordBuilder.finish(ManifestRecord.endManifestRecord(recordBuilder));
            int recordOffset = recordsBuilder.createString(recordBuilder.dataBuffer());
            ManifestRecords.addRecords(recordsBuilder, recordOffset);
        }
        recordsBuilder.finish(ManifestRecords.endManifestRecords(recordsBuilder));
        // The finished records buffer is embedded as a byte string in the request.
        int recordsOffset = builder.createString(recordsBuilder.dataBuffer());
        ServerlessWrite2Request.addRecords(builder, recordsOffset);
        builder.finish(ServerlessWrite2Request.endServerlessWrite2Request(builder));
        ByteBuffer buffer = builder.dataBuffer();
        return buffer;
    }
}
