/*
 * Serializes a namespace-creation request from an OTS instance and endpoint, a namespace name and
 * an OSS bucket. Only the OSS context is taken from the request path, and the header gets the
 * empty namespace name.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessCreateNamespaceRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletCreateNamespaceRequestWrapper extends JniRequestWrapper {

    private String otsInstance;
    private String otsEndpoint;
    private String nsName;
    private String ossBucket;

    public FileletCreateNamespaceRequestWrapper(UserGroupInformation ugi, JindoRequestPath path,
                                                String otsInstance, String otsEndpoint,
                                                String nsName, String ossBucket) {
        super.ugi = ugi;
        super.ossContext = path.getOssContext();
        this.otsInstance = otsInstance;
        this.otsEndpoint = otsEndpoint;
        this.nsName = nsName;
        this.ossBucket = ossBucket;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // No path is stored here, so the header gets the empty namespace name instead of one
        // derived by getNsName.
        int requestHeaderOffset = getRequestHeader(builder, EMPTY_NS_NAME);

        // All four strings are created before the table is started, because FlatBuffers forbids
        // creating objects while a table is open.
        int instanceOffset = builder.createString(otsInstance);
        int endpointOffset = builder.createString(otsEndpoint);
        int nsOffset = builder.createString(nsName);
        int bucketOffset = builder.createString(ossBucket);

        // The add calls may come in any order, because each field is found through the table's
        // vtable rather than by its position.
        ServerlessCreateNamespaceRequest.startServerlessCreateNamespaceRequest(builder);
        ServerlessCreateNamespaceRequest.addOtsInstance(builder, instanceOffset);
        ServerlessCreateNamespaceRequest.addOtsEndpoint(builder, endpointOffset);
        ServerlessCreateNamespaceRequest.addNsName(builder, nsOffset);
        ServerlessCreateNamespaceRequest.addOssBucket(builder, bucketOffset);
        ServerlessCreateNamespaceRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(ServerlessCreateNamespaceRequest.endServerlessCreateNamespaceRequest(builder));
        return builder.dataBuffer();
    }
}
