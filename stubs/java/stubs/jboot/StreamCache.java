package stubs.jboot;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletCreateReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletOpenReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.InodeStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ScFileletCreateRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ScFileletOpenRequest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.BitSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the stream-cache part of the native library: JbootStorage.createStreamCacheWriter
 * and createStreamCacheReader, and nativeWriteDirect, nativeFinalize and destroy of the writers
 * bound here (other writers go on to ObjectStore; readers are bound to the entry's file and read
 * by ObjectStore). An entry caches one version of a remote file, named by the status in the
 * request: <root>/cache/<namespace>/<remote path>/@<length>-<mtime>-<etag>, so a file that changed
 * is a miss. A writer fills the entry's temporary file blocklet by blocklet (blocklet i at
 * i * 8 MiB); finalizeFile publishes it only when every blocklet was written, else it is dropped,
 * so a reader finds a whole entry or none. While one writer fills an entry, another writer for it
 * is refused (exists) and readers find none (not found).
 */
final class StreamCache {
    private static final long BLOCKLET_SIZE = 8L << 20;

    /** What a writer filling an entry is bound to: the entry's upload and the blocklets written so far. */
    private static final class Filling extends ObjectStore.Upload {
        final long size;
        final BitSet written = new BitSet();

        Filling(Path entry, long size) throws IOException {
            super(entry);
            this.size = size;
        }
    }

    private static final Set<Path> FILLING = ConcurrentHashMap.newKeySet();

    private StreamCache() {
    }

    static void register() {
        Bridge.serve("JbootStorage.createStreamCacheWriter", (self, args) -> createWriter((ByteBuffer) args[0], args[1]));
        Bridge.serve("JbootStorage.createStreamCacheReader", (self, args) -> createReader((ByteBuffer) args[0], args[1]));
        Bridge.serve("JbootBlockletWriter.nativeWriteDirect", (self, args) -> writeDirect(self, args));
        Bridge.serve("JbootBlockletWriter.nativeFinalize", (self, args) ->
                Bridge.bound(self) instanceof Filling ? finalizeFile(self) : ObjectStore.finalizeFile(self));
        Bridge.serve("JbootBlockletWriter.destroy", (self, args) -> discard(self));
    }

    /** The entry of the remote file that the inode describes, in the request's namespace. */
    private static Path entry(RequestHeader header, InodeStatus inode) {
        String version = "@" + inode.fileSize() + "-" + inode.mtime() + "-"
                + URLEncoder.encode(inode.etag() == null ? "" : inode.etag(), StandardCharsets.UTF_8);
        return Core.root().resolve("cache").resolve(header.nsName())
                .resolve("./" + inode.fileName().replace(":", "")).normalize().resolve(version);
    }

    /** A FileletStatus buffer whose inode names the entry, as the replies carry it. */
    private static ByteBuffer status(Path entry) {
        FlatBufferBuilder ib = new FlatBufferBuilder();
        int fileId = ib.createString(ObjectStore.fileId(entry));
        InodeStatus.startInodeStatus(ib);
        InodeStatus.addFileId(ib, fileId);
        FlatBufferBuilder b = new FlatBufferBuilder();
        int inode = b.createString(ObjectStore.reply(ib, InodeStatus.endInodeStatus(ib)));
        FileletStatus.startFileletStatus(b);
        FileletStatus.addInode(b, inode);
        return ObjectStore.reply(b, FileletStatus.endFileletStatus(b));
    }

    private static ByteBuffer createWriter(ByteBuffer request, Object writer) throws IOException {
        ScFileletCreateRequest req = ScFileletCreateRequest.getRootAsScFileletCreateRequest(request);
        InodeStatus inode = req.statusAsFileletStatus().inodeAsInodeStatus();
        Path entry = entry(req.requestHeaderAsRequestHeader(), inode);
        if (Files.exists(entry) || !FILLING.add(entry)) {
            throw new FileAlreadyExistsException(entry + " is cached or being cached");
        }
        try {
            Bridge.bind(writer, new Filling(entry, inode.fileSize()));
        } catch (IOException e) {
            FILLING.remove(entry);
            throw e;
        }
        FlatBufferBuilder b = new FlatBufferBuilder();
        int status = b.createString(status(entry));
        FileletCreateReply.startFileletCreateReply(b);
        FileletCreateReply.addStatus(b, status);
        return ObjectStore.reply(b, FileletCreateReply.endFileletCreateReply(b));
    }

    /**
     * Writes blocklet blockletIdx; it must hold the file's bytes from blockletIdx * 8 MiB, all of
     * them up to 8 MiB.
     */
    private static Object writeDirect(Object writer, Object[] args) throws IOException {
        if (!(Bridge.bound(writer) instanceof Filling filling)) {
            throw new IOException("the writer is not bound to a stream-cache entry");
        }
        ByteBuffer data = ((ByteBuffer) args[0]).duplicate();
        int offset = (Integer) args[1];
        long idx = (Long) args[3];
        data.limit(offset + (Integer) args[2]).position(offset);
        long at = idx * BLOCKLET_SIZE;
        if (at >= filling.size || data.remaining() != Math.min(BLOCKLET_SIZE, filling.size - at)) {
            throw new IOException("blocklet " + idx + " of " + data.remaining() + " bytes does not fit a file of "
                    + filling.size + " bytes");
        }
        try (FileChannel out = FileChannel.open(filling.data, StandardOpenOption.WRITE)) {
            while (data.hasRemaining()) {
                at += out.write(data, at);
            }
        }
        synchronized (filling) {
            filling.written.set((int) idx);
        }
        return null;
    }

    /** Publishes the entry when every blocklet was written; destroy drops it otherwise. */
    private static Object finalizeFile(Object writer) throws IOException {
        Filling filling = (Filling) Bridge.bound(writer);
        try {
            synchronized (filling) {
                if (filling.written.cardinality() == (filling.size + BLOCKLET_SIZE - 1) / BLOCKLET_SIZE) {
                    ObjectStore.finalizeFile(writer);
                }
            }
        } finally {
            FILLING.remove(filling.target);
        }
        return null;
    }

    /** Any writer's destroy: a stream-cache entry it was filling is free again. */
    private static Object discard(Object writer) throws IOException {
        if (Bridge.bound(writer) instanceof Filling filling) {
            FILLING.remove(filling.target);
        }
        return ObjectStore.discard(writer);
    }

    private static ByteBuffer createReader(ByteBuffer request, Object reader) throws IOException {
        ScFileletOpenRequest req = ScFileletOpenRequest.getRootAsScFileletOpenRequest(request);
        Path entry = entry(req.requestHeaderAsRequestHeader(), req.statusAsFileletStatus().inodeAsInodeStatus());
        if (!Files.isRegularFile(entry)) {
            throw new FileNotFoundException(entry + " is not cached");
        }
        Bridge.bind(reader, entry);
        FlatBufferBuilder b = new FlatBufferBuilder();
        int status = b.createString(status(entry));
        FileletOpenReply.startFileletOpenReply(b);
        FileletOpenReply.addStatus(b, status);
        return ObjectStore.reply(b, FileletOpenReply.endFileletOpenReply(b));
    }
}
