package stubs.jboot;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockInfoList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltFileChecksumReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltFileChecksumRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletCreateReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletOpenReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatusList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletXattributeList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.InodeStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletCreateRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletDeleteRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletGetXattrRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletListRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletListXattrsReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletListXattrsRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletOpenRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletRemoveXattrRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletRenameRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSetOwnerRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSetPermissionRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSetXattrRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletStatusRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssGetFileletBlockLocationsRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.Xattribute;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.nssCheckPermissionRequest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.AccessDeniedException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;

/**
 * STAND-IN for the block-mode part of the native library (the file natives of JbootStorage for jfs
 * namespaces in mode 1), playing the namespace's servers as well. The file jfs://NS/p is
 * <root>/jfs/NS/p, the namespace root always exists; owner, group, permission (octal) and extended
 * attributes ("xattr.NAME") are the file's Meta properties, set from the status a create carries.
 * Files are written through the writer that create binds (ObjectStore.Upload) and read through the
 * reader that open binds. Permission checks compare the request's user with the owner, then the
 * group name, then the other bits. Block locations name this machine. The file operations here
 * serve the serverless store (Serverless) too, which gives each file its own id.
 */
final class BlockStore {
    private static final int BYTES_PER_CRC = 512;
    private static final String XATTR = "xattr.";

    private BlockStore() {
    }

    static void register() {
        Function<Path, String> id = ObjectStore::fileId;
        Bridge.serve("JbootStorage.create", (self, args) -> create((ByteBuffer) args[0], args[1], null));
        Bridge.serve("JbootStorage.open", (self, args) -> open((ByteBuffer) args[0], args[1], null, id));
        Bridge.serve("JbootStorage.rename", (self, args) -> rename((ByteBuffer) args[0]));
        Bridge.serve("JbootStorage.delete", (self, args) -> delete((ByteBuffer) args[0]));
        Bridge.serve("JbootStorage.getFileStatus", (self, args) -> getStatus((ByteBuffer) args[0], id));
        Bridge.serve("JbootStorage.list", (self, args) -> list((ByteBuffer) args[0], id));
        Bridge.serve("JbootStorage.getFileBlockLocations", (self, args) -> blockLocations((ByteBuffer) args[0]));
        Bridge.serve("JbootStorage.getContentSummary", (self, args) -> ObjectStore.contentSummary((ByteBuffer) args[0]));
        Bridge.serve("JbootStorage.getFileChecksum", (self, args) -> checksum((ByteBuffer) args[0]));
        Bridge.serve("JbootStorage.getXattr", (self, args) -> getXattr((ByteBuffer) args[0]));
        Bridge.serve("JbootStorage.setXattr", (self, args) -> setXattr((ByteBuffer) args[0]));
        Bridge.serve("JbootStorage.listXattrs", (self, args) -> listXattrs((ByteBuffer) args[0]));
        Bridge.serve("JbootStorage.removeXattr", (self, args) -> removeXattr((ByteBuffer) args[0]));
        Bridge.serve("JbootStorage.setPermission", (self, args) -> setPermission((ByteBuffer) args[0]));
        Bridge.serve("JbootStorage.setOwner", (self, args) -> setOwner((ByteBuffer) args[0]));
        Bridge.serve("JbootStorage.checkPermission", (self, args) -> checkPermission((ByteBuffer) args[0]));
    }

