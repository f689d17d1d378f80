package com.aliyun.emr.shade.squareup_okhttp3.internal.framed;

import com.aliyun.emr.shade.squareup_okhttp3.Protocol;
import com.aliyun.emr.shade.squareup_okio.BufferedSink;
import com.aliyun.emr.shade.squareup_okio.BufferedSource;

/**
 * A version and dialect of the framed socket protocol.
 */
public interface Variant {

    /** @return the transport-layer protocol of this variant. */
    Protocol getProtocol();

    /** @return a new frame reader. */
    FrameReader newReader(BufferedSource source, boolean client);

    /** @return a new frame writer. */
    FrameWriter newWriter(BufferedSink sink, boolean client);
}
