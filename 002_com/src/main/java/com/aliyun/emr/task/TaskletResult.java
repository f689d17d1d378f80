package com.aliyun.emr.task;

import java.util.HashMap;
import java.util.Map;

/**
 * Outcome of one tasklet: whether it succeeded, the error that failed it, and the named state it
 * published (for example an upload's part result).
 */
public class TaskletResult {
    private boolean success;
    private Throwable error;
    private final Map<String, Object> states = new HashMap<>();

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    /**
     * Null when the tasklet succeeded.
     */
    public Throwable getError() {
        return error;
    }

    public void setState(String key, Object value) {
        states.put(key, value);
    }

    /**
     * Null when the tasklet published nothing under key, as after a failure.
     */
    public Object getState(String key) {
        return states.get(key);
    }
}
