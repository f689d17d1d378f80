/*
 * Base for background tasklets that work on the OSS file store: subclasses implement doCall, and
 * call runs it repeatedly until it succeeds or the retry policy says stop. IOException is retried
 * with a fixed 3-second sleep, IndexOutOfBoundsException and NullPointerException stop after one
 * try, and other exceptions fall to the same default policy. The final outcome and the last error
 * are recorded with setSuccess and setError before the task result is returned.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.task.CallableTasklet;
import com.aliyun.emr.task.TaskletResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.io.retry.RetryPolicies;
import org.apache.hadoop.io.retry.RetryPolicy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class OssTask extends CallableTasklet {
  static final int MAX_RETRIES = 3;
  static final Logger LOGGER = LoggerFactory.getLogger(OssTask.class);
  /**
   * Both are set through the setters before call runs and are meant for subclasses' doCall.
   */
  protected OssFileStore ossStore;
  protected Configuration conf;

  /**
   * Built during construction, so an overriding prepareRetryPolicy runs before the subclass's own
   * fields are initialized.
   */
  private RetryPolicy retryPolicy = prepareRetryPolicy();

  protected RetryPolicy prepareRetryPolicy() {
    RetryPolicy defaultPolicy = RetryPolicies
        .retryUpToMaximumCountWithFixedSleep(MAX_RETRIES, 3, TimeUnit.SECONDS);

    Map<Class<? extends Exception>, RetryPolicy> policies =
        new HashMap<>();
    policies.put(IOException.class, defaultPolicy);
    policies.put(IndexOutOfBoundsException.class,
        RetryPolicies.TRY_ONCE_THEN_FAIL);
    policies.put(NullPointerException.class, RetryPolicies.TRY_ONCE_THEN_FAIL);

    return RetryPolicies.retryByException(defaultPolicy, policies);
  }

  public void setOssStore(OssFileStore ossStore) {
    this.ossStore = ossStore;
  }

  public void setConf(Configuration conf) {
    this.conf = conf;
  }

  @Override
  public TaskletResult call() {
    boolean result = false;
    Throwable error = null;
    int retries = 0;
    boolean shouldTry = true;
    while (shouldTry && !result) {
      try {
        doCall();
        result = true;
      } catch (Exception e) {
        result = false;
        error = e;
        LOGGER.warn("doCall failed due to exception " + e);
        // retries starts at 0 and the default policy allows retries while the count is below
        // MAX_RETRIES, so doCall runs up to four times with three sleeps between attempts.
        shouldTry = shouldRetry(retries++, e);
      }
    }
    setSuccess(result);
    setError(error);
    return getTaskResult();
  }

  private boolean shouldRetry(int retries, Exception e) {
    RetryPolicy.RetryAction rc = null;
    try {
      // An exception from the policy leaves rc null, which ends the retries.
      rc = retryPolicy.shouldRetry(e, retries, 0, true);
    } catch (Exception ex) {
      LOGGER.warn("Exception thrown when call shouldRetry, exception " + ex);
    }

    if (null != rc && rc.action == RetryPolicy.RetryAction.RetryDecision.RETRY) {
      try {
        // An interrupt during the sleep keeps the interrupt status and ends the retries.
        Thread.sleep(rc.delayMillis);
      } catch (InterruptedException e1) {
        Thread.currentThread().interrupt();
        return false;
      }
      return true;
    }

    return false;
  }
}
