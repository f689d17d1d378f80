package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient).
 */
public class CopyObjectResult extends GenericResult {
}
