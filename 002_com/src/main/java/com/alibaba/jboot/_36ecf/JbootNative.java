/*
 * Loads the native library once per class load and builds a single, lazily created instance that
 * owns the component objects handed to native code. instance() checks the load result, then uses
 * double-checked locking on initLock so only one thread constructs and initializes the singleton.
 * Initialization first registers the support object and asks native code whether the library came
 * up. Only then does it register cache, storage, admin and serverless storage, in that order. The
 * getters expose those components, and getNativeConf flattens the native configuration JSON into
 * one key-value map.
 */
package com.alibaba.jboot._36ecf;

import com.alibaba.jboot._36ecf.jni.NativeClass;
import com.aliyun.emr.shade.google_gson.Gson;
import com.aliyun.emr.shade.google_gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class JbootNative extends NativeClass {
    private static Object initLock = new Object();
    private static boolean loadSucceeded;
    private static boolean initOrcSuccessed;
    private static boolean isInitParquetSuccessed;

    static {
        NativeCodeLoader.load();
        // A load failure is recorded, not thrown, so the class still loads and the stored error is
        // reported by checkLoaded or init on first use.
        loadSucceeded = NativeCodeLoader.getError() == null;
    }

    public static void checkLoaded() {
        if (!loadSucceeded) {
            throw new RuntimeException("JbootNative loading failed: " + NativeCodeLoader.getError());
        }
    }

    /**
     * volatile makes the double-checked read safe: a thread that sees a non-null value also sees
     * the fully initialized object.
     */
    private static volatile JbootNative _instance = null;

    public static JbootNative instance() {
        checkLoaded();
        initialize();
        return _instance;
    }

    private static void initialize() {
        if (_instance == null) {
            synchronized (initLock) {
                if (_instance == null) {
                    JbootNative tmpNative = new JbootNative();
                    // init runs before the assignment, so if it throws, _instance stays null and
                    // the next instance() call tries again. Other threads never receive a
                    // half-initialized object.
                    tmpNative.init();
                    _instance = tmpNative;
                }
            }
        }
    }

    /**
     * All component fields are built before init, since init passes each of them to its native
     * registration method.
     */
    private JbootSupport jbootSupport = new JbootSupport();
    private JbootAdmin jbootAdmin;
    private JbootStorage jbootStorage;
    private JbootCache jbootCache = new JbootCache();
    private JbootServerlessStorage jbootServerlessStorage;

    private JbootNative() {
        this.jbootStorage = new JbootStorage();
        this.jbootAdmin = new JbootAdmin();
        this.jbootServerlessStorage = new JbootServerlessStorage();
    }

    private synchronized void init() {
        if (!loadSucceeded) {
            throw new RuntimeException("unable to init because NativeCodeLoader is not loaded, error:" + NativeCodeLoader.getError());
        }

        try {
            this.initNative(jbootSupport);
            // A non-null return is the native failure text, and the remaining registrations are
            // skipped.
            String err = this.jbootSupport.checkLibjbootState();
            if (err != null) {
                throw new RuntimeException("detect LibjbootMainImpl initialization failure. " + err + " please check safe log /tmp/b2safelog_*.log");
            }
            //do all parameters init here
            this.initCache(jbootCache);
            this.initStorage(jbootStorage);
            this.initAdmin(jbootAdmin);
            this.initServerlessStorage(jbootServerlessStorage);
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * synchronized native methods lock this instance, so they serialize with init, destroy and
     * doInitNativeEngine.
     */
    public synchronized native void setConfDir(String confDir);

    public synchronized native void setOption(String name, String val);

    public JbootSupport getJbootSupport() {
        if (null == this.jbootSupport) {
            throw new RuntimeException("jbootSupport isn't correctly initialized");
        }
        return this.jbootSupport;
    }

    public JbootStorage getJbootStorage() {
        if (null == this.jbootStorage) {
            throw new RuntimeException("jbootStorage isn't correctly initialized");
        }
        return this.jbootStorage;
    }

    public JbootServerlessStorage getJbootServerlessStorage() {
        if (null == this.jbootServerlessStorage) {
            throw new RuntimeException("jbootServerlessStorage isn't correctly initialized");
        }
        return this.jbootServerlessStorage;
    }

    public JbootAdmin getJbootAdmin() {
        if (null == this.jbootAdmin) {
            throw new RuntimeException("jbootAdmin isn't correctly initialized");
        }
        return this.jbootAdmin;
    }

    public JbootCache getJbootCache() {
        if (null == this.jbootCache) {
            throw new RuntimeException("jbootCache isn't correctly initialized");
        }
        return this.jbootCache;
    }

    /**
     * Expects the native JSON to map section names to key-value objects, and merges all sections
     * into one map. A key present in several sections keeps the value from the section visited
     * last. Null or empty JSON makes Gson return null, which gives an empty map.
     */
    public static Map<String, String> getNativeConf() {
        JbootNative tmpNative = JbootNative.instance();
        JbootSupport jbootSupport = tmpNative.getJbootSupport();
        String json = jbootSupport.getNativeConf();
        Map<String, String> resultMap = new HashMap<String, String>();
        Gson gson = new Gson();
        Type fooType = new TypeToken<Map<String, Map<String, String>>>(){}.getType();
        Map<String, Map<String, String>> sectionMap = gson.fromJson(json, fooType);
        if (null == sectionMap) {
            return resultMap;
        }
        for (Map.Entry<String, Map<String, String>> section : sectionMap.entrySet()) {
            for (Map.Entry<String, String> entry : section.getValue().entrySet()) {
                resultMap.put(entry.getKey(), entry.getValue());
            }
        }
        return resultMap;
    }

    public synchronized void doInitNativeEngine() throws ClassNotFoundException {
        // The flag is set only after initNativeEngine returns normally, so a failed attempt is
        // retried on the next call. Because it is static and checked under the instance lock, the
        // engine starts at most once for the singleton.
        if (isInitParquetSuccessed) {
            return;
        }
        initNativeEngine();
        isInitParquetSuccessed = true;
    }

    @Override
    public synchronized native void destroy();

    private synchronized native void initNative(JbootSupport support);

    private synchronized native void initStorage(JbootStorage support);

    private synchronized native void initServerlessStorage(JbootServerlessStorage support);

    private synchronized native void initCache(JbootCache cache);

    private synchronized native void initAdmin(JbootAdmin adminSupport);

    private synchronized native void initNativeEngine();
}
