package com.aliyun.emr.shade.squareup_okhttp3.internal.framed;

import com.aliyun.emr.shade.squareup_okio.BufferedSource;
import com.aliyun.emr.shade.squareup_okio.ByteString;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/** Reads HTTP/2 or SPDY frames. */
public interface FrameReader extends Closeable {
    /** Reads the connection preface written by {@link FrameWriter#connectionPreface}. */
    void readConnectionPreface() throws IOException;

    /**
     * Reads the next frame and passes it to the handler.
     *
     * @return false if the connection is closed before a full frame could be read.
     */
    boolean nextFrame(Handler handler) throws IOException;

    interface Handler {
        /**
         * Delivers length bytes of a DATA frame from source. inFinished marks the last frame the
         * peer sends on this stream.
         */
        void data(boolean inFinished, int streamId, BufferedSource source, int length) throws IOException;

        /**
         * Create or update incoming headers, creating the corresponding streams if
         * necessary. Frames triggering this are HEADERS and SYN_STREAM.
         *
         * <p>HTTP/2 has two types of incoming headers blocks: request and response headers. SPDY has
         * just one type of incoming headers block, so the distinction between "request" and "response"
         * is a bit arbitrary.
         */
        void headers(boolean inFinished, boolean outFinished, int streamId, int associatedStreamId,
                     List<Header> headerBlock, HeadersMode headersMode);

        /**
         * The peer terminated this stream with errorCode, so no further frames are expected on it.
         */
        void rstStream(int streamId, ErrorCode errorCode);

        /**
         * Applies the received settings, clearing the previous ones if {@code clearPrevious}.
         */
        void settings(boolean clearPrevious, Settings settings);

        /**
         * The peer has acknowledged the settings this side sent earlier.
         */
        void ackSettings();

        /**
         * ack distinguishes a reply from a request. A request is answered with a ping that carries
         * the same two payload values.
         */
        void ping(boolean ack, int payload1, int payload2);

        /**
         * {@code debugData} is likely UTF-8 encoded, but there is no
         * definition of encoding in HTTP/2.
         */
        void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData);

        /**
         * Notification that {@code windowSizeIncrement} more bytes may be sent.
         * If {@code streamId} is 0, the increment applies to the connection.
         */
        void windowUpdate(int streamId, long windowSizeIncrement);

        /**
         * Notification of a {@code PUSH_PROMISE} from the peer.
         *
         * @param streamId the stream that is sourcing the sent stream.
         * @param promisedStreamId the stream that the server is pushing to the client.
         * @param requestHeaders minimally includes {@code :method}, {@code :scheme}, {@code
         *     :authority}, and {@code :path}.
         */
        void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders)
            throws IOException;

        /**
         * Advertises that origin is also reachable at host and port over protocol, for maxAge
         * seconds.
         */
        void alternateService(int streamId, String origin, ByteString protocol, String host, int port,
                              long maxAge);
    }
}
