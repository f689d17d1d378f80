/*
 * Holds the outcome of one native asynchronous call as a one-shot java.util.concurrent.Future. The
 * producer completes it through handleResult or handleError, which store a value or a mapped
 * exception, stamp the end time and release a single-count latch. Every get and await variant
 * blocks on that latch. Error codes become specific Java exceptions, falling back to IOException,
 * and get rethrows them wrapped in ExecutionException. The static helpers checkFuture and
 * getResult wait with a timeout in seconds and turn every failure into IOException for callers
 * that work in IO terms.
 */
package com.alibaba.jboot._36ecf;

import com.alibaba.jboot._36ecf.exception.ConnectionBreakException;
import com.alibaba.jboot._36ecf.exception.ConnectionDownException;
import com.alibaba.jboot._36ecf.exception.NodeServerBreakException;
import com.alibaba.jboot._36ecf.exception.OtsConditionalUpdateException;
import com.alibaba.jboot._36ecf.exception.ServiceHaException;
import com.alibaba.jboot._36ecf.exception.ServiceHaUnderInitException;
import com.alibaba.jboot._36ecf.exception.ServiceHaUnderStandbyException;
import com.alibaba.jboot._36ecf.exception.ShouldIgnoreException;
import com.alibaba.jboot._36ecf.exception.ShouldReturnFalseException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.FileAlreadyExistsException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.hadoop.security.AccessControlException;

public class JbootFuture implements Future {
    /**
     * A count of one means the future completes once. countDown also publishes result, error and
     * endTime to threads returning from await, even though these fields are not volatile.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private long startTime;
    private long endTime;
    /**
     * result is set by handleResult and error by handleError. get checks error first, so a null
     * result is still returned as a success.
     */
    private Object result;
    private Throwable error;

    public JbootFuture() {
        // Both times start equal, so getDuration reports 0 until the future completes.
        startTime = endTime = System.currentTimeMillis();
    }

    void handleResult(Object result) {
        if (result instanceof ByteBuffer) {
            ByteBuffer bb = (ByteBuffer)result;
            // Rewinds the buffer to cover its whole capacity, so a reader starts at 0 wherever the
            // filler left position and limit. For example, a 64-byte buffer written up to position
            // 64 comes back with position 0 and limit 64.
            bb.position(0);
            bb.limit(bb.capacity());
        }
        this.result = result;
        this.endTime = System.currentTimeMillis();
        // Counting down comes last so waiters never see the latch open before result and endTime
        // are stored.
        latch.countDown();
    }

    void handleError(int errorCode, String errorMsg) {
        // Strips the leading prefix first, so every exception below carries the cleaned text; a
        // null message becomes an empty string.
        errorMsg = trimErrMsg(errorMsg);

        // map native error codes to Java exceptions
        switch (errorCode) {
            case 23003:
                error = new ConnectionDownException(errorMsg);
                break;
            case 23004:
                error = new ConnectionBreakException(errorMsg);
                break;
            case 23005:
                error = new NullPointerException(errorMsg);
                break;
            case 24004:
                error = new NodeServerBreakException(errorMsg);
                break;
            case 25000:
            case 25001:
                // For these codes and for the default case, the message also carries the numeric
                // code. When ErrorCode.ERROR_CODE_MAP has an entry, that entry's text goes before
                // the native message, giving "ErrorCode : <code> , ErrorMsg: <mapped>. <msg>".
                error = new FileAlreadyExistsException("ErrorCode : " + errorCode + " , ErrorMsg: " +
                        (ErrorCode.ERROR_CODE_MAP.get(errorCode) == null ? errorMsg : ErrorCode.ERROR_CODE_MAP.get(errorCode) + ". " + errorMsg));
                break;
            case 25002:
                error = new FileNotFoundException("ErrorCode : " + errorCode + " , ErrorMsg: " +
                        (ErrorCode.ERROR_CODE_MAP.get(errorCode) == null ? errorMsg : ErrorCode.ERROR_CODE_MAP.get(errorCode) + ". " + errorMsg));
                break;
            case 25008:
                error = new ShouldReturnFalseException(errorMsg);
                break;
            case 25010:
                error = new ShouldReturnFalseException(errorMsg);
                break;
            case 25012:
                // Unlike 25002, this FileNotFoundException carries only the trimmed message,
                // without the code prefix.
                error = new FileNotFoundException(errorMsg);
                break;
            case 25014:
                error = new ShouldReturnFalseException(errorMsg);
                break;
            case 25015:
                error = new ShouldReturnFalseException(errorMsg);
                break;
            case 25016:
                error = new AccessControlException(errorMsg);
                break;
            case 25025:
                error = new ShouldReturnFalseException(errorMsg);
                break;
            case 25026:
                error = new ShouldIgnoreException(errorMsg);
                break;
            case 26001:
                error = new OtsConditionalUpdateException(errorMsg);
                break;
            case 27000:
                error = new ServiceHaException(errorMsg);
                break;
            case 27001:
                error = new ServiceHaUnderInitException(errorMsg);
                break;
            case 27002:
                error = new ServiceHaUnderStandbyException(errorMsg);
                break;
            // Any unlisted code falls back to a plain IOException, so checkFuture rethrows it
            // unwrapped.
            default:
                error = new IOException("ErrorCode : " + errorCode + " , ErrorMsg: " +
                        (ErrorCode.ERROR_CODE_MAP.get(errorCode) == null ? errorMsg : ErrorCode.ERROR_CODE_MAP.get(errorCode) + ". " + errorMsg));
        }

        endTime = System.currentTimeMillis();
        latch.countDown();
    }