    /**
     * Without a writer: makes the directory and its missing parents (an error when a file is on the
     * way), answering its FileletStatus. With one: binds the writer to the file (an error when a
     * directory is there, or a file without overWrite), answering a FileletCreateReply. The owner,
     * group and permission of the carried status go to what is made. ids, when given, names each new
     * file or directory in the serverless store.
     */
    static ByteBuffer create(ByteBuffer request, Object writer, Function<InodeStatus, String> ids)
            throws IOException {
        NssFileletCreateRequest req = NssFileletCreateRequest.getRootAsNssFileletCreateRequest(request);
        String user = ObjectStore.user(req.requestHeaderAsRequestHeader());
        Path target = ObjectStore.local(req.path());
        InodeStatus carried = req.statusAsFileletStatus() == null ? null
                : req.statusAsFileletStatus().inodeAsInodeStatus();
        Properties meta = new Properties();
        if (carried != null) {
            meta.setProperty("owner", carried.owner() == null || carried.owner().isEmpty() ? user : carried.owner());
            meta.setProperty("group", carried.ownerGroup() == null || carried.ownerGroup().isEmpty() ? user : carried.ownerGroup());
            meta.setProperty("permission", Integer.toOctalString(carried.permission() & 07777));
        }
        FlatBufferBuilder b = new FlatBufferBuilder();
        if (writer == null) {
            for (Path p : ObjectStore.mkdirs(target)) {
                if (ids != null) {
                    meta.setProperty("fileId", ids.apply(null));
                }
                Meta.write(p, meta);
            }
            return ObjectStore.statusBuffer(target, user, ids == null ? ObjectStore.fileId(target) : Serverless.fileId(target));
        }
        if (ObjectStore.isBucket(target) || Files.isDirectory(target)) {
            throw new FileAlreadyExistsException(req.path() + " is a directory");
        }
        if (Files.exists(target) && req.overWrite() == 0) {
            throw new FileAlreadyExistsException(req.path() + " already exists");
        }
        String id = ObjectStore.fileId(target);
        if (ids != null) {
            id = ids.apply(carried);
            meta.setProperty("fileId", id);
        }
        ObjectStore.Upload upload = new ObjectStore.Upload(ids == null ? target : Serverless.target(req, target, id));
        upload.meta = meta;
        Bridge.bind(writer, upload);
        int status = b.createString(ObjectStore.statusBuffer(target, user, id));
        FileletCreateReply.startFileletCreateReply(b);
        FileletCreateReply.addBufferSize(b, req.bufferSize() > 0 ? req.bufferSize() : ObjectStore.DEFAULT_BUFFER_SIZE);
        FileletCreateReply.addStatus(b, status);
        return ObjectStore.reply(b, FileletCreateReply.endFileletCreateReply(b));
    }

    /**
     * Binds the reader to the file (to staged, when given, for the serverless store's open2) and
     * answers its status and the read buffer size. A directory is not found.
     */
    static ByteBuffer open(ByteBuffer request, Object reader, Path staged, Function<Path, String> ids)
            throws IOException {
        NssFileletOpenRequest req = NssFileletOpenRequest.getRootAsNssFileletOpenRequest(request);
        Path file = staged != null ? staged : ObjectStore.existing(req.path());
        if (Files.isDirectory(file) || ObjectStore.isBucket(file)) {
            throw new FileNotFoundException(req.path() + " is a directory");
        }
        Bridge.bind(reader, file);
        FlatBufferBuilder b = new FlatBufferBuilder();
        String id = staged != null ? req.inodeId() : ids.apply(file);
        int status = b.createString(ObjectStore.statusBuffer(file, ObjectStore.user(req.requestHeaderAsRequestHeader()), id));
        FileletOpenReply.startFileletOpenReply(b);
        FileletOpenReply.addStatus(b, status);
        FileletOpenReply.addBufferSize(b, req.bufferSize() > 0 ? req.bufferSize() : ObjectStore.DEFAULT_BUFFER_SIZE);
        return ObjectStore.reply(b, FileletOpenReply.endFileletOpenReply(b));
    }

