/*
 * register binds each JbootAdmin native name to a handler through Bridge.serve; each handler
 * decodes its FlatBuffers request with the matching getRootAs method, works on the files under
 * Core.root() and the properties kept by Meta, and finishes its reply through ObjectStore.reply,
 * while nested tables such as the crypto policy, the status lists and the blocklet list are built
 * in builders of their own and embedded in the outer reply as strings. Every handler that stores
 * an admin state file is static synchronized, so its load, change and store run under the class
 * lock; the policy setters write per-path metadata without it. keyCreate must come before
 * setCryptoPolicy or keyRoll for a name, and metaDiff compares against what metaSync last stored.
 */
package stubs.jboot;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockletFsck;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockletFsckList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltDecommissionReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltDecommissionRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltDumpMetadataReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltDumpMetadataRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltMetaStatusReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltMetaStatusRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRecoverReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRecoverRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CryptoKey;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CryptoPolicy;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatusList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FlushInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.InodeStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.KeyCreateReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.KeyCreateRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.KeyListReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.KeyRollReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.KeyRollRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssBlockletFsckReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssBlockletFsckRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletDiffReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletDiffRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletGetCompressionReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletGetCompressionRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletGetStoragePolicyReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletGetStoragePolicyRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSetCompressionRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSetStoragePolicyRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSyncRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletUncacheRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssGetCryptoPolicyReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssGetCryptoPolicyRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssReportSummaryReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssSetCryptoPolicyRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssTransferLeadershipRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.StoragePolicy;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * STAND-IN for the namespace service behind the JbootAdmin natives, which commands other machines
 * and is not rebuilt. It answers each call plainly from what the engine keeps:
 * - storage, compression and crypto policies are Meta properties of the path ("storagePolicy",
 *   "compressionPolicy", "cryptoPolicy.*"); archive sets the storage policy AR on the path and
 *   all below it;
 * - the namespace's view of the files (what metaSync last saw: type, size, mtime of each) is kept
 *   in <root>/admin/synced.properties; metaDiff compares it with the files as they are;
 * - keys live in <root>/admin/keys.properties, leader and decommissioned hosts in
 *   <root>/admin/cluster.properties, metadata dumps go to <root>/admin/dump/;
 * - fsck lists the blocklets (files) below the backend URI, a batch at a time after the marker;
 * - recover moves the flushed data of unfinished writes from the staging area (see staged()) to
 *   their paths.
 */
final class Admin {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Admin() {
    }

