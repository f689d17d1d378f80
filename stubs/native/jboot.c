/*
 * STAND-IN for the native library libjboot, the product's own native code, which cannot be had.
 *
 * A JNI bridge and nothing more: JNI_OnLoad binds every native method that the Java engine lists
 * (stubs.jboot.Bridge.natives(): the project's classes) to a forwarder, and each forwarder calls
 * the one Java dispatcher stubs.jboot.Bridge.call(Object self, String "Class.method", Object[] args)
 * with the arguments boxed. All the work happens in the Java engine under stubs/java/stubs/jboot.
 *
 * The forwarders are variadic C functions. On x86-64 and aarch64 Linux the int, long, boolean and
 * reference arguments of a JNI call lie where va_arg finds them, and one 64-bit integer result
 * carries every return type the natives use (void, int, long, boolean, references). The engine
 * refuses natives with other types when it lists them.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <string.h>

#define MAX_NATIVES 256
#define MAX_SHAPE 24

struct native {
    jstring name;           /* "Class.method", as Bridge.call gets it */
    char shape[MAX_SHAPE];  /* one of I, J, Z, L per argument, ')', then V, I, J, Z or L */
};

static struct native natives[MAX_NATIVES];
static jclass bridge, objectClass, integerClass, longClass, booleanClass;
static jmethodID callId, integerOf, longOf, booleanOf, intValue, longValue, booleanValue;

static jlong forward(JNIEnv *env, jobject self, int n, va_list ap) {
    const char *shape = natives[n].shape;
    const char *end = strchr(shape, ')');
    jobjectArray args = (*env)->NewObjectArray(env, (jsize) (end - shape), objectClass, NULL);
    if (args == NULL) {
        return 0;
    }
    for (jsize i = 0; shape + i < end; i++) {
        jobject value;
        switch (shape[i]) {
        case 'I': value = (*env)->CallStaticObjectMethod(env, integerClass, integerOf, va_arg(ap, jint)); break;
        case 'J': value = (*env)->CallStaticObjectMethod(env, longClass, longOf, va_arg(ap, jlong)); break;
        case 'Z': value = (*env)->CallStaticObjectMethod(env, booleanClass, booleanOf, (va_arg(ap, jint) & 0xff) != 0); break;
        default: value = va_arg(ap, jobject);
        }
        (*env)->SetObjectArrayElement(env, args, i, value);
    }
    jobject result = (*env)->CallStaticObjectMethod(env, bridge, callId, self, natives[n].name, args);
    if ((*env)->ExceptionCheck(env) || result == NULL) {
        return 0;   /* a pending exception reaches the Java caller of the native */
    }
    switch (end[1]) {
    case 'I': return (*env)->CallIntMethod(env, result, intValue);
    case 'J': return (*env)->CallLongMethod(env, result, longValue);
    case 'Z': return (*env)->CallBooleanMethod(env, result, booleanValue);
    case 'V': return 0;
    default: return (jlong) (intptr_t) result;
    }
}

/* MAX_NATIVES forwarders fwd0000 .. fwd0377; the octal literal in each name is its index. */
#define FWD(n) static jlong fwd##n(JNIEnv *env, jobject self, ...) { \
    va_list ap; va_start(ap, self); jlong r = forward(env, self, n, ap); va_end(ap); return r; }
