package stubs.jboot;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileIdsRange;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletSummary;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletSummaryList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.IdsRange;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.InodeStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ManifestRecord;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ManifestRecords;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletCreateRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletListRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletOpenRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessClose2Request;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessCreateNamespaceRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessGetIdsRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessGetNamespaceInfoRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessList2Request;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessMkdir2Request;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessRename2Request;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessWrite2Request;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.StringList;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * STAND-IN for the serverless-namespace part of the native library (the JbootServerlessStorage
 * natives), playing the namespace's metadata service as well. The file jfs://HOST/p is
 * <root>/jfs/HOST/p, as in block mode (BlockStore serves the file operations), but the namespace
 * knows a file only by its id, kept as the Meta property "fileId": ids come from a counter, a file
 * without one (put into the tree by other means) answers with an empty id and is left out of lists.
 * The state of the namespace NS (the request header's namespace) lives in <root>/serverless/NS/:
 * next-id (the counter), data/ID (a file written by create2 under its id, not visible until close2
 * or its job's rename2 puts it at its path), jobs/JOB (the manifest of a job: one "id size name"
 * line a file that write2 or flush2 registers; rename2 commits it under its destination), dump/
 * (otsDump). createNamespace records a namespace in <root>/serverless/namespaces/NAME.properties.
 */
final class Serverless {
    private Serverless() {
    }

    static void register() {
        Bridge.serve("JbootServerlessStorage.checkNamespaceInfo", (self, args) -> checkNamespace((ByteBuffer) args[0]));
        Bridge.serve("JbootServerlessStorage.create", (self, args) -> create((ByteBuffer) args[0], args[1]));
        Bridge.serve("JbootServerlessStorage.open", (self, args) -> open((ByteBuffer) args[0], args[1]));
        Bridge.serve("JbootServerlessStorage.rename", (self, args) -> BlockStore.rename((ByteBuffer) args[0]));
        Bridge.serve("JbootServerlessStorage.delete", (self, args) -> BlockStore.delete((ByteBuffer) args[0]));
        Bridge.serve("JbootServerlessStorage.getFileStatus", (self, args) -> BlockStore.getStatus((ByteBuffer) args[0], Serverless::fileId));
        Bridge.serve("JbootServerlessStorage.list", (self, args) -> BlockStore.list((ByteBuffer) args[0], Serverless::fileId));
        Bridge.serve("JbootServerlessStorage.getFileBlockLocations", (self, args) -> BlockStore.blockLocations((ByteBuffer) args[0]));
        Bridge.serve("JbootServerlessStorage.getContentSummary", (self, args) -> summary((ByteBuffer) args[0]));
        Bridge.serve("JbootServerlessStorage.getIds", (self, args) -> getIds((ByteBuffer) args[0]));
        Bridge.serve("JbootServerlessStorage.write2", (self, args) -> register((ByteBuffer) args[0]));
        Bridge.serve("JbootServerlessStorage.flush2", (self, args) -> register((ByteBuffer) args[0]));
        Bridge.serve("JbootServerlessStorage.rename2", (self, args) -> commit((ByteBuffer) args[0]));
        Bridge.serve("JbootServerlessStorage.close2", (self, args) -> close((ByteBuffer) args[0]));
        Bridge.serve("JbootServerlessStorage.mkdir2", (self, args) -> mkdirs((ByteBuffer) args[0]));
        Bridge.serve("JbootServerlessStorage.list2", (self, args) -> list2((ByteBuffer) args[0]));
        Bridge.serve("JbootServerlessStorage.createNamespace", (self, args) -> createNamespace((ByteBuffer) args[0]));
        Bridge.serve("JbootServerlessStorage.otsDump", (self, args) -> dump((ByteBuffer) args[0]));
    }

    /** The id of a file of a serverless namespace; "" when the namespace does not know it. */
    static String fileId(Path file) {
        try {
            String id = Meta.get(file, "fileId");
            return id != null ? id : ObjectStore.isBucket(file) ? "0" : "";
        } catch (IOException e) {
            return "";
        }
    }

    private static Path state(RequestHeader header) {
        return Core.root().resolve("serverless").resolve(header.nsName());
    }

    /** Takes count ids from the namespace's counter; answers the first. */
    private static synchronized long nextIds(RequestHeader header, int count) throws IOException {
        Path counter = state(header).resolve("next-id");
        long next = Files.exists(counter) ? Long.parseLong(Files.readAllLines(counter).get(0).trim()) : 1;
        Files.createDirectories(counter.getParent());
        Files.write(counter, Long.toString(next + count).getBytes(StandardCharsets.UTF_8));
        return next;
    }

    private static Path staged(RequestHeader header, String id) {
        return state(header).resolve("data").resolve(id);
    }

    /** The namespace root is made on first use. */
    private static Object checkNamespace(ByteBuffer request) throws IOException {
        String uri = ServerlessGetNamespaceInfoRequest.getRootAsServerlessGetNamespaceInfoRequest(request).uri();
        Files.createDirectories(ObjectStore.local(uri));
        return null;
    }

    /**
     * A file or directory gets a new id; a file whose status carries an id (create2) is written
     * under that id, to be published by close2 or its job's rename2.
     */
    private static ByteBuffer create(ByteBuffer request, Object writer) throws IOException {
        RequestHeader header = NssFileletCreateRequest.getRootAsNssFileletCreateRequest(request)
                .requestHeaderAsRequestHeader();
        Function<InodeStatus, String> ids = carried -> {
            if (carried != null && carried.fileId() != null && !carried.fileId().isEmpty()) {
                return carried.fileId();
            }
            try {
                return Long.toString(nextIds(header, 1));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        };
        return BlockStore.create(request, writer, ids);
    }

    /** Where a file being created is written: under its id for create2, else at its path. */
    static Path target(NssFileletCreateRequest req, Path target, String id) {
        InodeStatus carried = req.statusAsFileletStatus().inodeAsInodeStatus();
        boolean byId = carried.fileId() != null && !carried.fileId().isEmpty();
        return byId ? staged(req.requestHeaderAsRequestHeader(), id) : target;
    }

    /** open2 reads a file written under its id before it is published. */
    private static ByteBuffer open(ByteBuffer request, Object reader) throws IOException {
        NssFileletOpenRequest req = NssFileletOpenRequest.getRootAsNssFileletOpenRequest(request);
        String id = req.inodeId();
        Path staged = id == null || id.isEmpty() ? null : staged(req.requestHeaderAsRequestHeader(), id);
        return BlockStore.open(request, reader, staged != null && Files.exists(staged) ? staged : null,
                Serverless::fileId);
    }

    private static ByteBuffer summary(ByteBuffer request) throws IOException {
        FileletSummary s = FileletSummary.getRootAsFileletSummary(ObjectStore.contentSummary(request));
        FlatBufferBuilder b = new FlatBufferBuilder();
        FileletSummary.startFileletSummary(b);
        FileletSummary.addFileLength(b, s.fileLength());
        FileletSummary.addFileCount(b, s.fileCount());
        FileletSummary.addDirectoryCount(b, s.directoryCount());
        int summary = FileletSummary.endFileletSummary(b);
        int summarys = b.createVectorOfTables(new int[] {summary});
        FileletSummaryList.startFileletSummaryList(b);
        FileletSummaryList.addSummarys(b, summarys);
        return ObjectStore.reply(b, FileletSummaryList.endFileletSummaryList(b));
    }

    private static ByteBuffer getIds(ByteBuffer request) throws IOException {
        ServerlessGetIdsRequest req = ServerlessGetIdsRequest.getRootAsServerlessGetIdsRequest(request);
        long start = nextIds(req.requestHeaderAsRequestHeader(), req.count());
        FlatBufferBuilder b = new FlatBufferBuilder();
        IdsRange.startIdsRange(b);
        IdsRange.addStartId(b, start);
        IdsRange.addLen(b, req.count());
        int range = b.createVectorOfTables(new int[] {IdsRange.endIdsRange(b)});
        FileIdsRange.startFileIdsRange(b);
        FileIdsRange.addIdsRange(b, range);
        return ObjectStore.reply(b, FileIdsRange.endFileIdsRange(b));
    }

    /** write2 and flush2: appends the records to the job's manifest, which is kept on disk at once. */
    private static synchronized Object register(ByteBuffer request) throws IOException {
        ServerlessWrite2Request req = ServerlessWrite2Request.getRootAsServerlessWrite2Request(request);
        ManifestRecords records = req.recordsAsManifestRecords();
        StringBuilder lines = new StringBuilder();
        for (int i = 0; records != null && i < records.recordsLength(); i++) {
            ManifestRecord r = records.records(i);
            lines.append(r.id()).append(' ').append(r.size()).append(' ').append(r.fileName()).append('\n');
        }
        Path manifest = state(req.requestHeaderAsRequestHeader()).resolve("jobs").resolve(req.jobId());
        Files.createDirectories(manifest.getParent());
        Files.write(manifest, lines.toString().getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return null;
    }

    /** The records of a job's manifest as {id, size, name}; a job without one is not found. */
    private static List<String[]> manifest(RequestHeader header, String jobId) throws IOException {
        Path manifest = state(header).resolve("jobs").resolve(jobId);
        if (!Files.exists(manifest)) {
            throw new FileNotFoundException("job " + jobId + " has registered no files");
        }
        List<String[]> records = new ArrayList<>();
        for (String line : Files.readAllLines(manifest)) {
            if (!line.isEmpty()) {
                records.add(line.split(" ", 3));
            }
        }
        return records;
    }

    private static String resolve(String base, String name) {
        return new org.apache.hadoop.fs.Path(new org.apache.hadoop.fs.Path(base), name).toString();
    }

    /** rename2: publishes each file of the job's manifest under the destination; drops the manifest. */
    private static synchronized Object commit(ByteBuffer request) throws IOException {
        ServerlessRename2Request req = ServerlessRename2Request.getRootAsServerlessRename2Request(request);
        RequestHeader header = req.requestHeaderAsRequestHeader();
        for (String[] r : manifest(header, req.jobId())) {
            publish(header, r[0], Long.parseLong(r[1]), resolve(req.dstPath(), r[2]));
        }
        Files.delete(state(header).resolve("jobs").resolve(req.jobId()));
        return null;
    }

    /** close2: publishes each file at its path (a path without scheme is in the namespace). */
    private static Object close(ByteBuffer request) throws IOException {
        ServerlessClose2Request req = ServerlessClose2Request.getRootAsServerlessClose2Request(request);
        RequestHeader header = req.requestHeaderAsRequestHeader();
        ManifestRecords records = req.recordsAsManifestRecords();
        for (int i = 0; records != null && i < records.recordsLength(); i++) {
            ManifestRecord r = records.records(i);
            publish(header, Long.toString(r.id()), r.size(), resolve("jfs://" + header.nsName() + "/", r.fileName()));
        }
        return null;
    }

    /** Moves the data written under id to the path; its length must be the registered size. */
    private static void publish(RequestHeader header, String id, long size, String uri) throws IOException {
        Path data = staged(header, id);
        if (!Files.exists(data)) {
            throw new FileNotFoundException("no data was written for file id " + id + " (" + uri + ")");
        }
        if (Files.size(data) != size) {
            throw new IOException("file id " + id + " holds " + Files.size(data) + " bytes, not " + size);
        }
        Path target = ObjectStore.local(uri);
        if (Files.isDirectory(target)) {
            throw new FileAlreadyExistsException(uri + " is a directory");
        }
        mkdirs(header, target.getParent());
        Files.move(data, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        Meta.move(data, target);
        Meta.set(target, "fileId", id);
    }

    /** Makes the directory and its missing parents, each with an id. */
    private static void mkdirs(RequestHeader header, Path dir) throws IOException {
        for (Path p : ObjectStore.mkdirs(dir)) {
            Properties meta = new Properties();
            meta.setProperty("fileId", Long.toString(nextIds(header, 1)));
            meta.setProperty("owner", ObjectStore.user(header));
            meta.setProperty("group", ObjectStore.user(header));
            Meta.write(p, meta);
        }
    }

    private static Object mkdirs(ByteBuffer request) throws IOException {
        ServerlessMkdir2Request req = ServerlessMkdir2Request.getRootAsServerlessMkdir2Request(request);
        StringList dirs = req.directoriesAsStringList();
        for (int i = 0; dirs != null && i < dirs.stringsLength(); i++) {
            mkdirs(req.requestHeaderAsRequestHeader(), ObjectStore.local(resolve(req.path(), dirs.strings(i))));
        }
        return null;
    }

    /**
     * list2: the paths, under the given one, of the job's files; with numDP > 0 the distinct
     * directories of their first numDP levels (the dynamic partitions the job writes).
     */
    private static ByteBuffer list2(ByteBuffer request) throws IOException {
        ServerlessList2Request req = ServerlessList2Request.getRootAsServerlessList2Request(request);
        TreeSet<String> paths = new TreeSet<>();
        for (String[] r : manifest(req.requestHeaderAsRequestHeader(), req.jobId())) {
            String[] parts = r[2].split("/");
            int levels = req.numDP() > 0 ? Math.min(req.numDP(), parts.length - 1) : parts.length;
            paths.add(resolve(req.path(), String.join("/", java.util.Arrays.copyOf(parts, levels))));
        }
        return ObjectStore.strings(new ArrayList<>(paths));
    }

    private static synchronized Object createNamespace(ByteBuffer request) throws IOException {
        ServerlessCreateNamespaceRequest req =
                ServerlessCreateNamespaceRequest.getRootAsServerlessCreateNamespaceRequest(request);
        Path record = Core.root().resolve("serverless").resolve("namespaces").resolve(req.nsName() + ".properties");
        if (Files.exists(record)) {
            throw new FileAlreadyExistsException("namespace " + req.nsName() + " already exists");
        }
        Properties p = new Properties();
        p.setProperty("otsInstance", String.valueOf(req.otsInstance()));
        p.setProperty("otsEndpoint", String.valueOf(req.otsEndpoint()));
        p.setProperty("ossBucket", String.valueOf(req.ossBucket()));
        Meta.store(record, p);
        Files.createDirectories(Core.root().resolve("jfs").resolve(req.nsName()));
        return null;
    }

    /**
     * Dumps the metadata of the path (and of all below it when recursive, else of its children) as
     * one "id type size mtime owner group permission uri" line an entry into
     * <root>/serverless/NS/dump/<millis>.txt; answers a StringList naming that file.
     */
    private static ByteBuffer dump(ByteBuffer request) throws IOException {
        NssFileletListRequest req = NssFileletListRequest.getRootAsNssFileletListRequest(request);
        Path file = ObjectStore.existing(req.path());
        List<Path> entries;
        try (Stream<Path> s = req.recursive() ? Files.walk(file) : Files.isDirectory(file) ? Stream.concat(Stream.of(file), Files.list(file)) : Stream.of(file)) {
            entries = s.sorted().collect(Collectors.toList());
        }
        StringBuilder lines = new StringBuilder();
        for (Path p : entries) {
            Properties meta = Meta.read(p);
            boolean dir = Files.isDirectory(p);
            lines.append(fileId(p)).append(' ').append(dir ? "dir" : "file").append(' ')
                    .append(dir ? 0 : Files.size(p)).append(' ').append(Files.getLastModifiedTime(p).toMillis())
                    .append(' ').append(meta.getProperty("owner", "-")).append(' ').append(meta.getProperty("group", "-"))
                    .append(' ').append(meta.getProperty("permission", dir ? "777" : "666")).append(' ')
                    .append(ObjectStore.uri(p)).append('\n');
        }
        Path out = state(req.requestHeaderAsRequestHeader()).resolve("dump").resolve(System.currentTimeMillis() + ".txt");
        Files.createDirectories(out.getParent());
        Files.write(out, lines.toString().getBytes(StandardCharsets.UTF_8));
        Core.log(2, "otsDump of " + req.path() + " written to " + out);
        return ObjectStore.strings(Collections.singletonList(out.toString()));
    }
}