    static void register() {
        Bridge.serve("JbootAdmin.archive", (self, args) -> archive((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.setStoragePolicy", (self, args) -> setStoragePolicy((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.getStoragePolicy", (self, args) -> getStoragePolicy((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.setCompressionPolicy", (self, args) -> setCompressionPolicy((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.getCompressionPolicy", (self, args) -> getCompressionPolicy((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.setCryptoPolicy", (self, args) -> setCryptoPolicy((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.getCryptoPolicy", (self, args) -> getCryptoPolicy((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.metaDiff", (self, args) -> metaDiff((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.metaSync", (self, args) -> metaSync((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.fsckBlocklet", (self, args) -> fsck((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.queryMetaStatus", (self, args) -> metaStatus((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.transitionLeadership", (self, args) -> transferLeadership((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.decommission", (self, args) -> decommission((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.dumpMetadata", (self, args) -> dumpMetadata((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.keyCreate", (self, args) -> keyCreate((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.keyList", (self, args) -> keyList());
        Bridge.serve("JbootAdmin.keyRoll", (self, args) -> keyRoll((ByteBuffer) args[0]));
        Bridge.serve("JbootAdmin.reportSummary", (self, args) -> reportSummary());
        Bridge.serve("JbootAdmin.recover", (self, args) -> recover((ByteBuffer) args[0]));
    }

    private static Object setPolicy(String uri, boolean recursive, String key, byte value) throws IOException {
        for (Path p : ObjectStore.tree(ObjectStore.existing(uri), recursive)) {
            Meta.set(p, key, Byte.toString(value));
        }
        return null;
    }

    private static byte policy(String uri, String key) throws IOException {
        Path file = ObjectStore.existing(uri);
        Properties meta = Meta.read(file);
        return Byte.parseByte("storagePolicy".equals(key) ? ObjectStore.storagePolicy(file, meta) : meta.getProperty(key, "0"));
    }

    /** Archiving moves the path, and all below it, to the archive storage class. */
    private static Object archive(ByteBuffer request) throws IOException {
        String path = NssFileletUncacheRequest.getRootAsNssFileletUncacheRequest(request).path();
        return setPolicy(path, true, "storagePolicy", StoragePolicy.AR);
    }

    private static Object setStoragePolicy(ByteBuffer request) throws IOException {
        NssFileletSetStoragePolicyRequest req =
                NssFileletSetStoragePolicyRequest.getRootAsNssFileletSetStoragePolicyRequest(request);
        return setPolicy(req.path(), req.recursive(), "storagePolicy", req.policy());
    }

    private static ByteBuffer getStoragePolicy(ByteBuffer request) throws IOException {
        String path = NssFileletGetStoragePolicyRequest.getRootAsNssFileletGetStoragePolicyRequest(request).path();
        FlatBufferBuilder b = new FlatBufferBuilder();
        return ObjectStore.reply(b, NssFileletGetStoragePolicyReply.createNssFileletGetStoragePolicyReply(b,
                policy(path, "storagePolicy")));
    }

    private static Object setCompressionPolicy(ByteBuffer request) throws IOException {
        NssFileletSetCompressionRequest req =
                NssFileletSetCompressionRequest.getRootAsNssFileletSetCompressionRequest(request);
        return setPolicy(req.path(), req.recursive(), "compressionPolicy", req.compressionType());
    }

    private static ByteBuffer getCompressionPolicy(ByteBuffer request) throws IOException {
        String path = NssFileletGetCompressionRequest.getRootAsNssFileletGetCompressionRequest(request).path();
        FlatBufferBuilder b = new FlatBufferBuilder();
        return ObjectStore.reply(b, NssFileletGetCompressionReply.createNssFileletGetCompressionReply(b,
                policy(path, "compressionPolicy")));
    }

    /**
     * Encrypts the path with a new data key under the current version of the named key: the data
     * key is kept only as the edek, encrypted by that version's key material (AES/CTR, with iv).
     */
    private static Object setCryptoPolicy(ByteBuffer request) throws Exception {
        NssSetCryptoPolicyRequest req = NssSetCryptoPolicyRequest.getRootAsNssSetCryptoPolicyRequest(request);
        Path file = ObjectStore.existing(req.path());
        Properties keys = Meta.load(state("keys"));
        String version = keys.getProperty(req.keyIdName() + ".version");
        if (version == null) {
            throw new FileNotFoundException("key " + req.keyIdName() + " does not exist");
        }
        byte[] iv = random(16);
        Cipher aes = Cipher.getInstance("AES/CTR/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(
                keys.getProperty(req.keyIdName() + "@" + version)), "AES"), new IvParameterSpec(iv));
        Properties p = Meta.read(file);
        p.setProperty("cryptoPolicy.keyIdName", req.keyIdName());
        p.setProperty("cryptoPolicy.keyIdVersion", version);
        p.setProperty("cryptoPolicy.cipherSuite", Byte.toString(req.cipherSuite()));
        p.setProperty("cryptoPolicy.edek", Base64.getEncoder().encodeToString(aes.doFinal(random(16))));
        p.setProperty("cryptoPolicy.iv", Base64.getEncoder().encodeToString(iv));
        Meta.write(file, p);
        return null;
    }

    private static ByteBuffer getCryptoPolicy(ByteBuffer request) throws IOException {
        Properties p = Meta.read(ObjectStore.existing(NssGetCryptoPolicyRequest.getRootAsNssGetCryptoPolicyRequest(request).path()));
        String key = p.getProperty("cryptoPolicy.keyIdName");
        FlatBufferBuilder b = new FlatBufferBuilder();
        int policy = 0;
        if (key != null) {
            FlatBufferBuilder pb = new FlatBufferBuilder();
            int name = pb.createString(key);
            int version = pb.createString(p.getProperty("cryptoPolicy.keyIdVersion"));
            int edek = pb.createByteVector(Base64.getDecoder().decode(p.getProperty("cryptoPolicy.edek")));
            int iv = pb.createByteVector(Base64.getDecoder().decode(p.getProperty("cryptoPolicy.iv")));
            CryptoPolicy.startCryptoPolicy(pb);
            CryptoPolicy.addKeyIdName(pb, name);
            CryptoPolicy.addKeyIdVersion(pb, version);
            CryptoPolicy.addCipherSuite(pb, Byte.parseByte(p.getProperty("cryptoPolicy.cipherSuite")));
            CryptoPolicy.addEdek(pb, edek);
            CryptoPolicy.addIv(pb, iv);
            policy = b.createString(ObjectStore.reply(pb, CryptoPolicy.endCryptoPolicy(pb)));
        }
        NssGetCryptoPolicyReply.startNssGetCryptoPolicyReply(b);
        NssGetCryptoPolicyReply.addEncrypted(b, key != null);
        NssGetCryptoPolicyReply.addPolicy(b, policy);
        return ObjectStore.reply(b, NssGetCryptoPolicyReply.endNssGetCryptoPolicyReply(b));
    }

    /** Whether the file at key (relative to the root) is the path, or below it (directly, unless recursive). */
    private static Predicate<String> scope(Path path, boolean recursive) {
        return key -> {
            Path p = Core.root().resolve(key);
            return p.equals(path) || p.startsWith(path) && (recursive || p.getParent().equals(path));
        };
    }

    /** Type, size and mtime of the files in scope as they are now, by their key below the root. */
    private static TreeMap<String, String> current(Path path, boolean recursive) throws IOException {
        TreeMap<String, String> out = new TreeMap<>();
        if (Files.exists(path)) {
            try (Stream<Path> s = Files.walk(path, recursive ? Integer.MAX_VALUE : 1)) {
                for (Path p : s.collect(Collectors.toList())) {
                    boolean dir = Files.isDirectory(p);
                    out.put(Core.root().relativize(p).toString(), dir ? "0 0 0"
                            : "1 " + Files.size(p) + " " + Files.getLastModifiedTime(p).toMillis());
                }
            }
        }
        return out;
    }

    private static TreeMap<String, String> synced(Path path, boolean recursive) throws IOException {
        TreeMap<String, String> out = new TreeMap<>();
        Properties synced = Meta.load(state("synced"));
        synced.stringPropertyNames().stream().filter(scope(path, recursive))
                .forEach(k -> out.put(k, synced.getProperty(k)));
        return out;
    }

    /**
     * Compares the namespace's view of the path (as metaSync last saw it) with the files now:
     * files it holds that are gone, files it does not hold, and, for files that changed, its
     * status and the current one.
     */
    private static synchronized ByteBuffer metaDiff(ByteBuffer request) throws IOException {
        NssFileletDiffRequest req = NssFileletDiffRequest.getRootAsNssFileletDiffRequest(request);
        Path path = ObjectStore.local(req.path());
        TreeMap<String, String> local = synced(path, req.recursive());
        TreeMap<String, String> now = current(path, req.recursive());
        List<List<String[]>> lists = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            lists.add(new ArrayList<>());
        }
        for (String k : local.keySet()) {
            if (!now.containsKey(k)) {
                lists.get(0).add(new String[] {k, local.get(k)});
            } else if (!now.get(k).equals(local.get(k))) {
                lists.get(2).add(new String[] {k, local.get(k)});
                lists.get(3).add(new String[] {k, now.get(k)});
            }
        }
        for (String k : now.keySet()) {
            if (!local.containsKey(k)) {
                lists.get(1).add(new String[] {k, now.get(k)});
            }
        }
        FlatBufferBuilder b = new FlatBufferBuilder();
        int[] offsets = new int[4];
        for (int i = 0; i < 4; i++) {
            offsets[i] = b.createString(statusList(lists.get(i)));
        }
        return ObjectStore.reply(b, NssFileletDiffReply.createNssFileletDiffReply(b, offsets[0], offsets[1],
                offsets[2], offsets[3]));
    }

    /** A FileletStatusList buffer of (key, "type size mtime") entries. */
    private static ByteBuffer statusList(List<String[]> entries) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int[] files = new int[entries.size()];
        for (int i = 0; i < files.length; i++) {
            String[] record = entries.get(i)[1].split(" ");
            FlatBufferBuilder ib = new FlatBufferBuilder();
            int name = ib.createString(ObjectStore.uri(Core.root().resolve(entries.get(i)[0])));
            InodeStatus.startInodeStatus(ib);
            InodeStatus.addFileName(ib, name);
            InodeStatus.addFileType(ib, Byte.parseByte(record[0]));
            InodeStatus.addFileSize(ib, Long.parseLong(record[1]));
            InodeStatus.addMtime(ib, Long.parseLong(record[2]));
            int inode = b.createString(ObjectStore.reply(ib, InodeStatus.endInodeStatus(ib)));
            FileletStatus.startFileletStatus(b);
            FileletStatus.addInode(b, inode);
            files[i] = FileletStatus.endFileletStatus(b);
        }
        int vector = b.createVectorOfTables(files);
        FileletStatusList.startFileletStatusList(b);
        FileletStatusList.addFiles(b, vector);
        return ObjectStore.reply(b, FileletStatusList.endFileletStatusList(b));
    }

    /** The namespace takes the files in scope as they are now: a later metaDiff finds no change there. */
    private static synchronized Object metaSync(ByteBuffer request) throws IOException {
        NssFileletSyncRequest req = NssFileletSyncRequest.getRootAsNssFileletSyncRequest(request);
        Path path = ObjectStore.local(req.path());
        Properties synced = Meta.load(state("synced"));
        synced.stringPropertyNames().stream().filter(scope(path, req.recursive())).forEach(synced::remove);
        synced.putAll(current(path, req.recursive()));
        Meta.store(state("synced"), synced);
        return null;
    }

    /**
     * One batch of the blocklets below the backend URI, in name order after the marker (all of
     * them when batchCount is not positive). Each is reported with status 0, found.
     */
    private static ByteBuffer fsck(ByteBuffer request) throws IOException {
        NssBlockletFsckRequest req = NssBlockletFsckRequest.getRootAsNssBlockletFsckRequest(request);
        String marker = req.marker() == null ? "" : req.marker();
        List<String> found;
        try (Stream<Path> s = Files.walk(ObjectStore.local(req.backendUri()))) {
            found = s.filter(Files::isRegularFile).map(ObjectStore::uri).filter(u -> u.compareTo(marker) > 0)
                    .sorted().collect(Collectors.toList());
        }
        int n = req.batchCount() > 0 ? Math.min(req.batchCount(), found.size()) : found.size();
        FlatBufferBuilder lb = new FlatBufferBuilder();
        int[] blocklets = new int[n];
        for (int i = 0; i < n; i++) {
            blocklets[i] = BlockletFsck.createBlockletFsck(lb, lb.createString(found.get(i)), 0);
        }
        int vector = lb.createVectorOfTables(blocklets);
        BlockletFsckList.startBlockletFsckList(lb);
        BlockletFsckList.addBlocklets(lb, vector);
        FlatBufferBuilder b = new FlatBufferBuilder();
        int lists = b.createString(ObjectStore.reply(lb, BlockletFsckList.endBlockletFsckList(lb)));
        return ObjectStore.reply(b, NssBlockletFsckReply.createNssBlockletFsckReply(b, lists,
                b.createString(req.backendUri()), b.createString(n > 0 ? found.get(n - 1) : marker), n < found.size()));
    }

    /** The leader (this host until leadership moves) and the decommissioned hosts. */
    private static Properties cluster() throws IOException {
        Properties p = Meta.load(state("cluster"));
        if (p.getProperty("leader") == null) {
            p.setProperty("leader", InetAddress.getLocalHost().getHostName());
        }
        return p;
    }

    private static TreeSet<String> decommissioned(Properties cluster) {
        return Arrays.stream(cluster.getProperty("decommissioned", "").split(",")).filter(h -> !h.isEmpty())
                .collect(Collectors.toCollection(TreeSet::new));
    }

    /** "leader: <host>"; detailed adds the decommissioned hosts and the jfs namespaces kept. */
    private static synchronized ByteBuffer metaStatus(ByteBuffer request) throws IOException {
        Properties cluster = cluster();
        StringBuilder text = new StringBuilder("leader: " + cluster.getProperty("leader"));
        if (CltMetaStatusRequest.getRootAsCltMetaStatusRequest(request).detailed()) {
            text.append("\ndecommissioned: ").append(String.join(",", decommissioned(cluster)));
            text.append("\nnamespaces:");
            Path jfs = Core.root().resolve("jfs");
            if (Files.isDirectory(jfs)) {
                try (Stream<Path> s = Files.list(jfs)) {
                    s.map(p -> p.getFileName().toString()).sorted().forEach(ns -> text.append(' ').append(ns)
                            .append(" (mode ").append(Namespaces.mode(ns)).append(')'));
                }
            }
        }
        FlatBufferBuilder b = new FlatBufferBuilder();
        int offset = b.createString(text.toString());
        CltMetaStatusReply.startCltMetaStatusReply(b);
        CltMetaStatusReply.addRet(b, offset);
        return ObjectStore.reply(b, CltMetaStatusReply.endCltMetaStatusReply(b));
    }

    /** A decommissioned host cannot lead. */
    private static synchronized Object transferLeadership(ByteBuffer request) throws Exception {
        String host = NssTransferLeadershipRequest.getRootAsNssTransferLeadershipRequest(request).targetHost();
        Properties cluster = cluster();
        if (decommissioned(cluster).contains(host)) {
            throw new Bridge.Failure(Bridge.FAILED, host + " is decommissioned and cannot take the leadership");
        }
        cluster.setProperty("leader", host);
        Meta.store(state("cluster"), cluster);
        return null;
    }

    /** The leader cannot be decommissioned; leadership must move first. */
    private static synchronized ByteBuffer decommission(ByteBuffer request) throws Exception {
        String host = CltDecommissionRequest.getRootAsCltDecommissionRequest(request).host();
        Properties cluster = cluster();
        if (host.equals(cluster.getProperty("leader"))) {
            throw new Bridge.Failure(Bridge.FAILED, host + " leads the namespace service; transfer the leadership first");
        }
        TreeSet<String> hosts = decommissioned(cluster);
        boolean added = hosts.add(host);
        cluster.setProperty("decommissioned", String.join(",", hosts));
        Meta.store(state("cluster"), cluster);
        FlatBufferBuilder b = new FlatBufferBuilder();
        return ObjectStore.reply(b, CltDecommissionReply.createCltDecommissionReply(b,
                b.createString(added ? host + " decommissioned" : host + " was already decommissioned")));
    }

    /**
     * Writes one line per file and directory of the jfs namespace (URI, type, size, mtime, storage
     * policy) to a new file under <root>/admin/dump and answers that file's path.
     */
    private static ByteBuffer dumpMetadata(ByteBuffer request) throws Exception {
        String ns = CltDumpMetadataRequest.getRootAsCltDumpMetadataRequest(request).nsName();
        Path dir = Core.root().resolve("jfs").resolve(ns);
        if (Namespaces.mode(ns) == null && !Files.isDirectory(dir)) {
            throw new FileNotFoundException("namespace " + ns + " does not exist");
        }
        StringBuilder text = new StringBuilder();
        if (Files.isDirectory(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.sorted().collect(Collectors.toList())) {
                    boolean isDir = Files.isDirectory(p);
                    text.append(ObjectStore.uri(p)).append('\t').append(isDir ? "dir" : "file").append('\t')
                            .append(isDir ? 0 : Files.size(p)).append('\t')
                            .append(Files.getLastModifiedTime(p).toMillis()).append('\t')
                            .append(ObjectStore.storagePolicy(p, Meta.read(p))).append('\n');
                }
            }
        }
        Path dump = Core.root().resolve("admin").resolve("dump").resolve(ns + "-" + System.currentTimeMillis() + ".txt");
        Files.createDirectories(dump.getParent());
        Files.write(dump, text.toString().getBytes(StandardCharsets.UTF_8));
        FlatBufferBuilder b = new FlatBufferBuilder();
        return ObjectStore.reply(b, CltDumpMetadataReply.createCltDumpMetadataReply(b, b.createString(dump.toString())));
    }

    /**
     * A new key at the given version ("1" when none is given), with random key material. An
     * existing name fails.
     */
    private static synchronized ByteBuffer keyCreate(ByteBuffer request) throws IOException {
        CryptoKey key = KeyCreateRequest.getRootAsKeyCreateRequest(request).cryptoKeyAsCryptoKey();
        String name = key.keyIdName();
        Properties keys = Meta.load(state("keys"));
        if (keys.getProperty(name + ".version") != null) {
            throw new FileAlreadyExistsException("key " + name + " already exists");
        }
        String version = key.keyIdVersion().isEmpty() ? "1" : key.keyIdVersion();
        keys.setProperty(name + ".description", key.description());
        keys.setProperty(name + ".encryptionKeyId", key.encryptionKeyId());
        keys.setProperty(name + ".versions", "1");
        String reply = newVersion(keys, name, version);
        FlatBufferBuilder b = new FlatBufferBuilder();
        int offset = b.createString(reply);
        KeyCreateReply.startKeyCreateReply(b);
        KeyCreateReply.addKeyIdVersion(b, offset);
        return ObjectStore.reply(b, KeyCreateReply.endKeyCreateReply(b));
    }

    private static String newVersion(Properties keys, String name, String version) throws IOException {
        keys.setProperty(name + ".version", version);
        keys.setProperty(name + "@" + version, Base64.getEncoder().encodeToString(random(16)));
        Meta.store(state("keys"), keys);
        return version;
    }

    /** Every key, by name, at its current version. */
    private static synchronized ByteBuffer keyList() throws IOException {
        Properties keys = Meta.load(state("keys"));
        List<String> names = keys.stringPropertyNames().stream().filter(k -> k.endsWith(".version"))
                .map(k -> k.substring(0, k.length() - ".version".length())).sorted().collect(Collectors.toList());
        FlatBufferBuilder b = new FlatBufferBuilder();
        int[] offsets = new int[names.size()];
        for (int i = 0; i < offsets.length; i++) {
            String name = names.get(i);
            int nameOffset = b.createString(name);
            int version = b.createString(keys.getProperty(name + ".version"));
            int description = b.createString(keys.getProperty(name + ".description"));
            int encryptionKeyId = b.createString(keys.getProperty(name + ".encryptionKeyId"));
            CryptoKey.startCryptoKey(b);
            CryptoKey.addKeyIdName(b, nameOffset);
            CryptoKey.addKeyIdVersion(b, version);
            CryptoKey.addDescription(b, description);
            CryptoKey.addEncryptionKeyId(b, encryptionKeyId);
            offsets[i] = CryptoKey.endCryptoKey(b);
        }
        int vector = b.createVectorOfTables(offsets);
        KeyListReply.startKeyListReply(b);
        KeyListReply.addKeys(b, vector);
        return ObjectStore.reply(b, KeyListReply.endKeyListReply(b));
    }

    /** The key's next version, numbered by how many it has had, with new key material. */
    private static synchronized ByteBuffer keyRoll(ByteBuffer request) throws IOException {
        String name = KeyRollRequest.getRootAsKeyRollRequest(request).keyIdName();
        Properties keys = Meta.load(state("keys"));
        if (keys.getProperty(name + ".version") == null) {
            throw new FileNotFoundException("key " + name + " does not exist");
        }
        int versions = Integer.parseInt(keys.getProperty(name + ".versions")) + 1;
        keys.setProperty(name + ".versions", Integer.toString(versions));
        FlatBufferBuilder b = new FlatBufferBuilder();
        int offset = b.createString(newVersion(keys, name, Integer.toString(versions)));
        KeyRollReply.startKeyRollReply(b);
        KeyRollReply.addKeyIdVersion(b, offset);
        return ObjectStore.reply(b, KeyRollReply.endKeyRollReply(b));
    }

    /** Bytes, files and directories of all buckets and jfs namespaces the engine keeps. */
    private static ByteBuffer reportSummary() throws IOException {
        long[] sums = new long[3];
        for (String scheme : new String[] {"oss", "jfs"}) {
            Path top = Core.root().resolve(scheme);
            if (Files.isDirectory(top)) {
                ObjectStore.count(top, sums);
                sums[2]--; // the scheme's own folder is not counted
            }
        }
        FlatBufferBuilder b = new FlatBufferBuilder();
        NssReportSummaryReply.startNssReportSummaryReply(b);
        NssReportSummaryReply.addFileLength(b, sums[0]);
        NssReportSummaryReply.addFileCount(b, sums[1]);
        NssReportSummaryReply.addDirectoryCount(b, sums[2]);
        return ObjectStore.reply(b, NssReportSummaryReply.endNssReportSummaryReply(b));
    }

    /**
     * Where the flushed data of an unfinished write to target waits:
     * <root>/flush/<stagingPath>/<scheme>/<authority>/<path>. A writer's flush copies the data so
     * far there; finalizing or discarding the write removes it.
     */
    static Path staged(Path target, String stagingPath) {
        return Core.root().resolve("flush").resolve("./" + stagingPath).normalize()
                .resolve(Core.root().relativize(target));
    }

    /**
     * Serves a CltRecoverRequest (JbootAdmin.recover, and JbootCache.recover alike): the flushed
     * data staged for the path, or below it (directly, unless recursive), replaces the file it
     * was written for; the reply names the recovered paths. The staging path is the request's
     * flush info's, "tmp" without one.
     */
    static synchronized ByteBuffer recover(ByteBuffer request) throws IOException {
        CltRecoverRequest req = CltRecoverRequest.getRootAsCltRecoverRequest(request);
        FlushInfo flush = req.flushInfoAsFlushInfo();
        String stagingPath = flush == null || flush.flushStagingPath() == null ? "tmp" : flush.flushStagingPath();
        Path target = ObjectStore.local(req.path());
        Path staged = staged(target, stagingPath);
        Path base = staged(Core.root(), stagingPath);
        List<Path> files = new ArrayList<>();
        if (Files.exists(staged)) {
            try (Stream<Path> s = Files.walk(staged, req.recursive() ? Integer.MAX_VALUE : 1)) {
                files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
        }
        FlatBufferBuilder b = new FlatBufferBuilder();
        int[] paths = new int[files.size()];
        for (int i = 0; i < paths.length; i++) {
            Path to = Core.root().resolve(base.relativize(files.get(i)));
            Files.createDirectories(to.getParent());
            Files.move(files.get(i), to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            Meta.delete(to);
            paths[i] = b.createString(ObjectStore.uri(to));
        }
        int vector = b.createVectorOfTables(paths);
        CltRecoverReply.startCltRecoverReply(b);
        CltRecoverReply.addPaths(b, vector);
        return ObjectStore.reply(b, CltRecoverReply.endCltRecoverReply(b));
    }

    private static byte[] random(int n) {
        byte[] bytes = new byte[n];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** The engine's own state file <root>/admin/<name>.properties (see Meta.load and store). */
    private static Path state(String name) {
        return Core.root().resolve("admin").resolve(name + ".properties");
    }
}
