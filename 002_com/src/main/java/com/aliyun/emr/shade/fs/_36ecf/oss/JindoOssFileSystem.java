/*
 * Exposes OSS buckets under the oss scheme as a Hadoop file system: initialize validates and
 * configures the instance, and the operations are then forwarded to a store object. initialize
 * reads the bucket from the URI host and merges bucket-specific options into the configuration. It
 * then optionally starts delegation-token support, and builds either a Java OssStore or an
 * OssNativeStore depending on a configuration flag. Credential providers from the token binding
 * reach only the native store, through its context. The Core methods, the create overloads and the
 * cache, archive and recover calls all use that store, so they depend on initialize having run
 * first.
 */
package com.aliyun.emr.shade.fs._36ecf.oss;

import com.aliyun.emr.fs.auth.AliyunCredentialProviderList;
import com.aliyun.emr.fs.auth.AuthUtils;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRecoverReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.fs._36ecf.auth.delegation.AbstractOssTokenIdentifier;
import com.aliyun.emr.shade.fs._36ecf.auth.delegation.DelegationTokenProvider;
import com.aliyun.emr.shade.fs._36ecf.auth.delegation.OssDelegationTokens;
import com.aliyun.emr.shade.fs._36ecf.common.AbstractJindoShimsFileSystem;
import com.aliyun.emr.shade.fs._36ecf.common.StringUtils;
import com.aliyun.emr.shade.fs._36ecf.internal.AbstractFileSystemStore;
import com.aliyun.emr.shade.fs._36ecf.internal.oss.OssStore;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssFileStatus;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssNativeStore;
import com.aliyun.emr.shade.google_guava.annotations.VisibleForTesting;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.BlockLocation;
import org.apache.hadoop.fs.ContentSummary;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.OssTrashPolicy;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.Trash;
import org.apache.hadoop.fs.permission.FsAction;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.hadoop.security.token.Token;
import org.apache.hadoop.security.token.TokenIdentifier;
import org.apache.hadoop.util.Progressable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * A {@link FileSystem} for reading and writing files stored on Aliyun OSS.
 */

