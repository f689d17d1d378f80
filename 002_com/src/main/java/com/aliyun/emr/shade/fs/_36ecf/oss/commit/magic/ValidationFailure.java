package com.aliyun.emr.shade.fs._36ecf.oss.commit.magic;

import java.io.IOException;

/**
 * Commit data that does not hold what it must.
 */
public class ValidationFailure extends IOException {
  public ValidationFailure(String message) {
    super(message);
  }

  /**
   * Throws with the formatted message unless the condition holds.
   */
  public static void verify(boolean condition, String message, Object... args)
      throws ValidationFailure {
    if (!condition) {
      throw new ValidationFailure(String.format(message, args));
    }
  }
}
