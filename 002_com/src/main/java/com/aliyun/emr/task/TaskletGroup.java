package com.aliyun.emr.task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Tasklets submitted together, whose results are collected together in the order they were added.
 */
public class TaskletGroup {
    private final List<CallableTasklet> tasks = new ArrayList<>();

    public void addTask(CallableTasklet task) {
        tasks.add(task);
    }

    public List<CallableTasklet> getTasks() {
        return tasks;
    }

    /**
     * Waits for every tasklet, which must have been submitted, and returns their results in add
     * order. If any failed, throws an IOException caused by the first failed tasklet's error once
     * all have finished, so no result is handed out without its state.
     */
    public List<TaskletResult> getAllResults() throws Exception {
        List<TaskletResult> results = new ArrayList<>();
        Throwable firstError = null;
        for (CallableTasklet task : tasks) {
            TaskletResult result = task.getFutureResult().get();
            if (!result.isSuccess() && firstError == null) {
                firstError = result.getError();
                if (firstError == null) {
                    firstError = new IOException("Tasklet " + task + " failed");
                }
            }
            results.add(result);
        }
        if (firstError != null) {
            throw new IOException("Tasklet failed: " + firstError.getMessage(), firstError);
        }
        return results;
    }
}