    private String trimErrMsg(String errorMsg) {
        if (null == errorMsg) {
            return "";
        }
        // The character class matches '[', ']', 'E', digits, '.' and ':'. Only the leading run is
        // removed, so "[E12:3.4]disk full" becomes "disk full", while the same characters later in
        // the text stay.
        Pattern pattern = Pattern.compile("^[\\[E\\d\\.:\\]]+");
        Matcher matcher = pattern.matcher(errorMsg);
        String out = matcher.replaceFirst("");
        return out;
    }

    public long getDuration() {
        // Wall-clock milliseconds from construction to completion. It reads 0 until then and can
        // shift if the system clock is adjusted.
        return endTime - startTime;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancellation is not supported: the call never changes state and always reports failure,
        // and isCancelled stays false.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        this.latch.await();
        if (error != null) {
            // Replaces the stored exception's stack trace with the waiting thread's stack, so the
            // cause inside the ExecutionException points at the caller of get. Each get call
            // overwrites it again.
            error.setStackTrace(new Exception().getStackTrace());
            throw new ExecutionException(error);
        }
        return result;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Returns only if the latch opens within the timeout; otherwise it throws TimeoutException
        // and leaves the future still pending.
        if (this.latch.await(timeout, unit)) {
            if (this.error != null) {
                this.error.setStackTrace(new Exception().getStackTrace());
                throw new ExecutionException(this.error);
            }
            return result;
        } else {
            throw new TimeoutException();
        }
    }

    /**
     * Waits for completion without reading or throwing the outcome; a later get call then returns
     * or throws it immediately.
     */
    public void await() throws InterruptedException {
        this.latch.await();
    }

    /**
     * Unlike CountDownLatch.await, expiry throws TimeoutException instead of returning false, and
     * the outcome is not reported.
     */
    public void await(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException{
        boolean failed = !this.latch.await(timeout, unit);
        if (failed) {
            throw new TimeoutException();
        }
    }

    @Override
    public boolean isDone() {
        // True once handleResult or handleError has counted the latch down; the count never rises
        // again.
        return this.latch.getCount() <= 0;
    }

    /**
     * Waits up to timeoutInSeconds and discards the result. An IOException cause, such as the
     * FileNotFoundException or FileAlreadyExistsException built by handleError, is rethrown as is.
     * Any other cause is wrapped in a new IOException.
     */
    public static void checkFuture(JbootFuture future, long timeoutInSeconds) throws IOException {
        try {
            future.get(timeoutInSeconds, TimeUnit.SECONDS);
        } catch (ExecutionException ee) {
            if (ee.getCause() instanceof IOException) {
                throw (IOException)ee.getCause();
            } else {
                throw new IOException(ee.getCause());
            }
        } catch (Exception e) {
            // Timeout and interruption reach here and are wrapped in IOException as well.
            throw new IOException(e);
        }
    }

    /**
     * Waits as checkFuture does and returns the future's result.
     */
    public static Object getResult(JbootFuture future, long timeoutInSeconds) throws IOException {
        checkFuture(future, timeoutInSeconds);
        try {
            // By now the latch is open, so a zero timeout cannot expire and this only fetches the
            // stored result.
            return future.get(0, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
