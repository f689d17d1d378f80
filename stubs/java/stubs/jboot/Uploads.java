/*
 * Keeps multipart uploads as plain files on the local disk, where the native library sends these
 * calls to the remote object store. A flush moves the writer's data into a fresh upload directory
 * as part 1. Completing an upload concatenates the requested parts into the target file and
 * deletes the directory, and aborting deletes it unjoined. Listing matches each stored target
 * against the requested path by literal string prefix.
 */
package stubs.jboot;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.aliyun.emr.shade.fs._36ecf.oss.commit.magic.MagicCommitPaths;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltAbortUploadRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltCompleteUploadRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltFlushMultipartUploadReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltListMultiUploadReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltListMultiUploadRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltWriteRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.PartInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.PartList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.UploadInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.UploadInfoList;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * STAND-IN for the multipart uploads of the object store in the native library: a writer's data
 * made into an upload that is not completed (the magic committer's path), and the putObject,
 * complete, abort and list calls on them. An upload lives in <root>/uploads/<uploadId>/: the file
 * "target" holds the object URI it completes to, "storagePolicy" the storage policy the object
 * gets, part-<n> its parts. Nothing is visible at the
 * object's path until the upload is completed.
 */
final class Uploads {
    private Uploads() {
    }

    static void register() {
        Bridge.serve("JbootBlockletWriter.nativeFlushMultipartUpload", (self, args) -> flush(self));
        Bridge.serve("JbootCache.putObject", (self, args) -> putObject((ByteBuffer) args[0], (ByteBuffer) args[1]));
        Bridge.serve("JbootCache.completeUploadObject", (self, args) -> complete((ByteBuffer) args[0]));
        Bridge.serve("JbootCache.abortUploadObject", (self, args) -> abort((ByteBuffer) args[0]));
        Bridge.serve("JbootCache.listMultipartUpload", (self, args) -> list((ByteBuffer) args[0]));
    }

    private static Path uploads() {
        return Core.root().resolve("uploads");
    }

    private static Path upload(String uploadId) throws IOException {
        Path dir = uploads().resolve(uploadId).normalize();
        if (uploadId.isEmpty() || !dir.getParent().equals(uploads()) || !Files.isDirectory(dir)) {
            throw new FileNotFoundException("no upload " + uploadId);
        }
        return dir;
    }

    private static String target(Path upload) throws IOException {
        return new String(Files.readAllBytes(upload.resolve("target")), StandardCharsets.UTF_8);
    }

    /**
     * Makes what the writer wrote part 1 of a new upload to the writer's path, and answers the
     * upload id and the part list.
     */
    private static ByteBuffer flush(Object writer) throws IOException {
        ObjectStore.Upload data = ObjectStore.upload(writer);
        String uploadId = UUID.randomUUID().toString();
        Path dir = uploads().resolve(uploadId);
        Files.createDirectories(dir);
        Files.write(dir.resolve("target"), ObjectStore.uri(data.target).getBytes(StandardCharsets.UTF_8));
        if (data.meta != null && data.meta.getProperty("storagePolicy") != null) {
            Files.write(dir.resolve("storagePolicy"), data.meta.getProperty("storagePolicy").getBytes(StandardCharsets.UTF_8));
        }
        Path part = dir.resolve("part-1");
        Files.move(data.data, part, StandardCopyOption.ATOMIC_MOVE);

        FlatBufferBuilder parts = new FlatBufferBuilder();
        int etag = parts.createString(ObjectStore.crc64(part));
        int[] partOffsets = {PartInfo.createPartInfo(parts, 1, Files.size(part), etag)};
        int vector = parts.createVectorOfTables(partOffsets);
        PartList.startPartList(parts);
        PartList.addParts(parts, vector);
        ByteBuffer partList = ObjectStore.reply(parts, PartList.endPartList(parts));

        FlatBufferBuilder b = new FlatBufferBuilder();
        int id = b.createString(uploadId);
        int list = b.createString(partList);
        CltFlushMultipartUploadReply.startCltFlushMultipartUploadReply(b);
        CltFlushMultipartUploadReply.addUploadId(b, id);
        CltFlushMultipartUploadReply.addPartList(b, list);
        return ObjectStore.reply(b, CltFlushMultipartUploadReply.endCltFlushMultipartUploadReply(b));
    }

    /**
     * The data that a magic path stands for: the part of the open upload to the path's final
     * destination (as MagicCommitPaths finds it), or null when the path is no magic path or no such
     * upload is open.
     */
    static Path magicData(String uri) throws IOException {
        org.apache.hadoop.fs.Path path = new org.apache.hadoop.fs.Path(uri);
        if (!MagicCommitPaths.isMagicCommitPath(path) || !Files.isDirectory(uploads())) {
            return null;
        }
        Path target = ObjectStore.local(MagicCommitPaths.pathOfFinalDestination(path, path.toUri().getAuthority()).toString());
        try (Stream<Path> s = Files.list(uploads())) {
            for (Path dir : s.collect(Collectors.toList())) {
                if (ObjectStore.local(target(dir)).equals(target) && Files.exists(dir.resolve("part-1"))) {
                    return dir.resolve("part-1");
                }
            }
        }
        return null;
    }

    /** Writes data[position, limit) as the whole object, over what is there. */
    private static Object putObject(ByteBuffer request, ByteBuffer data) throws IOException {
        Path file = ObjectStore.local(CltWriteRequest.getRootAsCltWriteRequest(request).path());
        Files.createDirectories(file.getParent());
        try (FileChannel out = FileChannel.open(file, StandardOpenOption.CREATE, StandardOpenOption.WRITE,
                StandardOpenOption.TRUNCATE_EXISTING)) {
            ByteBuffer bytes = data.duplicate();
            while (bytes.hasRemaining()) {
                out.write(bytes);
            }
        }
        Meta.delete(file);
        return null;
    }

    /** Joins the listed parts, in their order, into the object; the upload is gone afterwards. */
    private static Object complete(ByteBuffer request) throws IOException {
        CltCompleteUploadRequest req = CltCompleteUploadRequest.getRootAsCltCompleteUploadRequest(request);
        Path dir = upload(req.uploadId());
        Path file = ObjectStore.local(target(dir));
        PartList parts = req.partListAsPartList();
        Path joined = dir.resolve("joined");
        try (OutputStream out = Files.newOutputStream(joined)) {
            for (int i = 0; parts != null && i < parts.partsLength(); i++) {
                Path part = dir.resolve("part-" + parts.parts(i).partNum());
                if (!Files.exists(part)) {
                    throw new IOException("upload " + req.uploadId() + " has no part " + parts.parts(i).partNum());
                }
                Files.copy(part, out);
            }
        }
        Files.createDirectories(file.getParent());
        Files.move(joined, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        Meta.delete(file);
        if (Files.exists(dir.resolve("storagePolicy"))) {
            Meta.set(file, "storagePolicy", new String(Files.readAllBytes(dir.resolve("storagePolicy")), StandardCharsets.UTF_8));
        }
        ObjectStore.deleteTree(dir);
        return null;
    }

    private static Object abort(ByteBuffer request) throws IOException {
        ObjectStore.deleteTree(upload(CltAbortUploadRequest.getRootAsCltAbortUploadRequest(request).uploadId()));
        return null;
    }

    /** The uploads whose object is at the path or below it. */
    private static ByteBuffer list(ByteBuffer request) throws IOException {
        String prefix = CltListMultiUploadRequest.getRootAsCltListMultiUploadRequest(request).path();
        List<String[]> found = new ArrayList<>();
        if (Files.isDirectory(uploads())) {
            try (Stream<Path> s = Files.list(uploads())) {
                for (Path dir : s.sorted().collect(Collectors.toList())) {
                    String target = target(dir);
                    if (target.startsWith(prefix)) {
                        found.add(new String[] {target, dir.getFileName().toString()});
                    }
                }
            }
        }
        FlatBufferBuilder inner = new FlatBufferBuilder();
        int[] offsets = new int[found.size()];
        for (int i = 0; i < offsets.length; i++) {
            int key = inner.createString(found.get(i)[0]);
            int id = inner.createString(found.get(i)[1]);
            UploadInfo.startUploadInfo(inner);
            UploadInfo.addKey(inner, key);
            UploadInfo.addUploadId(inner, id);
            offsets[i] = UploadInfo.endUploadInfo(inner);
        }
        int vector = inner.createVectorOfTables(offsets);
        UploadInfoList.startUploadInfoList(inner);
        UploadInfoList.addUploads(inner, vector);
        ByteBuffer uploadList = ObjectStore.reply(inner, UploadInfoList.endUploadInfoList(inner));

        FlatBufferBuilder b = new FlatBufferBuilder();
        int list = b.createString(uploadList);
        CltListMultiUploadReply.startCltListMultiUploadReply(b);
        CltListMultiUploadReply.addUploadList(b, list);
        return ObjectStore.reply(b, CltListMultiUploadReply.endCltListMultiUploadReply(b));
    }
}
