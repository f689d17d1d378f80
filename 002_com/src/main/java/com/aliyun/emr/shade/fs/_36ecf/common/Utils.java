package com.aliyun.emr.shade.fs._36ecf.common;

import java.net.URI;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * Path helpers shared by the file systems and their stores.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Qualifies a path against a file system URI; a relative path is resolved against workingDir.
     */
    public static Path qualifyPath(Path path, URI uri, Path workingDir) {
        return path.makeQualified(uri, workingDir);
    }

    /**
     * The form of a qualified path that is sent to the native library: scheme://authority/path,
     * without user info (credentials travel in the request's credential context, never in the
     * path). A path without a scheme gives its path part only.
     */
    public static String pathToJindoPath(Path path) {
        URI u = path.toUri();
        if (u.getScheme() == null) {
            return u.getPath();
        }
        String authority = u.getAuthority();
        if (authority == null) {
            authority = "";
        } else if (authority.contains("@")) {
            authority = authority.substring(authority.lastIndexOf('@') + 1);
        }
        return u.getScheme() + "://" + authority + u.getPath();
    }

    /**
     * The object key of a path: its path part without the leading "/"; the root gives "".
     */
    public static String pathToKey(Path path) {
        String key = path.toUri().getPath();
        return key.startsWith("/") ? key.substring(1) : key;
    }

    /**
     * Adds a trailing "/" to a non-empty key that lacks one; "" stays "".
     */
    public static String maybeAddTrailingSlash(String key) {
        if (!key.isEmpty() && !key.endsWith("/")) {
            return key + "/";
        }
        return key;
    }

    /**
     * @return true when fs is a jfs:// file system of this SDK whose namespace is not in cache
     *     mode (so its rename and overwrite rules are those of a block store)
     */
    public static boolean isJfsBlockMode(FileSystem fs) {
        return fs instanceof AbstractJindoShimsFileSystem
                && "jfs".equals(fs.getUri().getScheme())
                && !((AbstractJindoShimsFileSystem) fs).isCacheMode();
    }
}
