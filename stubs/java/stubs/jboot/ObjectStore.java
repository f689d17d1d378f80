package stubs.jboot;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltDeleteRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltGetFileChecksum2Reply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltGetFileChecksum2Request;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltGetFileChecksumReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltGetFileChecksumRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltListRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltMkdirRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRenameRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltStatusRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletCreateReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletOpenReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatusList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletSummary;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.InodeStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssCacheFileletCreateRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssCacheFileletOpenRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSummaryRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.StringList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.nssCheckPermissionRequest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;

/**
 * STAND-IN for the object-store part of the native library (the JbootCache natives and the
 * writer and reader it binds), playing the object store as well. An object scheme://bucket/key is
 * the file <root>/scheme/bucket/key of the engine's data root; directories are directories there.
 * A file being written lives in <root>/tmp until its writer finalizes it, then appears at its path
 * at once. Status replies carry the full URI as the name, the size, the type (0 directory, 1
 * file), the modification time and, as owner and group, the user of the request.
 */
final class ObjectStore {
    static final int DEFAULT_BUFFER_SIZE = 1024 * 1024;
    private static final long CRC64_POLY = 0xC96C5795D7870F42L;

    /** StoragePolicy reported for each storage option a create asks for (Standard, IA, Archive, ColdArchive). */
    private static final String[] POLICY_OF_OPTION = {null, "4", "2", "1", "3"};

    /**
     * A file being written: its temporary data, where it goes, the Meta properties the file gets
     * at its path (none when null), and the CRC64 its data must have where the create named it.
     */
    static class Upload {
        final Path target;
        final Path data;
        Properties meta;
        String checksumInfo;
        /** The flush info's staging path of a flushable write, else null (see Admin.staged). */
        String staging;

        Upload(Path target) throws IOException {
            this.target = target;
            Files.createDirectories(Core.root().resolve("tmp"));
            this.data = Core.root().resolve("tmp").resolve(UUID.randomUUID().toString());
            Files.createFile(data);
        }
    }

    private ObjectStore() {
    }

    static void register() {
        Bridge.serve("JbootCache.getStatus", (self, args) -> getStatus((ByteBuffer) args[0]));
        Bridge.serve("JbootCache.list", (self, args) -> list((ByteBuffer) args[0]));
        Bridge.serve("JbootCache.mkdir", (self, args) -> mkdir((ByteBuffer) args[0]));
        Bridge.serve("JbootCache.delete", (self, args) -> delete((ByteBuffer) args[0]));
        Bridge.serve("JbootCache.rename", (self, args) -> rename((ByteBuffer) args[0]));
        Bridge.serve("JbootCache.create", (self, args) -> create((ByteBuffer) args[0], args[1]));
        Bridge.serve("JbootCache.open", (self, args) -> open((ByteBuffer) args[0], args[1]));
        Bridge.serve("JbootCache.recover", (self, args) -> Admin.recover((ByteBuffer) args[0]));
        Bridge.serve("JbootCache.checkPermission", (self, args) -> checkPermission((ByteBuffer) args[0]));
        Bridge.serve("JbootCache.getContentSummary", (self, args) -> contentSummary((ByteBuffer) args[0]));
        Bridge.serve("JbootCache.getFileChecksum", (self, args) -> checksum((ByteBuffer) args[0], false));
        Bridge.serve("JbootCache.getFileChecksum2", (self, args) -> checksum((ByteBuffer) args[0], true));
        Bridge.serve("JbootBlockletWriter.nativeWrite", (self, args) -> write(self, args));
        Bridge.serve("JbootBlockletWriter.nativeDirectUpload", (self, args) -> write(self, args));
        Bridge.serve("JbootBlockletWriter.nativeFlush", (self, args) -> flush(self));
        Bridge.serve("JbootBlockletReader.nativeRead", (self, args) -> read(self, args));
    }

