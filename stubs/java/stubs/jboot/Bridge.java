package stubs.jboot;

import com.alibaba.jboot._36ecf.JbootFuture;

import java.io.FileNotFoundException;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.AccessDeniedException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the native library libjboot, the product's own native code, which cannot be had.
 * The JNI bridge stubs/native/jboot.c binds every native method of the project's classes (listed
 * by natives()) to a forwarder that calls call(self, "Class.method", args). This class routes each
 * call to the Java code that serves that native (see serve()); a native nobody serves yet answers
 * with an error that names it.
 *
 * A native that returns a JbootFuture always gets one, completed exactly once before it is
 * returned: with the served code's result, or with an error code of JbootFuture.handleError when
 * it throws. Other natives return the result or throw.
 */
public final class Bridge {
    /** Error codes as JbootFuture.handleError maps them. */
    public static final int EXISTS = 25000;
    public static final int NOT_FOUND = 25002;
    public static final int RETURN_FALSE = 25008;
    public static final int DENIED = 25016;
    /** Any other failure; JbootFuture makes a plain IOException of a code it does not list. */
    public static final int FAILED = 1;

    /** Classes whose native methods the bridge binds. */
    private static final String[] NATIVE_CLASSES = {
            "com.alibaba.jboot._36ecf.JbootNative",
            "com.alibaba.jboot._36ecf.JbootSupport",
            "com.alibaba.jboot._36ecf.JbootStorage",
            "com.alibaba.jboot._36ecf.JbootServerlessStorage",
            "com.alibaba.jboot._36ecf.JbootCache",
            "com.alibaba.jboot._36ecf.JbootAdmin",
            "com.alibaba.jboot._36ecf.JbootBlockletWriter",
            "com.alibaba.jboot._36ecf.JbootBlockletReader",
            "com.alibaba.jboot._36ecf.buffer.BlockBufferlet",
    };

    /** Served code of one native: gets the object and the (boxed) arguments. */
    public interface Native {
        Object call(Object self, Object[] args) throws Exception;
    }

    /** Thrown by served code to fail a JbootFuture with the given code. */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Map<String, Native> SERVED = new ConcurrentHashMap<String, Native>();
    private static final Map<String, Method> NATIVES = new ConcurrentHashMap<String, Method>();
    private static final Map<Object, Object> BOUND = Collections.synchronizedMap(new IdentityHashMap<Object, Object>());

    static {
        Core.register();
        ObjectStore.register();
        Namespaces.register();
        Uploads.register();
        Tiering.register();
        Admin.register();
        BlockStore.register();
        Serverless.register();
        StreamCache.register();
    }

    private Bridge() {
    }

    /**
     * Serves the native named "Class.method" (simple class name) with impl.
     */
    public static void serve(String name, Native impl) {
        SERVED.put(name, impl);
    }

    /**
     * Binds engine state to a project object (a writer or reader handed to create or open). The
     * binding ends when the object's destroy() runs.
     */
    public static void bind(Object self, Object state) {
        BOUND.put(self, state);
    }

    public static Object bound(Object self) {
        return BOUND.get(self);
    }

    /**
     * For the bridge: five entries per native method of NATIVE_CLASSES: the class, the method
     * name, its JNI descriptor, the name call() gets ("Class.method"), and its shape (one of I, J,
     * Z or L per argument, then ')' and the return: V, I, J, Z or L).
     */
    static Object[] natives() throws ClassNotFoundException {
        List<Object> out = new ArrayList<Object>();
        for (String className : NATIVE_CLASSES) {
            Class<?> c = Class.forName(className, false, Bridge.class.getClassLoader());
            for (Method m : c.getDeclaredMethods()) {
                if (!Modifier.isNative(m.getModifiers())) {
                    continue;
                }
                String key = c.getSimpleName() + "." + m.getName();
                StringBuilder shape = new StringBuilder();
                for (Class<?> p : m.getParameterTypes()) {
                    shape.append(kind(p, key));
                }
                shape.append(')').append(m.getReturnType() == void.class ? 'V' : kind(m.getReturnType(), key));
                NATIVES.put(key, m);
                Collections.addAll(out, c, m.getName(),
                        MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString(),
                        key, shape.toString());
            }
        }
        return out.toArray();
    }

    private static char kind(Class<?> type, String key) {
        if (!type.isPrimitive()) {
            return 'L';
        } else if (type == int.class) {
            return 'I';
        } else if (type == long.class) {
            return 'J';
        } else if (type == boolean.class) {
            return 'Z';
        }
        throw new IllegalStateException("the bridge cannot forward " + type + " of native " + key);
    }

    /**
     * Called by the bridge for every native call.
     */
    static Object call(Object self, String name, Object[] args) throws Exception {
        Native impl = SERVED.get(name);
        if (name.endsWith(".destroy")) {
            // The served destroy still sees what the object was bound to.
            try {
                return impl == null ? null : impl.call(self, args);
            } finally {
                BOUND.remove(self);
            }
        }
        if (NATIVES.get(name).getReturnType() != JbootFuture.class) {
            if (impl == null) {
                throw new UnsupportedOperationException(notServed(name));
            }
            return impl.call(self, args);
        }
        JbootFuture future = new JbootFuture();
        try {
            if (impl == null) {
                throw new Failure(FAILED, notServed(name));
            }
            complete(future, impl.call(self, args));
        } catch (Failure e) {
            fail(future, e.code, e.getMessage());
        } catch (NoSuchFileException | FileNotFoundException e) {
            fail(future, NOT_FOUND, e.getMessage());
        } catch (FileAlreadyExistsException e) {
            fail(future, EXISTS, e.getMessage());
        } catch (AccessDeniedException e) {
            fail(future, DENIED, e.getMessage());
        } catch (Exception e) {
            fail(future, FAILED, name + ": " + e);
        }
        return future;
    }

    private static String notServed(String name) {
        return "native " + name + " is not served by the stand-in engine yet";
    }

    private static void complete(JbootFuture future, Object result) throws Exception {
        Method m = JbootFuture.class.getDeclaredMethod("handleResult", Object.class);
        m.setAccessible(true);
        m.invoke(future, result);
    }

    /**
     * The message gets the "[E<code>]: " head that JbootFuture strips, so it arrives whole.
     */
    private static void fail(JbootFuture future, int code, String message) {
        try {
            Method m = JbootFuture.class.getDeclaredMethod("handleError", int.class, String.class);
            m.setAccessible(true);
            m.invoke(future, code, "[E" + code + "]: " + message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
