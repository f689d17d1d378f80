package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import java.net.URI;

import org.apache.hadoop.fs.Path;

/**
 * Helpers for object paths and keys.
 */
public final class OssUtils {

    private OssUtils() {
    }

    /**
     * The object key of a path: its path part without the leading "/"; the root gives "".
     */
    public static String pathToKey(Path path) {
        String key = path.toUri().getPath();
        return key.startsWith("/") ? key.substring(1) : key;
    }

    /**
     * A path as it may be written to a log: user info (which may hold access keys, as in
     * oss://id:secret@bucket/key) is left out. Null gives null.
     */
    public static String printOssPath(Path path) {
        if (path == null) {
            return null;
        }
        URI u = path.toUri();
        if (u.getUserInfo() == null) {
            return path.toString();
        }
        String authority = u.getAuthority().substring(u.getAuthority().lastIndexOf('@') + 1);
        return u.getScheme() + "://" + authority + u.getPath();
    }
}