    /**
     * Moves the source to the destination, or into it when it is a directory. A source whose last
     * part holds a "*" moves each entry of its folder that matches it (names starting with "." or "_" left out when
     * ignoreHidden). An existing target fails with "exists"; a missing source is not found; a
     * missing destination parent, or the namespace root as source, gives false.
     */
    static Object rename(ByteBuffer request) throws Exception {
        NssFileletRenameRequest req = NssFileletRenameRequest.getRootAsNssFileletRenameRequest(request);
        Path dst = ObjectStore.local(req.dstPath());
        List<Path> sources = new ArrayList<>();
        Path src = ObjectStore.local(req.srcPath());
        String pattern = src.getFileName().toString();
        int star = pattern.indexOf('*');
        if (star >= 0) {
            try (Stream<Path> s = Files.list(ObjectStore.existing(ObjectStore.uri(src.getParent())))) {
                for (Path p : s.sorted().collect(Collectors.toList())) {
                    String name = p.getFileName().toString();
                    boolean match = name.length() >= pattern.length() - 1 && name.startsWith(pattern.substring(0, star))
                            && name.endsWith(pattern.substring(star + 1));
                    if (match && (!req.ignoreHidden() || !(name.startsWith(".") || name.startsWith("_")))) {
                        sources.add(p);
                    }
                }
            }
        } else {
            sources.add(ObjectStore.existing(req.srcPath()));
        }
        for (Path source : sources) {
            if (ObjectStore.isBucket(source)) {
                throw new Bridge.Failure(Bridge.RETURN_FALSE, "cannot rename the namespace root " + req.srcPath());
            }
            Path target = ObjectStore.exists(dst) && Files.isDirectory(dst) ? dst.resolve(source.getFileName().toString()) : dst;
            if (source.equals(target)) {
                continue;
            }
            if (Files.exists(target)) {
                throw new FileAlreadyExistsException(ObjectStore.uri(target) + " already exists");
            }
            if (!ObjectStore.exists(target.getParent())) {
                throw new Bridge.Failure(Bridge.RETURN_FALSE, "the parent of " + ObjectStore.uri(target) + " does not exist");
            }
            Files.move(source, target, StandardCopyOption.ATOMIC_MOVE);
            Meta.move(source, target);
        }
        return null;
    }

    static Object delete(ByteBuffer request) throws Exception {
        NssFileletDeleteRequest req = NssFileletDeleteRequest.getRootAsNssFileletDeleteRequest(request);
        return ObjectStore.delete(req.path(), req.recursive(), "the namespace root");
    }

    static ByteBuffer getStatus(ByteBuffer request, Function<Path, String> ids) throws IOException {
        NssFileletStatusRequest req = NssFileletStatusRequest.getRootAsNssFileletStatusRequest(request);
        Path file = ObjectStore.existing(req.path());
        return ObjectStore.statusBuffer(file, ObjectStore.user(req.requestHeaderAsRequestHeader()), ids.apply(file));
    }

    /**
     * The children of a directory (all below it when recursive), or the file itself, leaving out
     * entries ids names with an empty id; when located, each file carries its BlockInfoList.
     */
    static ByteBuffer list(ByteBuffer request, Function<Path, String> ids) throws IOException {
        NssFileletListRequest req = NssFileletListRequest.getRootAsNssFileletListRequest(request);
        List<Path> entries = ObjectStore.children(ObjectStore.existing(req.path()), req.recursive());
        String user = ObjectStore.user(req.requestHeaderAsRequestHeader());
        FlatBufferBuilder b = new FlatBufferBuilder();
        List<Integer> offsets = new ArrayList<>();
        for (Path p : entries) {
            String id = ids.apply(p);
            if (!id.isEmpty()) {
                boolean located = req.located() && Files.isRegularFile(p);
                offsets.add(ObjectStore.status(b, p, user, id, false, located ? blocks(p, 0, Long.MAX_VALUE, 0, "localhost") : null));
            }
        }
        int files = b.createVectorOfTables(offsets.stream().mapToInt(Integer::intValue).toArray());
        FileletStatusList.startFileletStatusList(b);
        FileletStatusList.addFiles(b, files);
        return ObjectStore.reply(b, FileletStatusList.endFileletStatusList(b));
    }

    static ByteBuffer blockLocations(ByteBuffer request) throws IOException {
        NssGetFileletBlockLocationsRequest req =
                NssGetFileletBlockLocationsRequest.getRootAsNssGetFileletBlockLocationsRequest(request);
        return blocks(ObjectStore.existing(req.path()), req.start(), req.len(), req.logicBlockSize(), "localhost");
    }

    /**
     * A BlockInfoList of the logic blocks (128 MiB when blockSize is not positive) that hold bytes of
     * [start, start + len) of the file, each on host, this machine.
     */
    static ByteBuffer blocks(Path file, long start, long len, long blockSize, String host) throws IOException {
        long size = Files.isRegularFile(file) ? Files.size(file) : 0;
        long block = blockSize > 0 ? blockSize : 128L * 1024 * 1024;
        long end = len > size - start ? size : start + len;
        FlatBufferBuilder b = new FlatBufferBuilder();
        List<Integer> offsets = new ArrayList<>();
        for (long at = start - start % block; at < end; at += block) {
            int hosts = b.createString(ObjectStore.strings(Collections.singletonList(host)));
            BlockInfo.startBlockInfo(b);
            BlockInfo.addLocations(b, hosts);
            BlockInfo.addStart(b, at);
            BlockInfo.addLength(b, Math.min(block, size - at));
            BlockInfo.addLogicBlockSize(b, block);
            offsets.add(BlockInfo.endBlockInfo(b));
        }
        int blocks = b.createVectorOfTables(offsets.stream().mapToInt(Integer::intValue).toArray());
        BlockInfoList.startBlockInfoList(b);
        BlockInfoList.addBlocks(b, blocks);
        return ObjectStore.reply(b, BlockInfoList.endBlockInfoList(b));
    }