public class JindoOssFileSystem extends AbstractJindoShimsFileSystem
        implements DelegationTokenProvider {
    public static final Logger LOG = LoggerFactory.getLogger(JindoOssFileSystem.class);

    /**
     * Host part of the URI given to initialize, taken as the bucket name and used to select
     * bucket-specific options.
     */
    private String bucket;
    /**
     * Empty unless the configuration binds delegation tokens; while empty, getCanonicalServiceName
     * and getDelegationToken return null.
     */
    private Optional<OssDelegationTokens> delegationTokens = Optional.empty();

    /**
     * User that is current when initialize runs; it is handed to the token binding as the owner.
     */
    private UserGroupInformation owner;

    /**
     * Stays null unless delegation tokens are enabled; then it holds the binding's providers and
     * is copied into the native store context.
     */
    private AliyunCredentialProviderList credentialsProviders = null;

    @Override
    public void initialize(URI uri, Configuration conf) throws IOException {
        // Any scheme other than oss is rejected before any field of this instance is set.
        if (!uri.getScheme().equals("oss")) {
            throw new IOException("Wrong scheme: " +
                "JindoOssFileSystem only support oss scheme, please check your configuration " +
                "files.");
        }

        bucket = uri.getHost();
        LOG.debug("Initializing JindoOssFileSystem for {}", bucket);

        // patch bucket-specific credentials provider list.
        Configuration updateConf = AuthUtils.propagateBucketOptions(conf, bucket);
        // Runs before super.initialize, so the parent is initialized with the patched credential
        // settings rather than the caller's conf.
        AuthUtils.patchSecurityCredentialProviders(updateConf);
        super.initialize(uri, updateConf);
        // Every later read, through getConf() or the conf field, sees the bucket-patched options.
        // This includes token init, store construction and trash.
        this.setConf(updateConf);

        this.workingDir = new Path("/user", System.getProperty("user.name"))
                .makeQualified(this.uri, this.getWorkingDirectory());

        // look for delegation token support early.
        this.owner = UserGroupInformation.getCurrentUser();

        // Whether tokens are enabled may be set per bucket.
        boolean dtEnabled = OssDelegationTokens.hasDelegationTokenBinding(updateConf);
        // Token setup order is bind to URI and owner, then init with the patched configuration,
        // then start. The bound-token state and provider list are read only after start.
        if (dtEnabled) {
            LOG.debug("Using delegation tokens");
            OssDelegationTokens tokens = new OssDelegationTokens();
            delegationTokens = Optional.of(tokens);
            tokens.bindToFileSystem(getCanonicalUri(), owner);
            tokens.init(getConf());
            tokens.start();
            // Whether or not a token was found for the owner, the provider list is still taken
            // from the binding.
            if (tokens.isBoundToDT()) {
                // there's a token for this user
                LOG.debug("Using existing delegation token");
            } else {
                LOG.debug("No delegation token for this instance");
            }
            credentialsProviders = tokens.getCredentialProviders();
        }

        // The flag defaults to false, so the native store is used unless
        // fs.jfs.cache.oss.java-impl.enable is true; the Java store context gets no credential
        // providers or prefix.
        if (updateConf.getBoolean("fs.jfs.cache.oss.java-impl.enable", false)) {
            AbstractFileSystemStore.Context context = initStoreContext();
            this.store = new OssStore(this, getConf(), context);
        } else {
            OssNativeStore.Context context = initNativeStoreContext();
            this.store = new OssNativeStore(this, getConf(), context);
        }
    }

    /**
     * Copies the log name, URI, working directory and statistics set up during initialize into a
     * context for OssStore.
     */
    private AbstractFileSystemStore.Context initStoreContext() {
        AbstractFileSystemStore.Context context = new AbstractFileSystemStore.Context();
        context.logName = this.logName;
        context.uri = this.uri;
        context.workingDir = this.workingDir;
        context.statistics = this.statistics;
        return context;
    }

    /**
     * Builds the native store context with the same fields as initStoreContext, plus the
     * credential providers and a prefix derived from the host.
     */
    private OssNativeStore.Context initNativeStoreContext() {
        OssNativeStore.Context context = new OssNativeStore.Context();
        context.logName = this.logName;
        context.uri = this.uri;
        context.workingDir = this.workingDir;
        context.statistics = this.statistics;
        context.credentialProviders = this.credentialsProviders;

        String host = uri.getHost();
        // Prefix is the host up to its first dot, so host data gives data and host data.x.y also
        // gives data; an empty host leaves the prefix unset.
        if (!StringUtils.isEmpty(host) && !host.contains(".")) {
            // the whole host is the prefix
            context.prefix = host;
        } else if (!StringUtils.isEmpty(host)) {
            context.prefix = host.substring(0, host.indexOf("."));
        }
        return context;
    }

    @Override
    protected FSDataOutputStream createCore(Path f, FsPermission permission, boolean overwrite, int bufferSize,
            short replication, long blockSize, Progressable progress) throws IOException {
        // Every create through this path requests the Standard storage policy from the store.
        return store.create(f, permission, overwrite, bufferSize, replication, blockSize, progress, "Standard");
    }

    @Override
    protected boolean deleteCore(Path f, boolean recurse, boolean deleteVersion) throws IOException {
        // The third store argument is false here, while deleteFilesCore passes true and forces
        // recursion.
        return store.delete(f, recurse, false, deleteVersion);
    }

    @Override
    protected FileStatus getFileStatusCore(Path f) throws IOException {
        return store.getFileStatus(f);
    }

    @Override
    protected FileStatus[] listStatusCore(Path f) throws IOException {
        return store.listStatus(f, false, false);
    }

    @Override
    protected boolean mkdirsCore(Path f, FsPermission permission) throws IOException {
        return store.mkdirs(f, permission);
    }

    @Override
    protected FSDataInputStream openCore(Path f, int bufferSize) throws IOException {
        return store.open(f, bufferSize);
    }

    @Override
    protected boolean renameCore(Path src, Path dst) throws IOException {
        // Single-path rename passes false for both store flags; renameFilesCore passes true for
        // the last one.
        return store.rename(src, dst, false, false);
    }

    @Override
    protected BlockLocation[] getFileBlockLocationsCore(FileStatus file, long start, long len) throws IOException {
        return store.getFileBlockLocations(file, start, len);
    }

    @Override
    protected byte[] getXAttrCore(Path path, String name) throws IOException {
        return store.getXAttr(path, name);
    }

    @Override
    protected Map<String, byte[]> getXAttrsCore(Path path) throws IOException {
        return store.getXAttrs(path);
    }

    @Override
    protected Map<String, byte[]> getXAttrsCore(Path path, List<String> names) throws IOException {
        return store.getXAttrs(path, names);
    }

    @Override
    protected void setXAttrCore(Path path, String name, byte[] value) throws IOException {
        store.setXAttr(path, name, value);
    }

    @Override
    protected List<String> listXAttrsCore(Path path) throws IOException {
        return store.listXAttrs(path);
    }

    @Override
    protected void removeXAttrCore(Path path, String name) throws IOException {
        store.removeXAttr(path, name);
    }

    @Override
    protected void checkPermissionCore(Path path, FsAction mode) throws IOException {
        store.checkPermission(path, mode);
    }

    @Override
    protected ContentSummary getContentSummaryCore(Path path) throws IOException {
        return store.getContentSummary(path);
    }

    @Override
    public boolean renameFilesCore(Path srcFolder, Path destFolder, boolean errorOnExists) throws IOException {
        // overwrite is allowed unless an error on existing destination is requested
        return store.rename(srcFolder, destFolder, (!errorOnExists), true);
    }

    @Override
    public boolean moveToAppropriateTrashCore(Path p) throws IOException {
        // Resolves the file system for p through FileSystem.get, which may return this or another
        // cached instance. It then moves p to trash with a copy of conf that forces
        // OssTrashPolicy, so the shared configuration is left unchanged.
        Path fullyResolvedPath = p;

        FileSystem fullyResolvedFs = FileSystem.get(fullyResolvedPath.toUri(), conf);
        Configuration confCopy = new Configuration(conf);
        confCopy.set("fs.trash.classname", OssTrashPolicy.class.getName());
        Trash trash = new Trash(fullyResolvedFs, confCopy);
        return trash.moveToTrash(fullyResolvedPath);
    }

    @Override
    public boolean deleteFilesCore(Path p) throws IOException {
        // Always recursive, with the third store flag true and version deletion off.
        return store.delete(p, true, true, false);
    }

    /**
     * Fills in defaults: the default file permission masked by the configured umask, overwrite on,
     * io.file.buffer.size (4096 if unset), default replication and block size, and no progress
     * callback. For example, default 0666 with umask 022 gives 0644.
     */
    public FSDataOutputStream create(Path f, String storagePolicy) throws IOException {
        return store.create(f,
                FsPermission.getFileDefault().applyUMask(
                        FsPermission.getUMask(getConf())),
                true,
                getConf().getInt("io.file.buffer.size", 4096),
                getDefaultReplication(f),
                getDefaultBlockSize(f),
                null, storagePolicy);
    }

    /**
     * Same defaults as the two-argument overload, with the checksum information passed to the
     * store as an extra argument.
     */
    public FSDataOutputStream create(Path f, String storagePolicy, String checksumInfo) throws IOException {
        return store.create(f,
                FsPermission.getFileDefault().applyUMask(
                        FsPermission.getUMask(getConf())),
                true,
                getConf().getInt("io.file.buffer.size", 4096),
                getDefaultReplication(f),
                getDefaultBlockSize(f),
                null, storagePolicy, checksumInfo);
    }

    @Override
    public void close() throws IOException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("FileSystem [ " + this.getUri() + " ] closed");
        }
        super.close();
    }

    @Override
    public String getScheme() {
        return "oss";
    }

    @Override
    public URI getUri() {
        return this.uri;
    }

    @Override
    public int getDefaultPort() {
        return -1;
    }

    @Override
    public Path getWorkingDirectory() {
        return this.workingDir;
    }

    @Override
    public void setWorkingDirectory(Path newDir) {
        // The new directory is stored as given, with no qualification against the URI.
        this.workingDir = newDir;
    }

    @Override
    public Boolean isCacheMode() {
        // Reports cache mode regardless of which store initialize chose.
        return true;
    }

    @Override
    public Boolean isMagicCommitEnabled() {
        return store.isMagicCommitEnabled();
    }

    @Override
    protected void unCacheCore(Path path) throws IOException {
        store.uncache(path);
    }

    @Override
    protected void cacheCore(Path path, boolean isRecursive, boolean autoUnCache, boolean autoMigrate,
        boolean extendedEnv) throws IOException {
        store.cache(path, isRecursive, autoUnCache, autoMigrate, extendedEnv);
    }

    @Override
    protected void archiveCore(Path path, Byte time) throws IOException {
        store.archive(path, time);
    }

    @Override
    protected void unArchiveCore(Path path, Byte time) throws IOException {
        store.unarchive(path, time);
    }

    @Override
    protected FileletStatus[] checkProgressCore(Path path, boolean extendedEnv) throws IOException {
        return store.checkProgress(path, extendedEnv);
    }

    public UserGroupInformation getOwner() {
        return owner;
    }

    /**
     * Get the canonical URI.
     * @return the canonical URI of this filesystem, as a URI.
     */
    public URI getCanonicalUri() {
        return uri;
    }

    @Override
    public String getCanonicalServiceName() {
        // Returns no service name when token support is off, or when the binding's policy says no
        // tokens are available. A null name makes Hadoop skip token collection for this file
        // system.
        if (!delegationTokens.isPresent()) {
            return null;
        }

        OssDelegationTokens dt = delegationTokens.get();
        return dt.getTokenIssuingPolicy() != OssDelegationTokens.TokenIssuingPolicy.NoTokensAvailable ?
                dt.getCanonicalServiceName() : null;
    }

    @VisibleForTesting
    public Optional<OssDelegationTokens> getDelegationTokens() {
        return delegationTokens;
    }

    /**
     * Get a delegation token if the FS is set up for them.
     * If the FS is bound to a token, that token is returned,
     * otherwise a new one is requested.
     * @param renewer the account name that is allowed to renew the token.
     * @return the delegation token, or null when delegation token support is not enabled
     * @throws IOException IO failure
     */
    public Token<AbstractOssTokenIdentifier> getDelegationToken(String renewer)
            throws IOException {
        LOG.debug("Delegation token requested");
        if (delegationTokens.isPresent()) {
            // A null renewer becomes an empty Text; the binding returns its bound token if it has
            // one, otherwise it requests a new one.
            return delegationTokens.get().getBoundOrNewDT(renewer != null ? new Text(renewer) : new Text());
        } else {
            // Delegation token support is not set up
            LOG.debug("Token support is not enabled");
            return null;
        }
    }

    @Override
    public Token<? extends TokenIdentifier> getFsDelegationToken() throws IOException {
        // Requests a token with a null renewer, which getDelegationToken turns into an empty
        // renewer.
        return getDelegationToken(null);
    }

    /**
     * Get the status of a file
     * @param f The path that we want information from.
     * @return A OssFileStatus object containing information about the file.
     * @throws IOException if anything goes wrong
     */
    public OssFileStatus getOssFileStatus(final Path f)
            throws IOException {
        // Only the native store can produce an OssFileStatus, so when the Java store was selected
        // this method always throws.
        if (store instanceof OssNativeStore) {
            OssNativeStore ossStore = (OssNativeStore) store;
            return ossStore.getOssFileStatus(f);
        }
        throw new IOException("Internal Error");
    }

    @Override
    public CltRecoverReply recoverCore(Path f, boolean recursive) throws IOException {
        return store.recoverCore(f, recursive);
    }
}
