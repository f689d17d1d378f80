/*
 * Command-line entry point that treats its first argument as a path, builds OSS credentials for it
 * from the default Hadoop configuration, and asks a Jfs2FileletSystem to run otsDump on that path.
 * Steps run in a fixed order: configuration, file system initialization, credential providers,
 * credential context, then the dump.
 */
package com.aliyun.emr.shade.fs._36ecf.jfs2;

import com.aliyun.emr.fs.auth.AliyunCredentialProviderList;
import com.aliyun.emr.fs.auth.AliyunCredentialsProvider;
import com.aliyun.emr.fs.auth.AuthUtils;
import com.aliyun.emr.shade.ali_fs._36ecf.Jfs2FileletSystem;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssCredentialUtils;
import com.aliyun.emr.shade.fs._36ecf.jfs.JindoFileSystem;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;

@SuppressWarnings("checkstyle:hideutilityclassconstructor")
public class OtsDumpCall {
  public static void main(String[] args) throws IOException {
    // Exactly one argument is read; with none, args[0] throws ArrayIndexOutOfBoundsException
    // before anything is set up.
    Path path = new Path(args[0]);
    Jfs2FileletSystem fileletSystem = new Jfs2FileletSystem();
    Configuration conf = new Configuration();
    JindoFileSystem fs = new JindoFileSystem();
    fs.initialize(path.toUri(), conf);

    AliyunCredentialProviderList providers =
        AuthUtils.createAliyunCredentialProviderSet(
            path.toUri(), conf, AliyunCredentialsProvider.CredentialType.JFS);
    OssCredentialContext ossContext =
        OssCredentialUtils.createOssCredentialContext(conf, path.toUri(), providers);
    // The raw argument string is passed here, not the parsed Path.
    JindoRequestPath jfsRequestPath = new JindoRequestPath(args[0], ossContext);

    fileletSystem.otsDump(jfsRequestPath, false);
  }
}
