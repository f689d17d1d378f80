package com.aliyun.emr.oss;

/**
 * Stand-in (object-storage client SDK, see OSSClient): a failure on the client's side, here a
 * local I/O error; getErrorCode() names its kind.
 */
public class ClientException extends RuntimeException {
  private final String errorCode;

  public ClientException(String errorCode, String message, Throwable cause) {
    super("[" + errorCode + "] " + message, cause);
    this.errorCode = errorCode;
  }

  public String getErrorCode() {
    return errorCode;
  }
}
