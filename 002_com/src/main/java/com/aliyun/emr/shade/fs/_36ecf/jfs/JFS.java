/*
 * Adapts JindoFileSystem to Hadoop's AbstractFileSystem API through DelegateToFileSystem, so
 * FileContext can serve the jfs scheme. The constructor creates a fresh JindoFileSystem as the
 * delegate and hands it the statistics object kept by the wrapper.
 */
package com.aliyun.emr.shade.fs._36ecf.jfs;

import com.aliyun.emr.shade.fs._36ecf.common.AbstractJindoShimsFileSystem;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.hadoop.classification.InterfaceAudience;
import org.apache.hadoop.classification.InterfaceStability;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.DelegateToFileSystem;
import org.apache.hadoop.fs.FileSystem;

@InterfaceAudience.Public
@InterfaceStability.Evolving
public class JFS extends DelegateToFileSystem {
    /**
     * This constructor has the signature needed by
     * {@link AbstractFileSystem#createFileSystem(URI, Configuration)}.
     */
    public JFS(final URI theUri, final Configuration conf) throws IOException, URISyntaxException {
        // The final false tells DelegateToFileSystem that the URI authority is not required.
        super(theUri, new JindoFileSystem(), conf,
                Constants.FS_JFS, false);
        // Statistics are passed on to the wrapped instance so that both layers update the same
        // counters.
        setStatistics(getStatistics());
    }

    /**
     * fsImpl is the JindoFileSystem created in the constructor, so the cast to
     * AbstractJindoShimsFileSystem holds.
     */
    void setStatistics(FileSystem.Statistics statistics) {
        ((AbstractJindoShimsFileSystem) fsImpl).setStatistics(statistics);
    }

    @Override
    public int getUriDefaultPort() {
        return Constants.FS_JFS_DEFAULT_PORT;
    }
}
