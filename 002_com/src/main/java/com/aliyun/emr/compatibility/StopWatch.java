package com.aliyun.emr.compatibility;

import java.util.concurrent.TimeUnit;

/**
 * Hadoop's StopWatch under the name the code uses, so that start() and stop() return this type.
 */
public class StopWatch {
  private final org.apache.hadoop.util.StopWatch watch = new org.apache.hadoop.util.StopWatch();

  public boolean isRunning() {
    return watch.isRunning();
  }

  public StopWatch start() {
    watch.start();
    return this;
  }

  public StopWatch stop() {
    watch.stop();
    return this;
  }

  public StopWatch reset() {
    watch.reset();
    return this;
  }

  public long now(TimeUnit timeUnit) {
    return watch.now(timeUnit);
  }

  public long now() {
    return watch.now();
  }
}
