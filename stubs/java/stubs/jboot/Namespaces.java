package stubs.jboot;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltNamespaceInfoRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NamespaceInfo;

import java.nio.ByteBuffer;

/**
 * STAND-IN for the namespace service of the native library: which jfs namespaces exist and in
 * which mode. A namespace NAME exists when the system property jboot.local.ns.NAME.mode is set:
 * 0 runs it in cache mode over the object store, 1 in block mode. Its files are kept under
 * <root>/jfs/NAME.
 */
final class Namespaces {
    private Namespaces() {
    }

    static void register() {
        Bridge.serve("JbootStorage.getNamespaceInfo", (self, args) -> info((ByteBuffer) args[0]));
    }

    /** The mode of a namespace, or null when it is not set up. */
    static Byte mode(String name) {
        String mode = System.getProperty("jboot.local.ns." + name + ".mode");
        return mode == null ? null : Byte.valueOf(mode.trim());
    }

    /**
     * The info of a namespace; one that is not set up is answered invalid, with the reason.
     */
    private static ByteBuffer info(ByteBuffer request) {
        String name = CltNamespaceInfoRequest.getRootAsCltNamespaceInfoRequest(request).nsName();
        Byte mode = mode(name);
        FlatBufferBuilder b = new FlatBufferBuilder();
        int nameOffset = b.createString(name);
        int uri = b.createString("jfs://" + name + "/");
        int error = b.createString(mode == null ? "namespace " + name
                + " is not set up in the stand-in engine (set jboot.local.ns." + name + ".mode to 0 or 1)" : "");
        NamespaceInfo.startNamespaceInfo(b);
        NamespaceInfo.addName(b, nameOffset);
        NamespaceInfo.addUri(b, uri);
        NamespaceInfo.addMode(b, mode == null ? 0 : mode);
        NamespaceInfo.addValid(b, mode != null);
        NamespaceInfo.addErrorText(b, error);
        return ObjectStore.reply(b, NamespaceInfo.endNamespaceInfo(b));
    }
}
