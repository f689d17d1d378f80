package stubs.jboot;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * STAND-IN part of the native library: what a file of the engine cannot hold itself (storage
 * class, extended attributes, owner, permission, policies). The properties of the engine's file
 * <root>/X are kept in <root>/meta/X.meta; those of the files below a directory X in the folder
 * <root>/meta/X, so they move and go with the directory.
 */
final class Meta {
    private Meta() {
    }

    private static Path props(Path file) {
        Path rel = Core.root().relativize(file);
        return Core.root().resolve("meta").resolve(rel.toString() + ".meta");
    }

    private static Path below(Path file) {
        return Core.root().resolve("meta").resolve(Core.root().relativize(file));
    }

    /** The properties kept in the file; empty when there is none. */
    static Properties load(Path file) throws IOException {
        Properties p = new Properties();
        if (Files.exists(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                p.load(in);
            }
        }
        return p;
    }

    /** Keeps the properties in the file, making its folder as needed. */
    static void store(Path file, Properties p) throws IOException {
        Files.createDirectories(file.getParent());
        try (OutputStream out = Files.newOutputStream(file)) {
            p.store(out, null);
        }
    }

    /** The file's properties; empty when none were set. */
    static synchronized Properties read(Path file) throws IOException {
        return load(props(file));
    }

    static synchronized void write(Path file, Properties p) throws IOException {
        store(props(file), p);
    }

    static String get(Path file, String key) throws IOException {
        return read(file).getProperty(key);
    }

    /** Sets one property; a null value removes it. */
    static synchronized void set(Path file, String key, String value) throws IOException {
        Properties p = read(file);
        if (value == null) {
            p.remove(key);
        } else {
            p.setProperty(key, value);
        }
        write(file, p);
    }

    /** Moves the properties of the file, and of all below it, with the file. */
    static synchronized void move(Path src, Path dst) throws IOException {
        delete(dst);
        for (Path[] pair : new Path[][] {{props(src), props(dst)}, {below(src), below(dst)}}) {
            if (Files.exists(pair[0])) {
                Files.createDirectories(pair[1].getParent());
                Files.move(pair[0], pair[1], StandardCopyOption.ATOMIC_MOVE);
            }
        }
    }

    /** Drops the properties of the file and of all below it. */
    static synchronized void delete(Path file) throws IOException {
        Files.deleteIfExists(props(file));
        if (Files.exists(below(file))) {
            ObjectStore.deleteTree(below(file));
        }
    }
}
