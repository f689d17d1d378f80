/*
 * Adapts a JbootFuture to Future<ByteBuffer>. Every call is delegated to the wrapped future, and
 * the two get methods cast its result to ByteBuffer.
 */
package com.alibaba.jboot._36ecf.future;

import com.alibaba.jboot._36ecf.JbootFuture;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ByteBufferFuture implements Future<ByteBuffer> {
    private final JbootFuture future;

    public ByteBufferFuture(JbootFuture future) {
        // Null is rejected at construction so that later delegated calls cannot fail with
        // NullPointerException; the IOException only supplies the message and cause for the
        // IllegalArgumentException.
        if (future == null) {
            IOException e = new IOException("@@@@@@@@ jbootFuture is null");
            throw new IllegalArgumentException(e.getMessage(), e);
        }

        this.future = future;
    }

    public ByteBuffer get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The cast throws ClassCastException if the wrapped future completes with a value that is
        // not a ByteBuffer; a null result passes through unchanged.
        return (ByteBuffer) future.get(timeout, unit);
    }

    public ByteBuffer get() throws InterruptedException, ExecutionException {
        return (ByteBuffer) future.get();
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    public boolean isCancelled() {
        return future.isCancelled();
    }

    public boolean isDone() {
        return future.isDone();
    }
}
