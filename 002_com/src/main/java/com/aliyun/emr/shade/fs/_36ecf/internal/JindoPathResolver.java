package com.aliyun.emr.shade.fs._36ecf.internal;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps paths of one file system (one bucket or namespace) that lie under a mount point to another
 * file system. Mounts are read from {@value #MOUNTS_PREFIX}{@code <authority>}: a comma-separated
 * list of {@code <absolute path>=<target URI>}, e.g.
 * {@code fs.jfs.mounts.demo=/local=file:///tmp/demo-local}. Then {@code oss://demo/local/a} is
 * served as {@code file:///tmp/demo-local/a}. The longest matching mount wins; relative paths and
 * paths of another authority are never mapped.
 */
public class JindoPathResolver {
    private static final Logger LOG = LoggerFactory.getLogger(JindoPathResolver.class);
    public static final String MOUNTS_PREFIX = "fs.jfs.mounts.";

    private final Configuration conf;
    private final String authority;
    private final List<String> mountPaths = new ArrayList<>();
    private final List<Path> targets = new ArrayList<>();

    public JindoPathResolver(Configuration conf, String authority) {
        this.conf = conf;
        this.authority = authority;
        if (authority == null) {
            return;
        }
        for (String mount : conf.getTrimmedStrings(MOUNTS_PREFIX + authority)) {
            int eq = mount.indexOf('=');
            if (eq <= 0 || eq == mount.length() - 1) {
                throw new IllegalArgumentException("Invalid mount '" + mount + "' in "
                        + MOUNTS_PREFIX + authority + ", expected <path>=<target URI>");
            }
            String mountPath = new Path(mount.substring(0, eq).trim()).toUri().getPath();
            // The root is kept as "" so that "/" + rest concatenates cleanly.
            mountPaths.add("/".equals(mountPath) ? "" : mountPath);
            targets.add(new Path(mount.substring(eq + 1).trim()));
            LOG.debug("Mount {} of {} -> {}", mountPath, authority, targets.get(targets.size() - 1));
        }
    }

    /**
     * @return the target of a mounted path, or null when the path is served by this file system
     */
    public JindoShimsPath getJindoShimsPath(Path path) {
        if (path == null || mountPaths.isEmpty()) {
            return null;
        }
        URI u = path.toUri();
        if (u.getAuthority() != null && !u.getAuthority().equals(authority)) {
            return null;
        }
        String p = u.getPath();
        if (p == null || !p.startsWith("/")) {
            return null;
        }
        int best = -1;
        for (int i = 0; i < mountPaths.size(); i++) {
            String m = mountPaths.get(i);
            if ((p.equals(m) || p.startsWith(m + "/"))
                    && (best < 0 || m.length() > mountPaths.get(best).length())) {
                best = i;
            }
        }
        if (best < 0) {
            return null;
        }
        String mount = mountPaths.get(best);
        Path target = targets.get(best);
        String rest = p.substring(mount.length());
        Path targetPath = rest.length() <= 1 ? target : new Path(target, rest.substring(1));
        return new JindoShimsPath(mount, target, targetPath);
    }

    /**
     * A mounted path: where it is served, and how paths of the target map back.
     */
    public class JindoShimsPath {
        private final String mountPath;
        private final Path targetRoot;
        private final Path targetPath;

        JindoShimsPath(String mountPath, Path targetRoot, Path targetPath) {
            this.mountPath = mountPath;
            this.targetRoot = targetRoot;
            this.targetPath = targetPath;
        }

        /**
         * @return the file system that serves the mount (Hadoop's cached instance)
         */
        public FileSystem getTargetFS() throws IOException {
            return targetRoot.getFileSystem(conf);
        }

        public Path getTargetPath() {
            return targetPath;
        }

        /**
         * Maps a path of the target file system back under the mount point of srcUri. A path
         * outside the mount's target is returned unchanged.
         */
        public Path rewriteToSrcPath(Path path, URI srcUri) {
            String rootPath = targetRoot.toUri().getPath();
            String p = path.toUri().getPath();
            String rest;
            if ("/".equals(rootPath)) {
                rest = p;
            } else if (p.equals(rootPath) || p.startsWith(rootPath + "/")) {
                rest = p.substring(rootPath.length());
            } else {
                return path;
            }
            String srcPath = mountPath + rest;
            return new Path(srcUri.getScheme(), srcUri.getAuthority(),
                    srcPath.isEmpty() ? "/" : srcPath);
        }
    }
}
