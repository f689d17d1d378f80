/*
 * Builds a ServerlessWrite2Request that reports a batch of files for a job. Three parallel lists
 * describe the files by index: paths, fileIds and sizes. toFbBuffer first serializes them into a
 * separate ManifestRecords buffer. It then copies those bytes into the outer request as a string
 * field, alongside the job id and the request header.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ManifestRecord;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ManifestRecords;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessWrite2Request;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletWrite2RequestWrapper extends JniRequestWrapper {

    /**
     * Index i of paths, fileIds and sizes describes the same file. The size of paths decides how
     * many records are written.
     */
    private List<String> paths;

    private List<Long> fileIds;

    private List<Long> sizes;

    private String jobId;

    /**
     * Used only to derive the namespace name for the header; the file list travels in paths.
     */
    private String path;

    public FileletWrite2RequestWrapper(UserGroupInformation ugi, JindoRequestPath path, String jobId,
                                       List<String> paths, List<Long> fileIds, List<Long> sizes) {
        this.ugi = ugi;
        this.jobId = jobId;
        this.paths = paths;
        this.fileIds = fileIds;
        this.sizes = sizes;
        this.path = path.getPath();
        ossContext = path.getOssContext();
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder flatBufferBuilder = new JbootFlatBufferBuilder();
        int requestHeader = getRequestHeader(flatBufferBuilder, getNsName(path));
        int jobIdOffset = flatBufferBuilder.createString(jobId);
        // A second builder is needed because the records are finished as their own root object and
        // embedded as bytes, not as a table inside the outer message.
        FlatBufferBuilder recordsBuilder = new JbootFlatBufferBuilder();
        // Example: two paths give two record offsets, and an empty list gives an empty vector. If
        // fileIds or sizes is shorter than paths, get(i) throws, and a null Long fails when it is
        // unboxed.
        int[] record = new int[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            String tmppath = paths.get(i);
            int tmppathoffset = recordsBuilder.createString(tmppath);
            int offset = ManifestRecord.createManifestRecord(recordsBuilder, tmppathoffset,
                fileIds.get(i), sizes.get(i));
            record[i] = offset;
        }

        // The offsets keep the order of paths, so record i in the vector matches paths.get(i).
        int recordsoffset = recordsBuilder.createVectorOfTables(record);
        ManifestRecords.startManifestRecords(recordsBuilder);
        ManifestRecords.addRecords(recordsBuilder, recordsoffset);
        recordsBuilder.finish(ManifestRecords.endManifestRecords(recordsBuilder));

        // createString(ByteBuffer) copies the remaining bytes of the finished records buffer,
        // starting at the ManifestRecords root, into the outer builder. This must happen before
        // the outer table opens.
        int offset = flatBufferBuilder.createString(recordsBuilder.dataBuffer());
        ServerlessWrite2Request.startServerlessWrite2Request(flatBufferBuilder);
        ServerlessWrite2Request.addJobId(flatBufferBuilder, jobIdOffset);
        ServerlessWrite2Request.addRequestHeader(flatBufferBuilder, requestHeader);
        ServerlessWrite2Request.addRecords(flatBufferBuilder, offset);
        flatBufferBuilder.finish(ServerlessWrite2Request.endServerlessWrite2Request(flatBufferBuilder));

        ByteBuffer buf = flatBufferBuilder.dataBuffer();
        return buf;
    }
}
