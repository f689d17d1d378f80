/*
 * Filters listing results for the OSS file system. Each acceptor answers separately for a listed
 * object summary, for a common prefix and for an already built FileStatus. Each keeps the
 * qualified path being listed so that entry can be left out of its own listing.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.oss.model.OSSObjectSummary;

import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.Path;

public interface FileStatusAcceptor {

    boolean accept(Path keyPath, OSSObjectSummary summary);

    boolean accept(Path keyPath, String prefix);

    boolean accept(FileStatus status);

    class AcceptFilesOnly implements FileStatusAcceptor {

        private final Path qualifiedPath;

        public AcceptFilesOnly(Path qualifiedPath) {
            this.qualifiedPath = qualifiedPath;
        }

        public boolean accept(Path keyPath,
                              OSSObjectSummary summary) {
            // Rejects the listed path itself and any object that
            // OssUtils.objectRepresentsDirectory judges to be a directory from its key and size.
            return !keyPath.equals(qualifiedPath) &&
                    !OssUtils.objectRepresentsDirectory(
                            summary.getKey(), summary.getSize());
        }

        public boolean accept(Path keyPath, String prefix) {
            // Common prefixes stand for directories, so this acceptor rejects every one.
            return false;
        }

        public boolean accept(FileStatus status) {
            return (status != null) && status.isFile();
        }

    }

    class AcceptAllButSelf implements FileStatusAcceptor {
        
        private final Path qualifiedPath;

        public AcceptAllButSelf(Path qualifiedPath) {
            this.qualifiedPath = qualifiedPath;
        }

        public boolean accept(Path keyPath, OSSObjectSummary summary) {
            return !keyPath.equals(qualifiedPath);
        }

        public boolean accept(Path keyPath, String prefix) {
            return !keyPath.equals(qualifiedPath);
        }

        public boolean accept(FileStatus status) {
            // A null status is rejected rather than dereferenced.
            return (status != null) && !status.getPath().equals(qualifiedPath);
        }

    }
}
