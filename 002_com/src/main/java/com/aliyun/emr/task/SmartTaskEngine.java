/*
 * Keeps one process-wide cached pool of daemon threads inside an enum singleton and exposes it
 * through static submit methods. The pool is built when the enum instance is first created, and
 * start can rebuild it after shutdown. A Hadoop shutdown hook registered in the static initializer
 * shuts the pool down when the JVM exits. Submitting a CallableTasklet also stores its Future on
 * the tasklet.
 */
package com.aliyun.emr.task;

import com.aliyun.emr.shade.google_guava.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.apache.hadoop.util.ShutdownHookManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages a shared thread pool for tasks
 */
public class SmartTaskEngine {

    final static Logger LOG = LoggerFactory.getLogger(SmartTaskEngine.class);
    static {
        //Add hook to make sure the TaskEngine is shut down when the JVM exits
        final int SHUTDOWN_HOOK_PRIORITY = 31;
        // Hadoop's ShutdownHookManager runs hooks with higher priority first, so 31 sets where
        // this shutdown falls among other registered hooks.
        ShutdownHookManager.get().addShutdownHook(
                () -> shutdown(),
                SHUTDOWN_HOOK_PRIORITY);
    }

    enum EngineInternal {
        INSTANCE;

        private ExecutorService taskExecutor;
        /**
         * Volatile so the unlocked check in checkAndStart4task sees a pool created or cleared by
         * another thread.
         */
        volatile boolean started4task = false;

        private EngineInternal(){
            // Building the pool in the constructor lets submit work without any prior call to
            // start.
            checkAndStart4task();
        }

        /**
         * Add a task into thread pool
         *
         * @param task
         */
        public Future<?> submit(Runnable task) {
            if(task == null){
                throw new IllegalArgumentException();
            }
            // Precondition: after shutdown, start must run again before any submit, because
            // shutdown sets taskExecutor to null.
            return taskExecutor.submit(task);
        }

        public <T> Future<T> submit(Runnable task, T result){
            if(task == null){
                throw new IllegalArgumentException();
            }
            return taskExecutor.submit(task, result);
        }

        public <T> Future<T> submit(Callable<T> task) {
            if(task == null){
                throw new IllegalArgumentException();
            }
            return taskExecutor.submit(task);
        }

        void checkAndStart4task(){
            if(!started4task) {
                synchronized (this) {
                    LOG.debug("SmartTaskEngine started for normal task execution");
                    ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
                    ThreadFactory threadFactory = builder.setDaemon(true).setNameFormat("smart-task-engine-%d").build();
                    // A cached pool has no thread limit or queue: it reuses idle threads, creates
                    // a new one whenever none is free and reclaims threads that stay idle.
                    taskExecutor = Executors.newCachedThreadPool(threadFactory);
                    started4task = true;
                    LOG.debug("SmartTaskEngine ended to start for task execution");
                }
            }
        }

        synchronized void start(){
            LOG.info("SmartTaskEngine started");
            checkAndStart4task();
        }

        /**
         * Shutdown the threadpools
         */
        synchronized void shutdown(){
            LOG.info("SmartTaskEngine started to shut down");
            if (started4task && taskExecutor != null) {
                // Interrupts running tasks, drops queued ones, then waits in one-second slices;
                // interrupts of the waiting thread are swallowed, so it keeps waiting until every
                // task has exited.
                taskExecutor.shutdownNow();
                while (!taskExecutor.isTerminated()) {
                    try {
                        taskExecutor.awaitTermination(1, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {

                    }
                }
                // Clearing both fields is what lets a later start build a fresh pool.
                taskExecutor = null;
                started4task = false;
            }
            LOG.info("SmartTaskEngine ended to shut down");
        }


    }

    public static <T> Future<T> submit(Callable<T> callable){
        Future<T> future = EngineInternal.INSTANCE.submit(callable);
        return future;
    }

    public static Future<?> submit(Runnable runnable) {
        Future<?> future = EngineInternal.INSTANCE.submit(runnable);
        return future;
    }

    /**
     * Each tasklet is submitted on its own, and its result is reached through its getFutureResult.
     */
    public static void submit(TaskletGroup taskGroup){
        for(CallableTasklet task: taskGroup.getTasks()){
            submit(task);
        }
    }

    /**
     * Unlike the other static submit methods, this one attaches the Future to the tasklet, so
     * group submitters can fetch results later.
     */
    public static Future<TaskletResult> submit(CallableTasklet task){
        Future<TaskletResult> result = EngineInternal.INSTANCE.submit(task);
        task.setFutureResult(result);
        return result;
    }

    /**
     * Start up the threadpools
     */
    synchronized public static void start(){
        // Builds a pool only if none exists, so repeated start calls are harmless.
        EngineInternal.INSTANCE.start();
    }

    synchronized public static void shutdown(){
        EngineInternal.INSTANCE.shutdown();
    }
}
