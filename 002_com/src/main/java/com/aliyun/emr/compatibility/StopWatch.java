package com.aliyun.emr.compatibility;

import java.util.concurrent.TimeUnit;

/**
 * Measures elapsed time in nanoseconds. start() and stop() return this watch, so a caller can
 * write {@code new StopWatch().start()} and later {@code sw.stop().now()}.
 */
public class StopWatch {
  private boolean running;
  private long startNanos;
  private long elapsedNanos;

  /**
   * Starts the watch.
   * @return this watch
   * @throws IllegalStateException if it is already running
   */
  public StopWatch start() {
    if (running) {
      throw new IllegalStateException("StopWatch is already running");
    }
    running = true;
    startNanos = System.nanoTime();
    return this;
  }

  /**
   * Stops the watch; the time measured so far is kept and a later start() adds to it.
   * @return this watch
   * @throws IllegalStateException if it is not running
   */
  public StopWatch stop() {
    if (!running) {
      throw new IllegalStateException("StopWatch is already stopped");
    }
    elapsedNanos += System.nanoTime() - startNanos;
    running = false;
    return this;
  }

  /**
   * @return the elapsed time in nanoseconds, including the running interval if any
   */
  public long now() {
    return running ? System.nanoTime() - startNanos + elapsedNanos : elapsedNanos;
  }

  /**
   * @param timeUnit the unit to convert to (truncating)
   * @return the elapsed time in that unit
   */
  public long now(TimeUnit timeUnit) {
    return timeUnit.convert(now(), TimeUnit.NANOSECONDS);
  }

  @Override
  public String toString() {
    return String.valueOf(now());
  }
}
