/*
 * Each test opens its own uncached FileSystem for a bucket named from System.nanoTime, with
 * ../conf/core-site.xml loaded, and checks the behaviour only through Hadoop's public API. A mount
 * maps a bucket prefix onto a local directory. Trash moves a removed file under the home
 * directory. A delegation token lets a user in whose configuration holds no access keys, while a
 * user with neither keys nor token is refused.
 */
package com.aliyun.emr.shade.fs._36ecf.common;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.Trash;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.hadoop.security.token.Token;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.security.PrivilegedExceptionAction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the file systems' common base does for every store: mounts, trash and delegation tokens. */
public class ShimsFileSystemTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final String bucket = "oss://s" + System.nanoTime() + "/";

    private Configuration conf() {
        Configuration conf = new Configuration();
        conf.addResource(new Path(new File("../conf/core-site.xml").getAbsolutePath()));
        return conf;
    }

    @Test
    public void aMountedPathIsServedByItsTargetFileSystem() throws IOException {
        Configuration conf = conf();
        String bucketName = URI.create(bucket).getHost();
        // "/local=<uri>" maps the bucket prefix /local onto the temporary folder. Writes land in
        // that folder, while listings and statuses still report bucket paths.
        conf.set("fs.jfs.mounts." + bucketName, "/local=" + folder.getRoot().toURI());
        try (FileSystem fs = FileSystem.newInstance(URI.create(bucket), conf)) {
            try (FSDataOutputStream out = fs.create(new Path(bucket + "local/x"))) {
                out.write(new byte[] {1, 2, 3});
            }
            assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(folder.getRoot(), "x").toPath()));
            FileStatus[] listed = fs.listStatus(new Path(bucket + "local"));
            assertEquals(new Path(bucket + "local/x"), listed[0].getPath());
            assertEquals(3, fs.getFileStatus(new Path(bucket + "local/x")).getLen());
            // A path without a scheme is resolved against the bucket and comes back fully
            // qualified.
            assertEquals(new Path(bucket + "local/x"), fs.getFileStatus(new Path("/local/x")).getPath());
        }
    }

    @Test
    public void aRemovedFileGoesToTheTrash() throws IOException {
        Configuration conf = conf();
        // A nonzero fs.trash.interval enables the trash; with 0, moveToAppropriateTrash would not
        // move the file.
        conf.setLong("fs.trash.interval", 10);
        try (FileSystem fs = FileSystem.newInstance(URI.create(bucket), conf)) {
            fs.create(new Path(bucket + "t")).close();
            assertTrue(Trash.moveToAppropriateTrash(fs, new Path(bucket + "t"), conf));
            assertFalse(fs.exists(new Path(bucket + "t")));
            assertTrue(fs.exists(new Path(fs.getHomeDirectory(), ".Trash/Current/t")));
        }
    }

    @Test
    public void aDelegationTokenCarriesTheCredentials() throws Exception {
        Configuration conf = conf();
        // The token is taken while the access keys are still configured. keyless then removes the
        // keys, so the later file systems can authenticate only through the token.
        conf.setBoolean("fs.jfs.cache.oss.delegation-token.enable", true);
        Token<?> token;
        try (FileSystem fs = FileSystem.newInstance(URI.create(bucket), conf)) {
            token = fs.getDelegationToken("renewer");
            assertNotNull(token);
        }
        Configuration keyless = new Configuration(conf);
        keyless.unset("fs.jfs.cache.oss.accessKeyId");
        keyless.unset("fs.jfs.cache.oss.accessKeySecret");
        UserGroupInformation user = UserGroupInformation.createRemoteUser("token-holder");
        // The token is added to this user only; the stranger below has none.
        user.addToken(token);
        user.doAs((PrivilegedExceptionAction<Void>) () -> {
            try (FileSystem fs = FileSystem.newInstance(URI.create(bucket), keyless)) {
                fs.mkdirs(new Path(bucket + "with-token"));
                assertTrue(fs.exists(new Path(bucket + "with-token")));
                // The file system returns the token it was given rather than issuing a new one.
                assertEquals("the bound token is handed on", token, fs.getDelegationToken("renewer"));
            }
            return null;
        });
        UserGroupInformation stranger = UserGroupInformation.createRemoteUser("stranger");
        stranger.doAs((PrivilegedExceptionAction<Void>) () -> {
            try (FileSystem fs = FileSystem.newInstance(URI.create(bucket), keyless)) {
                // mkdirs must throw, and returning null in the catch ends the check; reaching the
                // throw below means access was wrongly granted.
                fs.mkdirs(new Path(bucket + "without-token"));
            } catch (IOException expected) {
                return null;
            }
            throw new AssertionError("a user without keys or token was let in");
        });
    }
}
