package stubs.jboot;

import com.aliyun.emr.shade.google_gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * STAND-IN for the start-up part of the native library libjboot: the JbootNative init and option
 * natives and the JbootSupport natives. The engine keeps everything under its data root, the
 * system property jboot.local.root (default: jboot-local under java.io.tmpdir):
 * <root>/log/jboot.log is its log, <root>/jundle/ holds the resources that jundle: URLs read.
 */
public final class Core {
    private static final String[] LEVELS = {"TRACE", "DEBUG", "INFO", "WARN", "ERROR"};

    private static Path root;
    private static Path log;
    /** Null once the engine is ready, else what went wrong. */
    private static String state = "the engine is not initialized";
    private static String confDir;
    private static final Map<String, String> OPTIONS = new TreeMap<String, String>();

    private Core() {
    }

    static void register() {
        Bridge.serve("JbootNative.initNative", (self, args) -> start());
        for (String part : new String[] {"Cache", "Storage", "Admin", "ServerlessStorage"}) {
            Bridge.serve("JbootNative.init" + part, (self, args) -> log(2, "bound " + args[0].getClass().getSimpleName()));
        }
        Bridge.serve("JbootNative.setConfDir", (self, args) -> confDir = (String) args[0]);
        Bridge.serve("JbootNative.setOption", (self, args) -> option((String) args[0], (String) args[1]));
        Bridge.serve("JbootSupport.checkLibjbootState", (self, args) -> state);
        Bridge.serve("JbootSupport.getLogName", (self, args) -> log.toString());
        Bridge.serve("JbootSupport.logMessage", (self, args) -> log((Integer) args[0], (String) args[1]));
        Bridge.serve("JbootSupport.getNativeConf", (self, args) -> nativeConf());
        Bridge.serve("JbootSupport.readResource", (self, args) -> readResource((String) args[0], (String) args[1]));
    }

    /** The data root, once initNative has run. */
    static Path root() {
        return root;
    }

    /** The data root as the system property names it now; root() keeps the one initNative took. */
    public static Path dataRoot() {
        return Paths.get(System.getProperty("jboot.local.root",
                new File(System.getProperty("java.io.tmpdir"), "jboot-local").getPath())).toAbsolutePath();
    }

    private static synchronized Object start() {
        root = dataRoot();
        log = root.resolve("log").resolve("jboot.log");
        try {
            Files.createDirectories(log.getParent());
            state = null;
            log(2, "stand-in engine started, data root " + root);
        } catch (IOException e) {
            state = "cannot use the data root " + root + ": " + e;
        }
        return null;
    }

    private static synchronized Object option(String name, String value) {
        OPTIONS.put(name, value);
        return null;
    }

    /**
     * Appends one line to the engine's log; levels as JbootLogger counts them (0 trace .. 4 error).
     */
    static synchronized Object log(int level, String message) throws IOException {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " "
                + LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))] + " " + message + "\n";
        Files.write(log, line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return null;
    }

    /**
     * The engine's settings as {"engine": {...}, "options": {...}}: its data root, log and
     * configuration directory, and the options set through setOption.
     */
    private static synchronized String nativeConf() {
        Map<String, String> engine = new TreeMap<String, String>();
        engine.put("jboot.local.root", root.toString());
        engine.put("jboot.log", log.toString());
        if (confDir != null) {
            engine.put("jboot.conf.dir", confDir);
        }
        Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();
        sections.put("engine", engine);
        sections.put("options", new TreeMap<String, String>(OPTIONS));
        return new Gson().toJson(sections);
    }

    /**
     * Serves jundle: URLs: the resource name (the URL's query) inside the class path folder (its
     * path), under <root>/jundle. Null when there is no such file.
     */
    private static ByteBuffer readResource(String name, String classpath) throws IOException {
        Path base = root.resolve("jundle");
        Path file = base.resolve("./" + classpath).resolve(name == null ? "" : name).normalize();
        if (!file.startsWith(base) || !Files.isRegularFile(file)) {
            return null;
        }
        return ByteBuffer.wrap(Files.readAllBytes(file));
    }
}
