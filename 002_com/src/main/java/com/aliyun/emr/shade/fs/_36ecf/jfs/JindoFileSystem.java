/*
 * Implements a Hadoop FileSystem for the jfs scheme on top of one of three backing stores.
 * initialize merges namespace options into the configuration, then initStore chooses the store. A
 * host containing a dot selects Jfs2Store; otherwise the namespace mode fetched over RPC selects
 * JfsStore (mode 1) or OssNativeStore (mode 0). Almost every *Core override and extra operation
 * forwards to the inherited store field, so initialize must finish before any other call. The
 * batch methods ending in 2 rebuild credentials from conf on each call and send requests tagged
 * with the file system URI or a qualified path.
 */
package com.aliyun.emr.shade.fs._36ecf.jfs;

import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.fs.auth.AliyunCredentialProviderList;
import com.aliyun.emr.fs.auth.AliyunCredentialsProvider;
import com.aliyun.emr.fs.auth.AuthUtils;
import com.aliyun.emr.shade.ali_fs._36ecf.Jfs2FileletSystem;
import com.aliyun.emr.shade.ali_fs._36ecf.JfsFileletSystem;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileIdsRange;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NamespaceInfo;
import com.aliyun.emr.shade.fs._36ecf.common.AbstractJindoShimsFileSystem;
import com.aliyun.emr.shade.fs._36ecf.common.FsStats;
import com.aliyun.emr.shade.fs._36ecf.common.Utils;
import com.aliyun.emr.shade.fs._36ecf.internal.jfs.JfsStore;
import com.aliyun.emr.shade.fs._36ecf.internal.jfs2.Jfs2Store;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssCredentialUtils;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssNativeStore;

