/*
 * Base class for work run on a thread pool. call runs the subclass body and records in one shared
 * result whether it succeeded, together with any exception. The engine that submits the task
 * stores the task's Future here.
 */
package com.aliyun.emr.task;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public abstract class CallableTasklet implements Callable<TaskletResult> {
    private TaskletResult taskResult = new TaskletResult();
    protected Future<TaskletResult> futureResult;

    @Override
    public TaskletResult call(){
        boolean result = true;
        // Any exception from doCall is kept in the result rather than rethrown, so the Future
        // completes normally and failure shows only through the result.
        try {
            doCall();
        } catch (Exception e) {
            setError(e);
            result = false;
        }

        setSuccess(result);
        return taskResult;
    }

    protected abstract void doCall() throws Exception;

    public void setFutureResult(Future<TaskletResult> result){
        this.futureResult = result;
    }

    public Future<TaskletResult> getFutureResult(){
        return futureResult;
    }

    public void setSuccess(boolean isSuccess){
        taskResult.setSuccess(isSuccess);
    }

    public void setError(Throwable error){
        taskResult.setError(error);
    }

    public void setState(String key, Object value){
        taskResult.setState(key, value);
    }

    protected TaskletResult getTaskResult(){
      return taskResult;
    }
}
