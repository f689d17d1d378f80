/*
 * Wraps a bounded ThreadPoolExecutor that runs tasklets, groups of tasklets and plain runnables on
 * daemon threads. Once the queue is full and every thread is busy, an optional caller-runs handler
 * executes the rejected task on the submitting thread instead of throwing. That slows submitters
 * down rather than failing them. shutdown interrupts running tasks and waits for the pool to
 * terminate.
 */
package com.aliyun.emr.task;

import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.google_guava.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleTaskEngine {
    final static Logger LOG = LoggerFactory.getLogger(SimpleTaskEngine.class);
    private ThreadPoolExecutor executor;

    /**
     * Runs a rejected task on the thread that called submit and logs how long that caller was
     * held; if the pool is already shut down, the task is skipped and no exception is thrown.
     */
    class LoggedCallerRunPolicy implements RejectedExecutionHandler {
        public LoggedCallerRunPolicy(){
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor e){
            StopWatch sw = new StopWatch().start();
            LOG.info("Thread pool is full, will trigger back off to execute in user thread");
            if(!e.isShutdown()){
                r.run();
            }
            LOG.info("User thread back off finished, time-in-ms={}", sw.stop().now(TimeUnit.MILLISECONDS));
        }
    }

    public SimpleTaskEngine(){
        // Defaults to a maximum of 100 threads, a queue of 100 and caller-runs on overflow.
        this("simple-", 100, 100, true);
    }

    /**
     * New a task engine
     *
     * @param name           thread name
     * @param threadNum      number of threads
     * @param queueSize      queue size in tasklets
     * @param blocking       whether block the caller thread to handler queue overflow
     */
    public SimpleTaskEngine(String name, int threadNum, int queueSize, boolean blocking){
        ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
        ThreadFactory threadFactory = builder.setDaemon(true)
                .setNameFormat(name + "-task-engine-%d").build();

        final int DEFAULT_CORE_POOL_SIZE = 20;
        final int DEFAULT_IDLE_TIME_IN_SEC = 20;
        // The core size is threadNum capped at 20. For example, threadNum 100 gives 20 core
        // threads, and threads 21 to 100 are created only once the queue of queueSize entries is
        // full. Idle threads beyond the core exit after 20 seconds. A threadNum or queueSize below
        // 1 makes the executor or queue constructor throw IllegalArgumentException.
        int corePoolSize = (threadNum > DEFAULT_CORE_POOL_SIZE) ? DEFAULT_CORE_POOL_SIZE : threadNum;
        executor = new ThreadPoolExecutor(corePoolSize, threadNum, DEFAULT_IDLE_TIME_IN_SEC, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(queueSize));
        executor.setThreadFactory(threadFactory);
        // Without blocking, the executor's default abort policy applies, so submit throws
        // RejectedExecutionException when the queue and all threads are busy.
        if(blocking) {
            executor.setRejectedExecutionHandler(new LoggedCallerRunPolicy());
        }

        LOG.debug("SimpleTaskEngine started: " + this.hashCode());
    }

    /**
     * Add a list of tasks into thread pool
     *
     * @param taskGroup list of tasks
     */
    public void submit(TaskletGroup taskGroup){
        // Each tasklet's Future is stored on the tasklet rather than returned.
        for(CallableTasklet task: taskGroup.getTasks()){
            submit(task);
        }
    }

    /**
     * Add a task into thread pool
     *
     * @param task
     */
    public Future<TaskletResult> submit(CallableTasklet task){
        if(task == null){
            throw new IllegalArgumentException();
        }
        // Under caller-runs backoff, the tasklet has already run on this thread by the time submit
        // returns, so the returned Future is already done.
        Future<TaskletResult> result = executor.submit(task);
        task.setFutureResult(result);
        return result;
    }

    public Future<?> submit(Runnable task) {
        if(task == null){
            throw new IllegalArgumentException();
        }
        return executor.submit(task);
    }

    public <T> Future<T> submit(Runnable task, T result) {
        if(task == null){
            throw new IllegalArgumentException();
        }
        return executor.submit(task, result);
    }

    /**
     * Shutdown the threadpools
     */

    public void shutdown(){
        LOG.trace(shutdownLogHint());
        // shutdownNow interrupts running workers and discards queued tasks; the loop then waits in
        // 500 ms slices until every worker has exited.
        executor.shutdownNow();
        while (!executor.isTerminated()) {
            try {
                executor.awaitTermination(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                executor.shutdownNow();
                Thread.currentThread().interrupt();
                break;
            }
        }
        LOG.debug(endShutdownLogHint());
    }

    /**
     * Log messages identify the engine instance by its identity hash code.
     */
    private String shutdownLogHint(){
        StringBuilder sb = new StringBuilder();
        sb.append("SimpleTaskEngine");
        sb.append(" started to shut down: ");
        sb.append(this.hashCode());
        return sb.toString();
    }

    private String endShutdownLogHint(){
        StringBuilder sb = new StringBuilder();
        sb.append("SimpleTaskEngine");
        sb.append(" ended   to shut down: ");
        sb.append(this.hashCode());
        return sb.toString();
    }
}