#define PTR(n) (void *) fwd##n,
#define EIGHT(m, p) m(p##0) m(p##1) m(p##2) m(p##3) m(p##4) m(p##5) m(p##6) m(p##7)
#define SIXTY_FOUR(m, p) EIGHT(m, p##0) EIGHT(m, p##1) EIGHT(m, p##2) EIGHT(m, p##3) \
    EIGHT(m, p##4) EIGHT(m, p##5) EIGHT(m, p##6) EIGHT(m, p##7)
#define ALL(m) SIXTY_FOUR(m, 00) SIXTY_FOUR(m, 01) SIXTY_FOUR(m, 02) SIXTY_FOUR(m, 03)

ALL(FWD)
static void *forwarders[MAX_NATIVES] = { ALL(PTR) };

static jclass globalClass(JNIEnv *env, const char *name) {
    jclass c = (*env)->FindClass(env, name);
    return c == NULL ? NULL : (jclass) (*env)->NewGlobalRef(env, c);
}

static jint fail(JNIEnv *env, const char *message) {
    if (!(*env)->ExceptionCheck(env)) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/UnsatisfiedLinkError"), message);
    }
    return JNI_ERR;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_8) != JNI_OK) {
        return JNI_ERR;
    }
    if ((bridge = globalClass(env, "stubs/jboot/Bridge")) == NULL
            || (objectClass = globalClass(env, "java/lang/Object")) == NULL
            || (integerClass = globalClass(env, "java/lang/Integer")) == NULL
            || (longClass = globalClass(env, "java/lang/Long")) == NULL
            || (booleanClass = globalClass(env, "java/lang/Boolean")) == NULL) {
        return fail(env, "libjboot: a class of the engine is missing");
    }
    callId = (*env)->GetStaticMethodID(env, bridge, "call",
            "(Ljava/lang/Object;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");
    jmethodID list = (*env)->GetStaticMethodID(env, bridge, "natives", "()[Ljava/lang/Object;");
    integerOf = (*env)->GetStaticMethodID(env, integerClass, "valueOf", "(I)Ljava/lang/Integer;");
    longOf = (*env)->GetStaticMethodID(env, longClass, "valueOf", "(J)Ljava/lang/Long;");
    booleanOf = (*env)->GetStaticMethodID(env, booleanClass, "valueOf", "(Z)Ljava/lang/Boolean;");
    intValue = (*env)->GetMethodID(env, integerClass, "intValue", "()I");
    longValue = (*env)->GetMethodID(env, longClass, "longValue", "()J");
    booleanValue = (*env)->GetMethodID(env, booleanClass, "booleanValue", "()Z");
    if ((*env)->ExceptionCheck(env)) {
        return fail(env, "libjboot: a method of the engine is missing");
    }

    /* Five entries a native: class, method name, descriptor, "Class.method", shape. */
    jobjectArray all = (jobjectArray) (*env)->CallStaticObjectMethod(env, bridge, list);
    if (all == NULL) {
        return fail(env, "libjboot: the engine lists no natives");
    }
    jsize count = (*env)->GetArrayLength(env, all) / 5;
    if (count > MAX_NATIVES) {
        return fail(env, "libjboot: more natives than forwarders");
    }
    for (jsize n = 0; n < count; n++) {
        jclass c = (jclass) (*env)->GetObjectArrayElement(env, all, 5 * n);
        jstring name = (jstring) (*env)->GetObjectArrayElement(env, all, 5 * n + 1);
        jstring sig = (jstring) (*env)->GetObjectArrayElement(env, all, 5 * n + 2);
        jstring key = (jstring) (*env)->GetObjectArrayElement(env, all, 5 * n + 3);
        jstring shape = (jstring) (*env)->GetObjectArrayElement(env, all, 5 * n + 4);
        if ((*env)->GetStringUTFLength(env, shape) >= MAX_SHAPE) {
            return fail(env, "libjboot: a native has too many arguments");
        }
        (*env)->GetStringUTFRegion(env, shape, 0, (*env)->GetStringLength(env, shape), natives[n].shape);
        natives[n].name = (jstring) (*env)->NewGlobalRef(env, key);

        const char *nameChars = (*env)->GetStringUTFChars(env, name, NULL);
        const char *sigChars = (*env)->GetStringUTFChars(env, sig, NULL);
        JNINativeMethod method = { (char *) nameChars, (char *) sigChars, forwarders[n] };
        jint rc = (*env)->RegisterNatives(env, c, &method, 1);
        (*env)->ReleaseStringUTFChars(env, name, nameChars);
        (*env)->ReleaseStringUTFChars(env, sig, sigChars);
        if (rc != JNI_OK) {
            return fail(env, "libjboot: RegisterNatives failed");
        }
        (*env)->DeleteLocalRef(env, c);
        (*env)->DeleteLocalRef(env, name);
        (*env)->DeleteLocalRef(env, sig);
        (*env)->DeleteLocalRef(env, key);
        (*env)->DeleteLocalRef(env, shape);
    }
    return JNI_VERSION_1_8;
}
