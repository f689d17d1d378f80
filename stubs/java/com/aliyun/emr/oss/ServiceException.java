package com.aliyun.emr.oss;

/**
 * Stand-in (object-storage client SDK, see OSSClient): the service refused a request. Codes used:
 * NoSuchKey, NoSuchUpload, InvalidPart, FileAlreadyExists.
 */
public class ServiceException extends RuntimeException {
  private final String errorCode;
  private final String requestId;

  public ServiceException(String errorCode, String message, String requestId) {
    super("[" + errorCode + "] " + message + " (request " + requestId + ")");
    this.errorCode = errorCode;
    this.requestId = requestId;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getRequestId() {
    return requestId;
  }
}