    /**
     * The local file of an object URI. The user info of the authority is left out, and so is the
     * endpoint of an oss:// host (bucket.endpoint names the bucket).
     */
    static Path local(String uri) {
        URI u = URI.create(uri);
        String path = u.getPath() == null ? "" : u.getPath();
        String host = "oss".equals(u.getScheme()) ? u.getHost().split("\\.")[0] : u.getHost();
        return Core.root().resolve(u.getScheme()).resolve(host).resolve("./" + path).normalize();
    }

    /** The URI of a local file below the data root, as local() reads it. */
    static String uri(Path file) {
        Path rel = Core.root().relativize(file);
        StringBuilder uri = new StringBuilder(rel.getName(0) + "://" + rel.getName(1) + "/");
        for (int i = 2; i < rel.getNameCount(); i++) {
            uri.append(i > 2 ? "/" : "").append(rel.getName(i));
        }
        return uri.toString();
    }

    /** True for the bucket itself, which always exists. */
    static boolean isBucket(Path file) {
        return Core.root().relativize(file).getNameCount() <= 2;
    }

    static boolean exists(Path file) {
        return isBucket(file) || Files.exists(file);
    }

    static Path existing(String uri) throws IOException {
        Path file = local(uri);
        if (!exists(file)) {
            throw new FileNotFoundException(uri + " does not exist");
        }
        return file;
    }

    static String user(RequestHeader header) {
        return header == null || header.user() == null ? "" : header.user();
    }

    static ByteBuffer reply(FlatBufferBuilder builder, int root) {
        builder.finish(root);
        return ByteBuffer.wrap(builder.sizedByteArray());
    }

