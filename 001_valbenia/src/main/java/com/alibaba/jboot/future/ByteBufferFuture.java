/*
 * Adapts a JbootFuture to Future<ByteBuffer>. The cancel and status calls pass straight to the
 * delegate, and both get methods cast the delegate's result to ByteBuffer.
 */
package com.alibaba.jboot.future;

import com.alibaba.jboot.JbootFuture;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ByteBufferFuture implements Future<ByteBuffer> {

    private final JbootFuture future;

    public ByteBufferFuture(JbootFuture future) {
        // A null delegate is only reported as a printed stack trace. Construction still succeeds,
        // and every later call then throws NullPointerException.
        if (future == null) {
            IOException e = new IOException("@@@@@@@@ jbootFuture is null");
            e.printStackTrace();
        }
        this.future = future;
    }

    @Override
    public ByteBuffer get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException,
            TimeoutException {
        // A result that is not a ByteBuffer raises ClassCastException here rather than
        // ExecutionException.
        return (ByteBuffer) future.get(timeout, unit);
    }

    @Override
    public ByteBuffer get() throws InterruptedException, ExecutionException {
        return (ByteBuffer) (future.get());
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

}
