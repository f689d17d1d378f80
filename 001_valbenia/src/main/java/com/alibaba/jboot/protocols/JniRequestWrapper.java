/*
 * Base for request objects that serialize themselves into FlatBuffers for a native call.
 * Subclasses store their arguments plus the caller's UserGroupInformation and implement
 * toFbBuffer, and toDirectBuffer just returns that result. The base supplies getNsName, which maps
 * a path's URI to a namespace name, and getRequestHeader, which builds the user, namespace and
 * client IP header that each subclass embeds.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.RequestHeader;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.net.Inet4Address;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

import org.apache.hadoop.fs.Path;
import org.apache.hadoop.security.UserGroupInformation;

public abstract class JniRequestWrapper {
    /**
     * Set by each subclass constructor; it may be null, in which case the header's user becomes
     * "oss".
     */
    protected UserGroupInformation ugi;

    public ByteBuffer toDirectBuffer() {
        return toFbBuffer();
    }

    abstract ByteBuffer toFbBuffer();

    public static String CACHE_MODE_NS_NAME = "cache_ns";
    public static String STREAM_CACHE_MODE_NS_NAME = CACHE_MODE_NS_NAME;
    public static String EMPTY_NS_NAME = "empty_ns";

    public String getNsName(String pathStr) {
        Path path = new Path(pathStr);
        URI uri = path.toUri();
        if (uri.getScheme().equalsIgnoreCase("oss")) {
            return CACHE_MODE_NS_NAME;
        }
        if (uri.getScheme().equalsIgnoreCase("jsc")) {
            return uri.getAuthority();
        } else {
            return uri.getHost();
        }
    }

    protected int getRequestHeader(FlatBufferBuilder bb, String nsName) {
        String userName;
        try {
            // A null ugi, a null short name or any throwable from the lookup falls back to "oss",
            // so a header can always be built.
            userName = ugi != null ? ugi.getShortUserName() : "oss";
            if (userName == null) {
                userName = "oss";
            }
        } catch (Throwable e) {
            userName = "oss";
        }
        // The header is a separate, finished FlatBuffer whose bytes are copied into bb as a byte
        // string, so the returned offset points to that nested buffer; callers must call this
        // before opening their own table.
        FlatBufferBuilder headerBuilder = new JbootFlatBufferBuilder();
        int user = headerBuilder.createString(userName);
        int ns = headerBuilder.createString(nsName);
        int clientIp = headerBuilder.createString(ip != null ? ip : "");
        headerBuilder.finish(RequestHeader.createRequestHeader(headerBuilder, user, ns, clientIp));
        return bb.createString(headerBuilder.dataBuffer());
    }

    /**
     * Resolved once when the class loads; if resolution fails it stays null and headers send an
     * empty client IP.
     */
    private static String ip = null;

    static {
        try {
            ip = Inet4Address.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }
}