    /** A finished StringList buffer of the values. */
    static ByteBuffer strings(List<String> values) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int[] offsets = values.stream().mapToInt(b::createString).toArray();
        int vector = b.createVectorOfTables(offsets);
        StringList.startStringList(b);
        StringList.addStrings(b, vector);
        return reply(b, StringList.endStringList(b));
    }

    /** The file id a status carries unless the store names files otherwise: the path below the data root. */
    static String fileId(Path file) {
        return Core.root().relativize(file).toString();
    }

    /**
     * A finished InodeStatus buffer of a local file or directory. Owner, group, permission (octal)
     * and storage policy come from the file's Meta properties "owner", "group", "permission" and
     * "storagePolicy" where set; else the owner and group are the user of the request and a file's
     * storage policy is 4, the object store's Standard class. A file not written yet has size 0.
     * With tiering, a cached file reports the cache as its storage policy: 7 (HOT_PIN) when
     * pinned, 5 (HOT) when not (the "cache" property, see Tiering).
     */
    private static ByteBuffer inode(Path file, String user, String id, boolean tiering) throws IOException {
        boolean dir = isBucket(file) || Files.isDirectory(file);
        long size = dir || !Files.exists(file) ? 0 : Files.size(file);
        long mtime = Files.exists(file) ? Files.getLastModifiedTime(file).toMillis() : 0;
        String name = uri(file);
        Properties meta = Meta.read(file);
        FlatBufferBuilder b = new FlatBufferBuilder();
        int fileId = b.createString(id);
        int fileName = b.createString(name);
        int owner = b.createString(meta.getProperty("owner", user));
        int group = b.createString(meta.getProperty("group", user));
        int etag = b.createString(dir ? "" : Long.toHexString(mtime) + "-" + Long.toHexString(size));
        InodeStatus.startInodeStatus(b);
        InodeStatus.addFileId(b, fileId);
        InodeStatus.addFileName(b, fileName);
        InodeStatus.addOwner(b, owner);
        InodeStatus.addOwnerGroup(b, group);
        InodeStatus.addFileType(b, dir ? (byte) 0 : (byte) 1);
        InodeStatus.addFileSize(b, size);
        InodeStatus.addPermission(b, Short.parseShort(meta.getProperty("permission", dir ? "777" : "666"), 8));
        String policy = storagePolicy(file, meta);
        if (tiering && meta.getProperty("cache") != null) {
            policy = "pinned".equals(meta.getProperty("cache")) ? "7" : "5";
        }
        InodeStatus.addStoragePolicy(b, Byte.parseByte(policy));
        InodeStatus.addMtime(b, mtime);
        InodeStatus.addEtag(b, etag);
        InodeStatus.addState(b, dir ? (byte) 2 : (byte) 1);
        return reply(b, InodeStatus.endInodeStatus(b));
    }

    /** The file's storage policy: the one set, else 4 (Standard) for a file and 0 for a directory. */
    static String storagePolicy(Path file, Properties meta) {
        return meta.getProperty("storagePolicy", isBucket(file) || Files.isDirectory(file) ? "0" : "4");
    }

    /** A FileletStatus table, in builder b, with the file's inode and, when given, its locations. */
    static int status(FlatBufferBuilder b, Path file, String user, String id, boolean tiering, ByteBuffer locations)
            throws IOException {
        int inode = b.createString(inode(file, user, id, tiering));
        int located = locations == null ? b.createString("") : b.createString(locations);
        FileletStatus.startFileletStatus(b);
        FileletStatus.addLocations(b, located);
        FileletStatus.addInode(b, inode);
        return FileletStatus.endFileletStatus(b);
    }

    /** A finished FileletStatus buffer, for replies that nest it. */
    static ByteBuffer statusBuffer(Path file, String user, String id) throws IOException {
        FlatBufferBuilder b = new FlatBufferBuilder();
        return reply(b, status(b, file, user, id, false, null));
    }

    private static ByteBuffer getStatus(ByteBuffer request) throws IOException {
        CltStatusRequest req = CltStatusRequest.getRootAsCltStatusRequest(request);
        Path file = existing(req.path());
        return statusBuffer(file, user(req.requestHeaderAsRequestHeader()), fileId(file));
    }

    /**
     * The children of a directory (all below it when recursive, in name order), or the file itself;
     * none for a bucket nothing was written to yet.
     */
    static List<Path> children(Path file, boolean recursive) throws IOException {
        if (!Files.isDirectory(file)) {
            return Files.exists(file) ? Collections.singletonList(file) : Collections.emptyList();
        }
        try (Stream<Path> s = recursive ? Files.walk(file).skip(1) : Files.list(file)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    private static ByteBuffer list(ByteBuffer request) throws IOException {
        CltListRequest req = CltListRequest.getRootAsCltListRequest(request);
        List<Path> entries = children(existing(req.path()), req.recursive());
        String user = user(req.requestHeaderAsRequestHeader());
        FlatBufferBuilder b = new FlatBufferBuilder();
        int[] offsets = new int[entries.size()];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = status(b, entries.get(i), user, fileId(entries.get(i)), false, null);
        }
        int files = b.createVectorOfTables(offsets);
        FileletStatusList.startFileletStatusList(b);
        FileletStatusList.addFiles(b, files);
        return reply(b, FileletStatusList.endFileletStatusList(b));
    }

    /** Makes the directory and its missing parents (an error when a file is on the way); answers those it made. */
    static List<Path> mkdirs(Path dir) throws IOException {
        List<Path> made = new ArrayList<>();
        for (Path p = dir; !isBucket(p) && !Files.isDirectory(p); p = p.getParent()) {
            if (Files.exists(p)) {
                throw new FileAlreadyExistsException(uri(p) + " is a file");
            }
            made.add(p);
        }
        Files.createDirectories(dir);
        return made;
    }

    private static Object mkdir(ByteBuffer request) throws IOException {
        mkdirs(local(CltMkdirRequest.getRootAsCltMkdirRequest(request).path()));
        return null;
    }

    private static Object delete(ByteBuffer request) throws Exception {
        CltDeleteRequest req = CltDeleteRequest.getRootAsCltDeleteRequest(request);
        return delete(req.path(), req.recursive(), "the bucket");
    }

    /**
     * Deletes the path, and all below it (a non-empty directory only when recursive), with their
     * Meta properties; the root of the store, what root names, gives false.
     */
    static Object delete(String path, boolean recursive, String root) throws Exception {
        Path file = existing(path);
        if (isBucket(file)) {
            throw new Bridge.Failure(Bridge.RETURN_FALSE, "cannot delete " + root + " " + path);
        }
        if (Files.isDirectory(file) && !recursive) {
            try (Stream<Path> s = Files.list(file)) {
                if (s.findAny().isPresent()) {
                    throw new DirectoryNotEmptyException(path + " is a non-empty directory");
                }
            }
        }
        deleteTree(file);
        Meta.delete(file);
        return null;
    }

    /** The path, and all below it (in name order) when recursive. */
    static List<Path> tree(Path file, boolean recursive) throws IOException {
        if (!recursive || !Files.isDirectory(file)) {
            return Collections.singletonList(file);
        }
        try (Stream<Path> s = Files.walk(file)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path file) throws IOException {
        try (Stream<Path> s = Files.walk(file)) {
            for (Path p : s.sorted((x, y) -> y.compareTo(x)).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }

    /**
     * Moves the source to the destination, or into it when it is a directory. An existing target
     * file, or a destination whose parent is missing, fails the rename.
     */
    private static Object rename(ByteBuffer request) throws Exception {
        CltRenameRequest req = CltRenameRequest.getRootAsCltRenameRequest(request);
        Path src = existing(req.srcPath());
        Path dst = local(req.dstPath());
        if (isBucket(src)) {
            throw new Bridge.Failure(Bridge.RETURN_FALSE, "cannot rename the bucket " + req.srcPath());
        }
        if (src.equals(dst)) {
            return null;
        }
        if (exists(dst) && Files.isDirectory(dst)) {
            dst = dst.resolve(src.getFileName().toString());
        }
        if (Files.exists(dst)) {
            throw new FileAlreadyExistsException(uri(dst) + " already exists");
        }
        if (!exists(dst.getParent())) {
            throw new Bridge.Failure(Bridge.RETURN_FALSE, "the parent of " + uri(dst) + " does not exist");
        }
        Files.move(src, dst, StandardCopyOption.ATOMIC_MOVE);
        Meta.move(src, dst);
        return null;
    }

    /** Binds the writer to a new temporary file for the path. */
    private static ByteBuffer create(ByteBuffer request, Object writer) throws IOException {
        NssCacheFileletCreateRequest req = NssCacheFileletCreateRequest.getRootAsNssCacheFileletCreateRequest(request);
        Path target = local(req.path());
        if (isBucket(target) || Files.isDirectory(target)) {
            throw new FileAlreadyExistsException(req.path() + " is a directory");
        }
        Upload upload = new Upload(target);
        if (req.storageOption() > 0 && req.storageOption() < POLICY_OF_OPTION.length) {
            upload.meta = new Properties();
            upload.meta.setProperty("storagePolicy", POLICY_OF_OPTION[req.storageOption()]);
        }
        upload.checksumInfo = req.checksumInfo();
        if (req.flushInfoAsFlushInfo() != null && req.flushInfoAsFlushInfo().flushEnabled()) {
            upload.staging = req.flushInfoAsFlushInfo().flushStagingPath();
        }
        Bridge.bind(writer, upload);
        FlatBufferBuilder b = new FlatBufferBuilder();
        FileletCreateReply.startFileletCreateReply(b);
        FileletCreateReply.addBufferSize(b, req.bufferSize() > 0 ? req.bufferSize() : DEFAULT_BUFFER_SIZE);
        return reply(b, FileletCreateReply.endFileletCreateReply(b));
    }

    /** Appends data[offset, offset + length) to the writer's file; the buffer is left as it was. */
    private static Object write(Object writer, Object[] args) throws IOException {
        Upload upload = upload(writer);
        ByteBuffer data = ((ByteBuffer) args[0]).duplicate();
        int offset = (Integer) args[1];
        data.limit(offset + (Integer) args[2]).position(offset);
        try (FileChannel out = FileChannel.open(upload.data, StandardOpenOption.APPEND)) {
            while (data.hasRemaining()) {
                out.write(data);
            }
        }
        return null;
    }

    /**
     * Moves the written data to its path, over a file that is there, making parents as needed. Data
     * whose CRC64 differs from the checksum info of the create (a decimal number) is refused.
     */
    static Object finalizeFile(Object writer) throws IOException {
        Upload upload = upload(writer);
        if (Files.isDirectory(upload.target)) {
            throw new FileAlreadyExistsException(uri(upload.target) + " is a directory");
        }
        if (upload.checksumInfo != null && upload.checksumInfo.matches("\\d+")
                && !upload.checksumInfo.equals(crc64(upload.data))) {
            throw new IOException("the data of " + uri(upload.target) + " has CRC64 " + crc64(upload.data)
                    + ", not " + upload.checksumInfo);
        }
        Files.createDirectories(upload.target.getParent());
        Files.move(upload.data, upload.target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        unstage(upload);
        Meta.delete(upload.target);
        if (upload.meta != null) {
            Meta.write(upload.target, upload.meta);
        }
        return null;
    }

    /**
     * hflush: a copy of the data written so far appears at the path (over a file that is there);
     * writing goes on, and finalize puts the whole file there.
     */
    private static Object flush(Object writer) throws IOException {
        Upload upload = upload(writer);
        if (Files.isDirectory(upload.target)) {
            throw new FileAlreadyExistsException(uri(upload.target) + " is a directory");
        }
        Files.createDirectories(upload.target.getParent());
        Path copy = upload.data.resolveSibling(upload.data.getFileName() + ".flush");
        Files.copy(upload.data, copy, StandardCopyOption.REPLACE_EXISTING);
        if (upload.staging != null) {
            Path staged = Admin.staged(upload.target, upload.staging);
            Files.createDirectories(staged.getParent());
            Files.copy(copy, staged, StandardCopyOption.REPLACE_EXISTING);
        }
        Files.move(copy, upload.target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        if (upload.meta != null) {
            Meta.write(upload.target, upload.meta);
        }
        return null;
    }

    /** The staged copy of a flushable write goes once the write is finalized or closed. */
    private static void unstage(Upload upload) throws IOException {
        if (upload.staging != null) {
            Files.deleteIfExists(Admin.staged(upload.target, upload.staging));
        }
    }

    /** On close: what was not finalized is dropped. */
    static Object discard(Object writer) throws IOException {
        Object state = Bridge.bound(writer);
        if (state instanceof Upload) {
            Files.deleteIfExists(((Upload) state).data);
            unstage((Upload) state);
        }
        return null;
    }

    static Upload upload(Object writer) throws IOException {
        Object state = Bridge.bound(writer);
        if (!(state instanceof Upload)) {
            throw new IOException("the writer is not bound to a file");
        }
        return (Upload) state;
    }

    /** Binds the reader to the file and answers its status and the read buffer size. */
    private static ByteBuffer open(ByteBuffer request, Object reader) throws IOException {
        NssCacheFileletOpenRequest req = NssCacheFileletOpenRequest.getRootAsNssCacheFileletOpenRequest(request);
        Path file = existing(req.path());
        Bridge.bind(reader, file);
        FlatBufferBuilder b = new FlatBufferBuilder();
        int status = b.createString(statusBuffer(file, user(req.requestHeaderAsRequestHeader()), fileId(file)));
        FileletOpenReply.startFileletOpenReply(b);
        FileletOpenReply.addStatus(b, status);
        FileletOpenReply.addBufferSize(b, req.bufferSize() > 0 ? req.bufferSize() : DEFAULT_BUFFER_SIZE);
        return reply(b, FileletOpenReply.endFileletOpenReply(b));
    }

    /** Reads up to length bytes at offset into dst from index 0; answers the count. */
    private static Integer read(Object reader, Object[] args) throws IOException {
        Object file = Bridge.bound(reader);
        if (!(file instanceof Path)) {
            throw new IOException("the reader is not bound to a file");
        }
        long offset = (Long) args[0];
        ByteBuffer dst = ((ByteBuffer) args[2]).duplicate();
        dst.clear().limit(Math.min(dst.capacity(), (Integer) args[1]));
        try (FileChannel in = FileChannel.open((Path) file, StandardOpenOption.READ)) {
            int n = 0;
            while (dst.hasRemaining()) {
                int r = in.read(dst, offset + n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return n;
        }
    }

    /** Object stores keep no permissions: any existing path may be used. */
    private static Object checkPermission(ByteBuffer request) throws IOException {
        existing(nssCheckPermissionRequest.getRootAsnssCheckPermissionRequest(request).path());
        return null;
    }

    /** Adds the bytes, files and directories of the path and all below it to sums {bytes, files, dirs}. */
    static long[] count(Path file, long[] sums) throws IOException {
        try (Stream<Path> s = Files.walk(file)) {
            for (Path p : s.collect(Collectors.toList())) {
                boolean dir = Files.isDirectory(p);
                sums[0] += dir ? 0 : Files.size(p);
                sums[dir ? 2 : 1]++;
            }
        }
        return sums;
    }

    /** Bytes, files and directories under the path, the directory itself counted. */
    static ByteBuffer contentSummary(ByteBuffer request) throws IOException {
        Path file = existing(NssFileletSummaryRequest.getRootAsNssFileletSummaryRequest(request).path());
        long[] sums = isBucket(file) && !Files.exists(file) ? new long[] {0, 0, 1} : count(file, new long[3]);
        FlatBufferBuilder b = new FlatBufferBuilder();
        FileletSummary.startFileletSummary(b);
        FileletSummary.addFileLength(b, sums[0]);
        FileletSummary.addFileCount(b, sums[1]);
        FileletSummary.addDirectoryCount(b, sums[2]);
        return reply(b, FileletSummary.endFileletSummary(b));
    }

    /** The CRC-64/XZ of a file's bytes, as an unsigned decimal number. */
    static String crc64(Path file) throws IOException {
        long crc64 = -1L;
        byte[] buf = new byte[65536];
        try (InputStream in = Files.newInputStream(file)) {
            for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                for (int i = 0; i < n; i++) {
                    crc64 ^= buf[i] & 0xFF;
                    for (int k = 0; k < 8; k++) {
                        crc64 = (crc64 >>> 1) ^ (CRC64_POLY & -(crc64 & 1));
                    }
                }
            }
        }
        return Long.toUnsignedString(~crc64);
    }

    private static String crc32(Path file) throws IOException {
        CRC32 crc = new CRC32();
        byte[] buf = new byte[65536];
        try (InputStream in = Files.newInputStream(file)) {
            for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                crc.update(buf, 0, n);
            }
        }
        return Long.toString(crc.getValue());
    }

    /**
     * The CRC-64/XZ (checksum2: the CRC32) of a file's bytes, as an unsigned decimal number.
     */
    private static ByteBuffer checksum(ByteBuffer request, boolean crc32) throws IOException {
        String path = crc32 ? CltGetFileChecksum2Request.getRootAsCltGetFileChecksum2Request(request).path()
                : CltGetFileChecksumRequest.getRootAsCltGetFileChecksumRequest(request).path();
        Path file = existing(path);
        if (Files.isDirectory(file)) {
            throw new NoSuchFileException(path + " is a directory");
        }
        Path magic = Uploads.magicData(path);
        file = magic == null ? file : magic;
        FlatBufferBuilder b = new FlatBufferBuilder();
        int text = b.createString(crc32 ? crc32(file) : crc64(file));
        if (crc32) {
            CltGetFileChecksum2Reply.startCltGetFileChecksum2Reply(b);
            CltGetFileChecksum2Reply.addChecksum(b, text);
            return reply(b, CltGetFileChecksum2Reply.endCltGetFileChecksum2Reply(b));
        }
        CltGetFileChecksumReply.startCltGetFileChecksumReply(b);
        CltGetFileChecksumReply.addChecksum(b, text);
        return reply(b, CltGetFileChecksumReply.endCltGetFileChecksumReply(b));
    }
}