    /**
     * The CRC32 of each 512-byte chunk; algorithm MD5 (0) answers the MD5 (hex) of the MD5s of each
     * block's CRCs (big-endian), algorithm COMPOSITE (1) the CRC32 of the whole file.
     */
    private static ByteBuffer checksum(ByteBuffer request) throws IOException, NoSuchAlgorithmException {
        CltFileChecksumRequest req = CltFileChecksumRequest.getRootAsCltFileChecksumRequest(request);
        Path file = ObjectStore.existing(req.path());
        if (!Files.isRegularFile(file)) {
            throw new FileNotFoundException(req.path() + " is not a file");
        }
        long blockSize = req.blockSize() > 0 ? req.blockSize() : 128L * 1024 * 1024;
        CRC32 whole = new CRC32();
        MessageDigest fileMd5 = MessageDigest.getInstance("MD5");
        MessageDigest blockMd5 = MessageDigest.getInstance("MD5");
        long size = Files.size(file);
        byte[] chunk = new byte[BYTES_PER_CRC];
        try (InputStream in = Files.newInputStream(file)) {
            for (long at = 0; at < size; ) {
                int n = in.readNBytes(chunk, 0, (int) Math.min(BYTES_PER_CRC, size - at));
                whole.update(chunk, 0, n);
                CRC32 crc = new CRC32();
                crc.update(chunk, 0, n);
                blockMd5.update(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
                at += n;
                if (at % blockSize == 0 || at == size) {
                    fileMd5.update(blockMd5.digest());
                }
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte x : fileMd5.digest()) {
            hex.append(String.format("%02x", x));
        }
        FlatBufferBuilder b = new FlatBufferBuilder();
        int md5 = b.createString(hex.toString());
        CltFileChecksumReply.startCltFileChecksumReply(b);
        CltFileChecksumReply.addFileSize(b, size);
        CltFileChecksumReply.addCompositeCrc(b, (int) whole.getValue());
        CltFileChecksumReply.addMd5Crc(b, md5);
        CltFileChecksumReply.addCrcType(b, 1);
        CltFileChecksumReply.addBytesPerCrc(b, BYTES_PER_CRC);
        return ObjectStore.reply(b, CltFileChecksumReply.endCltFileChecksumReply(b));
    }

    private static ByteBuffer getXattr(ByteBuffer request) throws Exception {
        NssFileletGetXattrRequest req = NssFileletGetXattrRequest.getRootAsNssFileletGetXattrRequest(request);
        String value = Meta.get(ObjectStore.existing(req.path()), XATTR + req.name());
        if (value == null) {
            throw new Bridge.Failure(Bridge.FAILED, req.path() + " has no extended attribute " + req.name());
        }
        FlatBufferBuilder b = new FlatBufferBuilder();
        return ObjectStore.reply(b, Xattribute.createXattribute(b, b.createString(req.name()), b.createString(value)));
    }

    private static Object setXattr(ByteBuffer request) throws IOException {
        NssFileletSetXattrRequest req = NssFileletSetXattrRequest.getRootAsNssFileletSetXattrRequest(request);
        Meta.set(ObjectStore.existing(req.path()), XATTR + req.name(), req.value());
        return null;
    }

    private static ByteBuffer listXattrs(ByteBuffer request) throws IOException {
        NssFileletListXattrsRequest req = NssFileletListXattrsRequest.getRootAsNssFileletListXattrsRequest(request);
        Map<String, String> xattrs = new TreeMap<>();
        Meta.read(ObjectStore.existing(req.path())).forEach((k, v) -> {
            if (k.toString().startsWith(XATTR)) {
                xattrs.put(k.toString().substring(XATTR.length()), v.toString());
            }
        });
        FlatBufferBuilder lb = new FlatBufferBuilder();
        int[] offsets = xattrs.entrySet().stream().mapToInt(e ->
                Xattribute.createXattribute(lb, lb.createString(e.getKey()), lb.createString(e.getValue()))).toArray();
        int vector = lb.createVectorOfTables(offsets);
        FileletXattributeList.startFileletXattributeList(lb);
        FileletXattributeList.addXattributes(lb, vector);
        ByteBuffer list = ObjectStore.reply(lb, FileletXattributeList.endFileletXattributeList(lb));
        FlatBufferBuilder b = new FlatBufferBuilder();
        int nested = b.createString(list);
        NssFileletListXattrsReply.startNssFileletListXattrsReply(b);
        NssFileletListXattrsReply.addXattrs(b, nested);
        return ObjectStore.reply(b, NssFileletListXattrsReply.endNssFileletListXattrsReply(b));
    }

    private static Object removeXattr(ByteBuffer request) throws Exception {
        NssFileletRemoveXattrRequest req = NssFileletRemoveXattrRequest.getRootAsNssFileletRemoveXattrRequest(request);
        Path file = ObjectStore.existing(req.path());
        if (!req.recursive() && Meta.get(file, XATTR + req.name()) == null) {
            throw new Bridge.Failure(Bridge.FAILED, req.path() + " has no extended attribute " + req.name());
        }
        for (Path p : ObjectStore.tree(file, req.recursive())) {
            Meta.set(p, XATTR + req.name(), null);
        }
        return null;
    }

    /**
     * Sets the permission bits; with a non-zero permissionDelta only the bits it holds change.
     */
    private static Object setPermission(ByteBuffer request) throws IOException {
        NssFileletSetPermissionRequest req =
                NssFileletSetPermissionRequest.getRootAsNssFileletSetPermissionRequest(request);
        for (Path p : ObjectStore.tree(ObjectStore.existing(req.path()), req.recursive())) {
            int bits = req.permission();
            if (req.permissionDelta() != 0) {
                bits = (permission(p) & ~req.permissionDelta()) | (req.permission() & req.permissionDelta());
            }
            Meta.set(p, "permission", Integer.toOctalString(bits & 07777));
        }
        return null;
    }

    /** An empty user or group name leaves it as it is. */
    private static Object setOwner(ByteBuffer request) throws IOException {
        NssFileletSetOwnerRequest req = NssFileletSetOwnerRequest.getRootAsNssFileletSetOwnerRequest(request);
        for (Path p : ObjectStore.tree(ObjectStore.existing(req.path()), req.recursive())) {
            if (req.username() != null && !req.username().isEmpty()) {
                Meta.set(p, "owner", req.username());
            }
            if (req.groupName() != null && !req.groupName().isEmpty()) {
                Meta.set(p, "group", req.groupName());
            }
        }
        return null;
    }

    /**
     * Denied when the bits of access (FsAction) are not all in the user's class of the file's
     * permission, or, with doCheckOwner, when the user is not the owner. A file with no owner set
     * belongs to whoever asks.
     */
    private static Object checkPermission(ByteBuffer request) throws IOException {
        nssCheckPermissionRequest req = nssCheckPermissionRequest.getRootAsnssCheckPermissionRequest(request);
        Path file = ObjectStore.existing(req.path());
        String user = ObjectStore.user(req.requestHeaderAsRequestHeader());
        Properties meta = Meta.read(file);
        boolean owner = user.equals(meta.getProperty("owner", user));
        int shift = owner ? 6 : user.equals(meta.getProperty("group", user)) ? 3 : 0;
        int granted = (permission(file) >> shift) & 7;
        if ((req.doCheckOwner() && !owner) || (granted & req.access()) != req.access()) {
            throw new AccessDeniedException("Permission denied: user=" + user + ", access=" + req.access()
                    + ", path=" + req.path());
        }
        return null;
    }

    private static int permission(Path file) throws IOException {
        boolean dir = ObjectStore.isBucket(file) || Files.isDirectory(file);
        return Integer.parseInt(Meta.read(file).getProperty("permission", dir ? "777" : "666"), 8);
    }
}
