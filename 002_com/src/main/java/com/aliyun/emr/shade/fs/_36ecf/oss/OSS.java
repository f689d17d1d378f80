/*
 * Adapts JindoOssFileSystem to Hadoop's AbstractFileSystem API for the oss scheme by delegating to
 * a new instance.
 */
package com.aliyun.emr.shade.fs._36ecf.oss;

import com.aliyun.emr.shade.fs._36ecf.common.AbstractJindoShimsFileSystem;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.hadoop.classification.InterfaceAudience;
import org.apache.hadoop.classification.InterfaceStability;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.DelegateToFileSystem;
import org.apache.hadoop.fs.FileSystem;

/*
 * A OSS implementation which delegates to JindoOssFileSystem.
 */
@InterfaceAudience.Public
@InterfaceStability.Evolving
public class OSS extends DelegateToFileSystem {
    public OSS(URI theUri, Configuration conf)
            throws IOException, URISyntaxException {
        super(theUri, new JindoOssFileSystem(), conf, "oss", false);
        // Points the wrapped file system at the statistics object held by this wrapper, so both
        // count against the same object.
        this.setStatistics(super.getStatistics());
    }

    void setStatistics(FileSystem.Statistics statistics) {
        ((AbstractJindoShimsFileSystem) fsImpl).setStatistics(statistics);
    }

    @Override
    public int getUriDefaultPort() {
        // -1 means oss URIs have no default port, the same value JindoOssFileSystem.getDefaultPort
        // returns.
        return -1;
    }
}
