/*
 * Builds each request wrapper, turns it into a FlatBuffers buffer with toFbBuffer, and parses that
 * buffer as the matching request type to read the fields back. Two helpers supply the shared
 * inputs: a remote user and a request path that carries credentials and a connector value. The
 * tests cover client delete and rename, filelet create with a nested file status, serverless close
 * and flush with manifest records, and key creation. Each check compares a value read back against
 * the value that was passed in.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssAtomicRenameContext;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssFileStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AtomicRenameInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CloudCredential;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltDeleteRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRenameRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletXattributeList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.InodeStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.KeyCreateRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ManifestRecords;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletCreateRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.OtsInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessClose2Request;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessWrite2Request;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.UserGroupInformation;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What a request wrapper writes is what the request's type reads back. */
public class RequestWrapperRoundTripTest {

    /**
     * A remote user has a name and no credentials; its name is what every request header reads
     * back as the user.
     */
    private final UserGroupInformation ugi = UserGroupInformation.createRemoteUser("alice");

    /**
     * The credentials here have a key id and a secret but no security token; the 42L passed next
     * is read back as the header's nsConnectorPtr.
     */
    private static JindoRequestPath ossPath(String path) {
        OssCredentialContext context = new OssCredentialContext();
        context.accessKeyId = "id";
        context.accessKeySecret = "secret";
        context.endpoint = "endpoint.local";
        return new JindoRequestPath(path, 42L, context);
    }

    @Test
    public void clientRequestsCarryTheirHeaderAndCredentials() {
        // The two true flags come back as recursive and deleteWithVersions in that order.
        CltDeleteRequest delete = CltDeleteRequest.getRootAsCltDeleteRequest(
            new ClientDeleteRequestWrapper(ugi, ossPath("oss://bucket/dir"), true, true).toFbBuffer());
        assertEquals("oss://bucket/dir", delete.path());
        assertTrue(delete.recursive());
        assertTrue(delete.deleteWithVersions());
        RequestHeader header = delete.requestHeaderAsRequestHeader();
        assertEquals("alice", header.user());
        assertEquals(JniRequestWrapper.CACHE_MODE_NS_NAME, header.nsName());
        assertEquals(42L, header.nsConnectorPtr());
        assertEquals("endpoint.local", header.ossEndpoint());
        CloudCredential credential = header.ossCredentialAsCloudCredential();
        // The credential is read as the token kind even though the context sets no security token,
        // and the secret comes back from it.
        assertTrue(credential.isToken());
        assertEquals("secret", credential.tokenAsCloudCredentialToken().accessKeySecret());

        // The atomic rename context fills the nested AtomicRenameInfo; its type 1 and the table
        // name and key id of its OTS options are read back below.
        OssAtomicRenameContext atomic = new OssAtomicRenameContext();
        atomic.type = 1;
        atomic.otsOptions = new OssAtomicRenameContext.OtsOptions();
        atomic.otsOptions.tableName = "renames";
        atomic.otsOptions.accessKeyId = "ots-id";
        atomic.otsOptions.accessKeySecret = "ots-secret";
        CltRenameRequest rename = CltRenameRequest.getRootAsCltRenameRequest(new ClientRenameRequestWrapper(
            ugi, ossPath("oss://bucket/a"), "oss://bucket/b", false, true, 8L, true, atomic).toFbBuffer());
        assertEquals("oss://bucket/b", rename.dstPath());
        assertEquals(8L, rename.copyPartSize());
        AtomicRenameInfo info = rename.atomicRenameInfoAsAtomicRenameInfo();
        assertTrue(info.atomicRename());
        assertEquals(1, info.type());
        OtsInfo ots = info.otsInfoAsOtsInfo();
        assertEquals("renames", ots.otsTablename());
        assertEquals("ots-id", ots.credentialsAsCloudCredential().tokenAsCloudCredentialToken().accessKeyId());
    }

    @Test
    public void createCarriesTheFileStatusWithItsInode() {
        // The xattribute map holds a single entry, user.k mapped to v, which the checks below
        // expect to find as the inode's only attribute.
        OssFileStatus status = OssFileStatus.createStatus(new Path("oss://bucket/f"), FsPermission.getFileDefault(),
            true, 4096, (short) 1, 1L, Collections.singletonMap("user.k", "v"), new Configuration(false));
        NssFileletCreateRequest create = NssFileletCreateRequest.getRootAsNssFileletCreateRequest(
            new FileletCreateRequestWrapper(ugi, ossPath("oss://bucket/f"), 1, OssFileStatus.toBuffer(status), 4096)
                .toFbBuffer());
        assertEquals(1, create.overWrite());
        assertEquals(4096, create.bufferSize());
        InodeStatus inode = create.statusAsFileletStatus().inodeAsInodeStatus();
        assertEquals(1, inode.fileType());
        assertEquals(1, inode.state());
        // The owner is compared with whatever createStatus put in the status rather than with a
        // fixed name.
        assertEquals(status.getOwner(), inode.owner());
        assertEquals("", create.statusAsFileletStatus().locations());
        FileletXattributeList attrs = inode.attributesAsFileletXattributeList();
        // The single map entry becomes a list of length 1, with v at index 0.
        assertEquals(1, attrs.xattributesLength());
        assertEquals("v", attrs.xattributes(0).value());
    }

    @Test
    public void serverlessRequestsCarryTheirRecords() {
        ServerlessClose2Request close = ServerlessClose2Request.getRootAsServerlessClose2Request(
            new FileletClose2RequestWrapper(ugi, ossPath("jfs://ns.host/job"), Arrays.asList("p0", "p1"),
                Arrays.asList(10L, 11L), Arrays.asList(100L, 101L)).toFbBuffer());
        ManifestRecords records = close.recordsAsManifestRecords();
        assertEquals(2, records.recordsLength());
        assertEquals("p1", records.records(1).fileName());
        assertEquals(11L, records.records(1).id());
        assertEquals(101L, records.records(1).size());

        ServerlessWrite2Request flush = ServerlessWrite2Request.getRootAsServerlessWrite2Request(
            new FileletFlush2RequestWrapper(ugi, "job-1", Arrays.asList("q0"), Arrays.asList("7"),
                Arrays.asList(70L)).toFbBuffer());
        assertEquals("job-1", flush.jobId());
        assertEquals(7L, flush.recordsAsManifestRecords().records(0).id());
        assertEquals("alice", flush.requestHeaderAsRequestHeader().user());
    }

    @Test
    public void keyCreateKeepsItsHeaderInSlotZero() {
        KeyCreateRequest create = KeyCreateRequest.getRootAsKeyCreateRequest(
            new KeyCreateRequestWrapper(ugi, "key", "v1", "test key", null).toFbBuffer());
        assertEquals(JniRequestWrapper.EMPTY_NS_NAME, create.requestHeaderAsRequestHeader().nsName());
        assertEquals("v1", create.cryptoKeyAsCryptoKey().keyIdVersion());
    }
}
