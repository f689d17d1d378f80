package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;

/**
 * Credential-store helpers; the work is done by Hadoop's
 * {@link org.apache.hadoop.security.ProviderUtils}.
 */
public final class ProviderUtils {

    private ProviderUtils() {
    }

    /**
     * @return a copy of conf whose hadoop.security.credential.provider.path leaves out the stores
     *     kept on a file system of the given class (which would need these very credentials to
     *     be read), or conf itself when there is nothing to leave out
     */
    public static Configuration excludeIncompatibleCredentialProviders(
            Configuration conf, Class<? extends FileSystem> fileSystemClass) throws IOException {
        return org.apache.hadoop.security.ProviderUtils.excludeIncompatibleCredentialProviders(
                conf, fileSystemClass);
    }
}
