/*
 * Checks the two-step commit of the Flink output stream against OSS. A write context is built by
 * hand from a filelet system, credentials and a blocklet writer, and three bytes are written
 * before the stream is closed. The object must not exist until the direct client completes the
 * stream's pending multipart upload. After that it must read back as the same three bytes.
 */
package com.aliyun.emr.shade.fs._36ecf.oss.flink;

import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.ali_fs._36ecf.OssFileletSystem;
import com.aliyun.emr.shade.ali_fs._36ecf.OssFlushContext;
import com.aliyun.emr.shade.fs._36ecf.oss.commit.magic.OssDirectClient;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.junit.Test;

import java.io.File;
import java.net.URI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

public class JindoFlinkOutputStreamTest {

    /** The stream leaves an uncommitted upload whose pending commit the direct client completes. */
    @Test
    public void aClosedStreamIsCommittedByItsPendingCommit() throws Exception {
        // nanoTime in the bucket part keeps separate runs from reading each other's objects.
        String path = "oss://flink" + System.nanoTime() + "/out/part-0";
        OssCredentialContext credentials = new OssCredentialContext();
        credentials.accessKeyId = "id";
        credentials.accessKeySecret = "secret";
        OssFileletSystem fileletSystem = new OssFileletSystem();
        JindoFlinkOutputStream.OssFlinkWriteContext context = new JindoFlinkOutputStream.OssFlinkWriteContext();
        context.path = path;
        context.bucket = URI.create(path).getHost();
        context.ossFileletSystem = fileletSystem;
        // This writer is passed to create below, whose reply also gives the buffer size the stream
        // uses.
        context.jbootWriter = new JbootBlockletWriter(fileletSystem.getUgi(), path);
        OssFlushContext flush = new OssFlushContext();
        flush.flushStagingPath = "tmp";
        context.bufferSize = fileletSystem.create(new JindoRequestPath(path, credentials), context.jbootWriter,
                "Standard", flush, 4096).bufferSize();

        JindoFlinkOutputStream out = new JindoFlinkOutputStream(context);
        out.write(new byte[] {4, 5, 6});
        out.close();

        Configuration conf = new Configuration();
        // The file system used for the checks takes its OSS settings from the conf directory one
        // level above the working directory.
        conf.addResource(new Path(new File("../conf/core-site.xml").getAbsolutePath()));
        try (FileSystem fs = FileSystem.newInstance(URI.create(path), conf)) {
            // Before the commit, the closed stream must have left nothing visible at the path.
            assertFalse(fs.exists(new Path(path)));
            new OssDirectClient(fileletSystem, credentials).completeMultipartUpload(out.getPendingCommit());
            byte[] back = new byte[3];
            try (FSDataInputStream in = fs.open(new Path(path))) {
                in.readFully(back);
            }
            assertArrayEquals(new byte[] {4, 5, 6}, back);
        }
    }
}
