package com.aliyun.emr.shade.fs._36ecf.oss;

/**
 * <p>
 * A file system for reading and writing files stored on Aliyun OSS.
 */

public class OssFileSystem extends JindoOssFileSystem {
}
