package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient): lists no deleted keys, which the project
 * does not read.
 */
public class DeleteObjectsResult extends GenericResult {
}
