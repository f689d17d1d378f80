package stubs.jboot;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatusList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssCheckProgressRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletArchiveRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletCacheRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletUnarchiveRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletUncacheRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssGetCacheBlockLocationsRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

/**
 * STAND-IN for the cache and storage tiers of the native library's object store. Caching a path
 * marks each file below it with the Meta property "cache" ("pinned" or "cached"); archiving sets
 * its "storagePolicy" to the policy asked for, and unarchiving to the one given back. checkProgress
 * reports the files with that state as their storage policy. Block locations name this machine,
 * the only host the engine has, for each logical block of the range asked for.
 */
final class Tiering {
    static final String HOST = "localhost:6101";

    private Tiering() {
    }

    static void register() {
        Bridge.serve("JbootCache.cache", (self, args) -> {
            NssFileletCacheRequest req = NssFileletCacheRequest.getRootAsNssFileletCacheRequest((ByteBuffer) args[0]);
            return mark(req.path(), "cache", req.shouldPin() ? "pinned" : "cached");
        });
        Bridge.serve("JbootCache.uncache", (self, args) -> mark(
                NssFileletUncacheRequest.getRootAsNssFileletUncacheRequest((ByteBuffer) args[0]).path(), "cache", null));
        Bridge.serve("JbootCache.archive", (self, args) -> {
            NssFileletArchiveRequest req = NssFileletArchiveRequest.getRootAsNssFileletArchiveRequest((ByteBuffer) args[0]);
            return mark(req.path(), "storagePolicy", Byte.toString(req.policy()));
        });
        Bridge.serve("JbootCache.unarchive", (self, args) -> {
            NssFileletUnarchiveRequest req = NssFileletUnarchiveRequest.getRootAsNssFileletUnarchiveRequest((ByteBuffer) args[0]);
            return mark(req.path(), "storagePolicy", Byte.toString(req.policy()));
        });
        Bridge.serve("JbootCache.checkProgress", (self, args) -> progress((ByteBuffer) args[0]));
        Bridge.serve("JbootCache.getFileBlockLocations", (self, args) -> locations((ByteBuffer) args[0]));
    }

    /** The files at the path or below it. */
    private static List<Path> files(String uri) throws IOException {
        return ObjectStore.tree(ObjectStore.existing(uri), true).stream().filter(Files::isRegularFile)
                .collect(Collectors.toList());
    }

    private static Object mark(String uri, String key, String value) throws IOException {
        for (Path file : files(uri)) {
            Meta.set(file, key, value);
        }
        return null;
    }

    private static ByteBuffer progress(ByteBuffer request) throws IOException {
        NssCheckProgressRequest req = NssCheckProgressRequest.getRootAsNssCheckProgressRequest(request);
        String user = ObjectStore.user(req.requestHeaderAsRequestHeader());
        List<Path> files = files(req.path());
        FlatBufferBuilder b = new FlatBufferBuilder();
        int[] offsets = new int[files.size()];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = ObjectStore.status(b, files.get(i), user, ObjectStore.fileId(files.get(i)), true, null);
        }
        int vector = b.createVectorOfTables(offsets);
        FileletStatusList.startFileletStatusList(b);
        FileletStatusList.addFiles(b, vector);
        return ObjectStore.reply(b, FileletStatusList.endFileletStatusList(b));
    }

    /** One block a logical block of [start, start + len) that lies in the file. */
    private static ByteBuffer locations(ByteBuffer request) throws IOException {
        NssGetCacheBlockLocationsRequest req =
                NssGetCacheBlockLocationsRequest.getRootAsNssGetCacheBlockLocationsRequest(request);
        return BlockStore.blocks(ObjectStore.existing(req.path()), req.start(), req.len(),
                Math.max(1, req.logicBlockSize()), HOST);
    }
}