import java.io.IOException;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.BlockLocation;
import org.apache.hadoop.fs.ContentSummary;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.JfsTrashPolicy;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.Trash;
import org.apache.hadoop.fs.permission.FsAction;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.util.Progressable;
import org.apache.hadoop.util.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JindoFileSystem extends AbstractJindoShimsFileSystem {

    static final Logger LOG = LoggerFactory.getLogger(JindoFileSystem.class);

    @Override
    public void initialize(URI uri, Configuration conf) throws IOException {
        // The comparison is case-sensitive, so "JFS" is rejected. A URI with no scheme makes
        // getScheme return null and throws NullPointerException here.
        if (!uri.getScheme().equals(Constants.FS_JFS)) {
            throw new IOException("Wrong scheme: JindoFileSystem only support jfs scheme, please check your configuration files.");
        }

        // Namespace options for the authority are merged into a new conf, which the base class,
        // the stores and the credential lookups all read.
        Configuration updateConf = AuthUtils.propagateNamespaceOptions(conf, uri.getAuthority());

        // The merged conf, not the caller's, is given to the base class.
        super.initialize(uri, updateConf);

        setConf(updateConf);
        String namespaceRpcAddresses = getConf().get(Constants.JFS_RPC_ADDRESS);

        // The store is chosen last, after the base initialization and setConf, because the store
        // contexts copy the inherited fields and conf.
        initStore(uri, namespaceRpcAddresses);
    }

    private void initStore(URI uri, String namespaceRpcAddresses) throws IOException {
        // The jfs2 path makes no namespace lookup and ignores the RPC addresses.
        if (isJfs2(uri)) {
            initJfs2StoreContext();
        } else {
            JfsFileletSystem jfs1FileletSystem;
            NamespaceInfo nsInfo = null;
            try {
                jfs1FileletSystem = new JfsFileletSystem();
                // The namespace is looked up by the URI authority; a null result means it does not
                // exist.
                nsInfo = jfs1FileletSystem.getNamespaceInfo(uri.getAuthority(),
                        namespaceRpcAddresses);
                if (nsInfo == null) {
                    throw new IOException(
                            "Namespace " + uri.getAuthority() + " is not found in JFS ");
                } else if (nsInfo.mode() == 1) {
                    initJfsStoreContext(nsInfo, jfs1FileletSystem);
                } else if (nsInfo.mode() == 0) {
                    initOssStoreContext(nsInfo);
                } else {
                    throw new IOException("Namespace " + uri.getAuthority() + " mode is invalid: " + nsInfo.mode());
                }
            } finally {
                // The buffer behind nsInfo is returned to the pool on every outcome, including the
                // invalid-mode error. The store contexts copy what they need from nsInfo, the name
                // and the connector pointer, before this runs, so nsInfo must not be read
                // afterwards. If getNamespaceInfo throws, nsInfo stays null and there is nothing
                // to return.
                if (nsInfo != null && nsInfo.getByteBuffer() != null) {
                    JbootBufferFactory.returnBuffer(nsInfo.getByteBuffer());
                }
            }
        }
    }

    /**
     * When called from initialize the scheme is already exactly jfs, so the host test decides.
     */
    private boolean isJfs2(URI uri) {
        if (uri.getScheme().equalsIgnoreCase("jfs2")) {
            return true;
        }
        String host = uri.getHost();
        if (host != null && host.indexOf('.') > 0) {
            return true;
        }
        return false;
    }

    private void initJfsStoreContext(NamespaceInfo nsInfo, JfsFileletSystem jfs1FileletSystem)
            throws IOException {
        JfsStore.Context context = new JfsStore.Context();
        context.logName = logName;
        context.uri = uri;
        context.workingDir = workingDir;
        context.statistics = statistics;
        context.fileletSystem = jfs1FileletSystem;
        // The native connector pointer is copied out here, before initStore's finally block
        // returns nsInfo's buffer.
        context.nsConnectorPtr = nsInfo.nsConnectorPtr();
        store = new JfsStore(this, conf, context);
    }

    private void initOssStoreContext(NamespaceInfo nsInfo)
            throws IOException {
        OssNativeStore.Context context = new OssNativeStore.Context();
        context.logName = logName;
        context.uri = uri;
        context.workingDir = workingDir;
        context.statistics = statistics;
        // The namespace name becomes the prefix the OSS-backed store works under.
        context.prefix = nsInfo.name();
        // Credential providers are built from the merged conf with the JFS credential type.
        context.credentialProviders = AuthUtils.createAliyunCredentialProviderSet(
                context.uri,
                conf,
                AliyunCredentialsProvider.CredentialType.JFS);
        store = new OssNativeStore(this, conf, context);
    }

    /**
     * A new Jfs2FileletSystem is made here; unlike the JFS path, no namespace info is needed.
     */
    private void initJfs2StoreContext()
            throws IOException {
        Jfs2Store.Context context = new Jfs2Store.Context();
        context.logName = logName;
        context.uri = uri;
        context.workingDir = workingDir;
        context.statistics = statistics;
        context.fileletSystem = new Jfs2FileletSystem();
        store = new Jfs2Store(this, conf, context);
    }

    @Override
    protected FSDataOutputStream createCore(
            Path f,
            FsPermission permission,
            boolean overwrite,
            int bufferSize,
            short replication,
            long blockSize,
            Progressable progress) throws IOException {
        // Each create passes the fixed string "Standard" as the last store argument.
        return store.create(
                f, permission, overwrite, bufferSize, replication, blockSize, progress,
                "Standard");
    }

    @Override
    protected boolean deleteCore(Path f, boolean recursive, boolean deleteVersions)
        throws IOException {
        // Differs from deleteFilesCore in the third flag, false here, and in forwarding the
        // caller's deleteVersions.
        return store.delete(f, recursive, false, deleteVersions);
    }

    @Override
    protected FileStatus getFileStatusCore(Path f) throws IOException {
        return store.getFileStatus(f);
    }

    @Override
    public String getScheme() {
        return Constants.FS_JFS;
    }

    @Override
    public int getDefaultPort() {
        return Constants.FS_JFS_DEFAULT_PORT;
    }

    @Override
    protected FileStatus[] listStatusCore(Path f) throws IOException {
        // Lists one level only (recursive false), using the inherited isCmd flag.
        return store.listStatus(f, false, isCmd);
    }

    @Override
    protected boolean mkdirsCore(Path f, FsPermission permission) throws IOException {
        return store.mkdirs(f, permission);
    }

    @Override
    public FSDataInputStream openCore(Path f, int bufferSize) throws IOException {
        return store.open(f, bufferSize);
    }

    @Override
    protected boolean renameCore(Path src, Path dst) throws IOException {
        // Uses false for both trailing flags; renameFilesCore passes other values.
        return store.rename(src, dst, false, false);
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
    protected Map<String, byte[]> getXAttrsCore(Path path, List<String> names)
            throws IOException {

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
    protected BlockLocation[] getFileBlockLocationsCore(
            FileStatus file, long start, long len)
            throws IOException {
        return store.getFileBlockLocations(file, start, len);
    }

    @Override
    public void close() throws IOException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("FileSystem [ " + getUri() + " ] closed");
        }
        super.close();
    }

    @Override
    public void setPermission(Path p, FsPermission permission) throws IOException {
        // Only UnsupportedOperationException falls back to the base implementation; IOExceptions
        // from the store propagate.
        try {
            store.setPermission(p, permission);
        } catch (UnsupportedOperationException e) {
            super.setPermission(p, permission);
        }
    }

    /**
     * Unlike setPermission, this and the recursive setOwner below have no base-class fallback.
     */
    public void setPermissionWithDelta(
            Path path, short permission, short permissionDelta, boolean recursive)
        throws IOException {
        store.processPermissionDelta(path, permission, permissionDelta, recursive);
    }

    public void setOwner(Path path, String username, String groupName, boolean recursive)
        throws IOException {
        store.setOwner(path, username, groupName, recursive);
    }

    @Override
    public boolean renameFilesCore(Path srcFolder, Path destFolder,
        boolean errorOnExists)
        throws IOException {
        // The third flag is the negation of errorOnExists, so errorOnExists true passes false; the
        // fourth flag is always true here.
        return store.rename(srcFolder, destFolder, !errorOnExists, true);
    }

    @Override
    public boolean moveToAppropriateTrashCore(Path p) throws IOException {

        Path fullyResolvedPath = p;
        // FileSystem.get may return a cached instance, and for a different authority a different
        // file system than this one.
        FileSystem fullyResolvedFs = FileSystem.get(fullyResolvedPath.toUri(), conf);

        // Make a copy and set the classname appropriately
        Configuration confCopy = new Configuration(conf);
        // The trash policy is set on a copy so the override does not leak into this instance's
        // shared conf. Trash reads fs.trash.classname to pick JfsTrashPolicy.
        confCopy.set(
            "fs.trash.classname",
            JfsTrashPolicy.class.getName());
        Trash trash = new Trash(fullyResolvedFs, confCopy);
        return trash.moveToTrash(fullyResolvedPath);
    }

    @Override
    public boolean deleteFilesCore(Path p) throws IOException {
        // Always recursive, with the third flag true and deleteVersions false.
        return store.delete(p, true, true, false);
    }

    @Override
    public void setOwner(Path p, String username, String groupName) throws IOException {
        try {
            store.setOwner(p, username, groupName);
        } catch (UnsupportedOperationException e) {
            super.setOwner(p, username, groupName);
        }
    }

    public Map<Path, FileStatus[]> listGlobStatus(Path p, boolean isRecursive, boolean isCmd)
            throws IOException {
        // Glob expansion runs through the inherited globStatus. Each match is then listed through
        // the store, with the caller's recursive and isCmd flags.
        FileStatus[] reqLists = globStatus(p);
        // LinkedHashMap keeps the glob result order. A null or empty glob result yields an empty
        // map, not null.
        Map<Path, FileStatus[]> result = new LinkedHashMap<>();

        if (reqLists != null && reqLists.length > 0) {
            for (FileStatus cPath : reqLists) {
                result.put(cPath.getPath(), store.listStatus(cPath.getPath(), isRecursive, isCmd));
            }
        }
        return result;
    }

    @Override
    public Boolean isCacheMode() {
        // True only when initialize chose OssNativeStore, that is for namespace mode 0.
        return store instanceof OssNativeStore;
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
    protected void cacheCore(
            Path path, boolean shouldPin,
            boolean shouldLoadMemory, boolean sync, boolean smallfile)
        throws IOException {
        store.cache(path, shouldPin, shouldLoadMemory, sync, smallfile);
    }

    @Override
    protected void archiveCore(Path path, Byte policy)
        throws IOException {
        store.archive(path, policy);
    }

    @Override
    protected void unArchiveCore(Path path, Byte policy)
        throws IOException {
        store.unarchive(path, policy);
    }

    @Override
    protected FileletStatus[] checkProgressCore(Path path, boolean detailed)
            throws IOException {
        return store.checkProgress(path, detailed);
    }

    @Override
    public String getCanonicalServiceName() {
        // Returning null means Hadoop collects no delegation token for this file system.
        return null;
    }

    @Override
    public Boolean isBatchIOSupported() {
        // True only for the store chosen for jfs2-style authorities, a host containing a dot.
        if (store instanceof Jfs2Store) {
            return true;
        } else {
            return false;
        }
    }

    public FSDataInputStream open2(Path f, String inodeId, long size) throws IOException {
        StopWatch sw = new StopWatch().start();
        try {
            return store.open2(f, inodeId, size);
        }
        finally {
            // The timing entry is logged in finally, so it is recorded even when the store throws.
            // The size is logged as given.
            FsStats.logStats("open2", f, null, size, "inodeId=" + inodeId, sw.stop().now(),
                    "3.5.0");
        }
    }

    public FSDataOutputStream create2(Path f, String inodeId) throws IOException {
        StopWatch sw = new StopWatch().start();
        try {
            return store.create2(f, inodeId);
        }
        finally {
            // Same timing pattern as open2, with the size logged as 0.
            FsStats.logStats("create2", f, null, 0L, "inodeId=" + inodeId, sw.stop().now(),
                    "3.5.0");
        }
    }

    public Map<Long, Integer> getIds(int count) throws IOException {
        // Credentials and the OSS context are rebuilt from conf on every call. The request path is
        // the file system URI with 0L, the same form write2, flush2, close2 and mkdir2 use.
        AliyunCredentialProviderList providers = AuthUtils.createAliyunCredentialProviderSet(
                uri,
                conf,
                AliyunCredentialsProvider.CredentialType.JFS);
        OssCredentialContext ossContext = OssCredentialUtils.createOssCredentialContext(
                conf, uri, providers);
        JindoRequestPath path = new JindoRequestPath(uri.toString(), 0L, ossContext);
        // A TreeMap keeps ranges sorted by start id. Ranges (100, 5) then (50, 10) give {50=10,
        // 100=5}, and a repeated start id overwrites the earlier length.
        Map<Long, Integer> ids = new TreeMap<>();
        FileIdsRange idsRange = store.getIds(path, count);
        for (int i = 0; i < idsRange.idsRangeLength(); i++) {
            Long startId = idsRange.idsRange(i).startId();
            Integer len = idsRange.idsRange(i).len();
            ids.put(startId, len);
            // The value logged after "~" is the range length, not an end id.
            LOG.info("Allocate id " + startId + " ~ " + len);
        }
        return ids;
    }

    public boolean write2(
            String jobId, List<String> paths, List<Long> fileIds, List<Long> sizes)
            throws IOException {
        AliyunCredentialProviderList providers = AuthUtils.createAliyunCredentialProviderSet(
                uri,
                conf,
                AliyunCredentialsProvider.CredentialType.JFS);
        OssCredentialContext ossContext = OssCredentialUtils.createOssCredentialContext(
                conf, uri, providers);
        JindoRequestPath path = new JindoRequestPath(uri.toString(), 0L, ossContext);
        // paths.size() is read before the store call, so a null paths list throws
        // NullPointerException here.
        LOG.info("Write2 for application " + jobId + " with files " + paths.size());
        return store.write2(path, jobId, paths, fileIds, sizes);
    }

    public boolean flush2(
            String jobId, List<String> paths, List<Long> fileIds, List<Long> sizes)
            throws IOException {
        AliyunCredentialProviderList providers = AuthUtils.createAliyunCredentialProviderSet(
                uri,
                conf,
                AliyunCredentialsProvider.CredentialType.JFS);
        OssCredentialContext ossContext = OssCredentialUtils.createOssCredentialContext(
                conf, uri, providers);
        JindoRequestPath path = new JindoRequestPath(uri.toString(), 0L, ossContext);
        LOG.info("Flush2 for application " + jobId + " with files " + paths.size());
        return store.flush2(path, jobId, paths, fileIds, sizes);
    }

    public boolean rename2(Path path, String jobId) throws IOException {
        AliyunCredentialProviderList providers = AuthUtils.createAliyunCredentialProviderSet(
                uri, conf, AliyunCredentialsProvider.CredentialType.JFS);
        OssCredentialContext ossContext = OssCredentialUtils.createOssCredentialContext(
                conf, uri, providers);
        // A relative path is resolved against the file system URI and working directory before
        // being turned into a store path string.
        Path qualifiedPath = path.makeQualified(uri, workingDir);
        String f = Utils.pathToJindoPath(qualifiedPath);
        LOG.info("Rename2 for application " + jobId + " to " + f);
        return store.rename2(new JindoRequestPath(f, 0L, ossContext), jobId);
    }

    public boolean close2(List<String> paths, List<Long> fileIds, List<Long> sizes)
            throws IOException {
        AliyunCredentialProviderList providers = AuthUtils.createAliyunCredentialProviderSet(
                uri,
                conf,
                AliyunCredentialsProvider.CredentialType.JFS);
        OssCredentialContext ossContext = OssCredentialUtils.createOssCredentialContext(
                conf, uri, providers);
        JindoRequestPath path = new JindoRequestPath(uri.toString(), 0L, ossContext);
        LOG.info("Close2 for application with files " + paths.size());
        return store.close2(path, paths, fileIds, sizes);
    }

    public boolean mkdir2(List<String> paths) throws IOException {
        AliyunCredentialProviderList providers = AuthUtils.createAliyunCredentialProviderSet(
                uri, conf, AliyunCredentialsProvider.CredentialType.JFS);
        OssCredentialContext ossContext = OssCredentialUtils.createOssCredentialContext(
                conf, uri, providers);
        JindoRequestPath path = new JindoRequestPath(uri.toString(), 0L, ossContext);
        LOG.info("Mkdir2 for application with files " + paths.size());
        return store.mkdir2(path, paths);
    }

    public String[] list2(Path path, String jobId, int numDP) throws IOException {
        AliyunCredentialProviderList providers = AuthUtils.createAliyunCredentialProviderSet(
                uri, conf, AliyunCredentialsProvider.CredentialType.JFS);
        OssCredentialContext ossContext = OssCredentialUtils.createOssCredentialContext(
                conf, uri, providers);
        // Qualified the same way as in rename2. numDP is passed to the store unchanged.
        Path qualifiedPath = path.makeQualified(uri, workingDir);
        String f = Utils.pathToJindoPath(qualifiedPath);
        LOG.info("List2 for application " + jobId + " to " + f + " with dp " + numDP);
        return store.list2(new JindoRequestPath(f, 0L, ossContext), jobId, numDP);
    }

    /**
     * Static, so it needs no initialized instance. It reads the caller's conf as is, without the
     * namespace-option merge that initialize performs.
     */
    public static void createNamespace(
            URI uri, Configuration conf,
            String otsInstance, String otsEndpoint,
            String nsName, String ossBucket) throws IOException {
        AliyunCredentialProviderList providers = AuthUtils.createAliyunCredentialProviderSet(
                uri, conf, AliyunCredentialsProvider.CredentialType.JFS);
        OssCredentialContext ossContext = OssCredentialUtils.createOssCredentialContext(
                conf, uri, providers);
        // A new filelet system is made for each call; the namespace is created through the request
        // built from uri.
        Jfs2FileletSystem fileletSystem = new Jfs2FileletSystem();
        fileletSystem.createNamespace(new JindoRequestPath(uri.toString(), 0L, ossContext),
                otsInstance, otsEndpoint, nsName, ossBucket);
    }
}
