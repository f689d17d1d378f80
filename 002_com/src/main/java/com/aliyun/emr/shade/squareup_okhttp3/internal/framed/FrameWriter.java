package com.aliyun.emr.shade.squareup_okhttp3.internal.framed;

import com.aliyun.emr.shade.squareup_okio.Buffer;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/** Writes HTTP/2 or SPDY frames. */
public interface FrameWriter extends Closeable {
    /**
     * Written once at the start of a connection, before any other frame. It is read by
     * FrameReader.readConnectionPreface.
     */
    void connectionPreface() throws IOException;

    /** Applies the peer's settings and acknowledges them. */
    void applyAndAckSettings(Settings peerSettings) throws IOException;

    void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders)
        throws IOException;

    /**
     * Pushes buffered frames to the underlying sink.
     */
    void flush() throws IOException;

    /**
     * @param streamId client-initiated streams are odd, server-initiated are even.
     * @param associatedStreamId stream that triggers this one or 0 if there is no association.
     */
    void synStream(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
                   List<Header> headerBlock) throws IOException;

    void synReply(boolean outFinished, int streamId, List<Header> headerBlock) throws IOException;

    void headers(int streamId, List<Header> headerBlock) throws IOException;

    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    /**
     * Upper bound for byteCount in a single data() call. Larger payloads must be split across
     * several frames.
     */
    int maxDataLength();

    /**
     * @param source the buffer to read data from.
     * @param byteCount the number of bytes to write.
     */
    void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException;

    /** Write okhttp's settings to the peer. */
    void settings(Settings settings) throws IOException;

    /**
     * The peer is expected to return the same payload pair in its ack.
     */
    void ping(boolean ack, int payload1, int payload2) throws IOException;

    /**
     * lastGoodStreamId is the highest stream id this side processed. Streams above it were not
     * handled.
     */
    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    /**
     * Inform peer that an additional {@code windowSizeIncrement} bytes can be transmitted.
     */
    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;
}
