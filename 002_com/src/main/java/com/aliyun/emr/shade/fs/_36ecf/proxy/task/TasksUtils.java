package com.aliyun.emr.shade.fs._36ecf.proxy.task;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.util.ShutdownHookManager;

/**
 * Runs a task on a shared pool of daemon threads and waits for it with a limit. Used by the
 * blocklet tasks of the proxy and HDFS stream caches.
 */
public final class TasksUtils {
  private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
    Thread thread = new Thread(r, "JindoTimedTask");
    thread.setDaemon(true);
    return thread;
  });

  /**
   * Tasks that the JVM's shutdown waits for, before the file systems close, within the time Hadoop
   * gives a shutdown hook (hadoop.service.shutdown.timeout).
   */
  private static final Set<Future<?>> BEFORE_EXIT = ConcurrentHashMap.newKeySet();

  static {
    ShutdownHookManager.get().addShutdownHook(() -> {
      for (Future<?> task : BEFORE_EXIT) {
        try {
          task.get();
        } catch (Exception ignored) {
        }
      }
    }, FileSystem.SHUTDOWN_HOOK_PRIORITY + 1);
  }

  private TasksUtils() {
  }

  /**
   * Has the JVM's shutdown wait for the task, so that a cache copy started by a short-lived
   * process is finished.
   */
  public static void finishBeforeExit(Future<?> task) {
    BEFORE_EXIT.removeIf(Future::isDone);
    BEFORE_EXIT.add(task);
  }

  /**
   * Runs the task and returns when it ends. A task still running after the timeout is interrupted
   * and TimeoutException is thrown; an exception of the task is thrown as it is.
   */
  public static void runWithTimeout(Runnable runnable, long timeout, TimeUnit unit) throws Exception {
    Future<?> future = EXECUTOR.submit(runnable);
    try {
      future.get(timeout, unit);
    } catch (TimeoutException e) {
      future.cancel(true);
      throw e;
    } catch (ExecutionException e) {
      if (e.getCause() instanceof Exception) {
        throw (Exception) e.getCause();
      }
      throw e;
    }
  }
}
