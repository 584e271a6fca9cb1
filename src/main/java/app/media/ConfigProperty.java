/*
 * Reads typed configuration flags by trying three sources in turn: a shared per-URI FlagObserver
 * map, then FlagStore through the app's ContentResolver, then the constructor's default. init must
 * run before get, because get throws a state error while appContext is null, and hasPermission
 * caches its answer in permissionGranted until init installs a different context. Boolean flags
 * read through lookupBoolean are cached in FlagStore.booleanCache, with a token check under the
 * FlagStore class lock. parse converts the raw string according to the subtype: a decoded proto
 * message for ProtoConfigProperty, the string itself for StringConfigProperty, and otherwise a
 * Boolean matched against FlagStore's true and false patterns. Most reads that hit a
 * SecurityException are retried once with the Binder calling identity cleared.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConfigProperty {
    /**
     * Character table sliced by decode; each call names a half-open range and an XOR key, and the
     * ranges used here run end to end from 0 to 610, so resizing one string shifts the offsets of
     * every later call.
     */
    private static short[] ENCODED = {392, 432, 438, 433, 485, 437, 420, 438, 438, 485, 420, 485, 435, 420, 425, 428, 417, 485, 406, 429, 420, 439, 416, 417, 405, 439, 416, 419, 416, 439, 416, 427, 422, 416, 438, 485, 419, 428, 425, 416, 485, 427, 420, 424, 416, 485, 426, 439, 485, 390, 426, 427, 433, 416, 427, 433, 405, 439, 426, 435, 428, 417, 416, 439, 485, 400, 407, 396, -1649, -1638, -1638, -1653, -1661, -1634, -1638, -1586, -1638, -1663, -1586, -1636, -1653, -1649, -1654, -1586, -1655, -1635, -1653, -1636, -1640, -1657, -1651, -1653, -1635, -1586, -1659, -1653, -1641, -1586, -6203, -6195, -6253, -6268, -6263, -6256, -6272, -6203, -6201, -206, -199, -208, -143, -157, -208, -142, -129, -129, -132, -139, -143, -130, -7454, -7466, -7488, -7465, -7469, -7476, -7482, -7488, -7466, -5251, -5257, -5271, -5344, -5270, -5262, -5249, -5260, -5259, -5266, -5277, -5270, -5249, -5344, -5270, -5262, -5249, -5260, -5259, -5266, -5277, -5270, -5249, -5307, -5252, -5258, -5253, -5251, -5344, -5250, -5249, -5256, -5265, -5251, -5307, -5256, -5277, -5270, -5253, -5271, -5271, -5307, -5270, -5262, -5249, -5260, -5259, -5266, -5277, -5270, -5249, -4342, -4303, -4296, -4311, -4293, -4293, -4248, -4294, -4307, -4311, -4308, -4319, -4314, -4305, -4248, -4328, -4320, -4307, -4314, -4313, -4292, -4303, -4296, -4307, -4248, -4290, -4311, -4316, -4291, -4307, -4293, -4248, -4306, -4313, -4294, -4248, -4306, -4316, -4311, -4305, -4238, -4248, -8591, -8631, -8636, -8625, -8626, -8619, -8616, -8623, -8636, -8601, -8627, -8640, -8634, -7282, -7294, -7296, -7229, -7286, -7294, -7294, -7286, -7295, -7288, -7229, -7284, -7293, -7287, -7265, -7294, -7292, -7287, -7229, -7267, -7265, -7294, -7269, -7292, -7287, -7288, -7265, -7266, -7229, -7286, -7266, -7285, -7229, -7267, -7288, -7265, -7296, -7292, -7266, -7266, -7292, -7294, -7293, -7229, -7233, -7256, -7252, -7255, -7246, -7254, -7234, -7256, -7233, -7237, -7260, -7250, -7256, -7234, -2568, -2624, -2618, -2623, -2667, -2602, -2604, -2599, -2599, -2667, -2587, -2595, -2608, -2597, -2598, -2623, -2612, -2619, -2608, -2573, -2599, -2604, -2606, -2661, -2596, -2597, -2596, -2623, -2659, -2660, -2667, -2605, -2596, -2617, -2618, -2623, -10168, -10121, -10122, -10125, -10118, -10177, -10129, -10114, -10131, -10132, -10122, -10127, -10120, -10177, -10114, -10177, -10129, -10131, -10128, -10133, -10128, -10116, -10128, -10125, -10177, -10126, -10118, -10132, -10132, -10114, -10120, -10118, -10189, -10177, -10133, -10121, -10118, -10177, -10122, -10127, -10129, -10134, -10133, -10177, -10118, -10127, -10117, -10118, -10117, -10177, -10134, -10127, -10118, -10137, -10129, -10118, -10116, -10133, -10118, -10117, -10125, -10138, -10177, -10122, -10127, -10177, -10133, -10121, -10118, -10177, -10126, -10122, -10117, -10117, -10125, -10118, -10177, -10128, -10119, -10177, -10114, -10177, -10119, -10122, -10118, -10125, -10117, -10191, -10177, -10177, -10165, -10121, -10122, -10132, -10177, -10116, -10128, -10134, -10125, -10117, -10177, -10126, -10118, -10114, -10127, -10177, -10118, -10122, -10133, -10121, -10118, -10131, -10177, -10133, -10121, -10114, -10133, -10177, -10133, -10121, -10118, -10177, -10122, -10127, -10129, -10134, -10133, -10177, -10121, -10114, -10132, -10177, -10115, -10118, -10118, -10127, -10177, -10133, -10131, -10134, -10127, -10116, -10114, -10133, -10118, -10117, -10177, -10128, -10131, -10177, -10133, -10121, -10114, -10133, -10177, -10114, -10127, -10177, -10118, -10126, -10115, -10118, -10117, -10117, -10118, -10117, -10177, -10126, -10118, -10132, -10132, -10114, -10120, -10118, -10177, -10126, -10122, -10132, -10131, -10118, -10129, -10128, -10131, -10133, -10118, -10117, -10177, -10122, -10133, -10132, -10177, -10128, -10136, -10127, -10177, -10125, -10118, -10127, -10120, -10133, -10121, -10191, -1448, -1440, -1427, -1434, -1433, -1412, -1423, -1416, -1427, -1458, -1436, -1431, -1425, -3721, -3760, -3768, -3745, -3758, -3753, -3750, -3810, -3748, -3769, -3766, -3749, -3739, -3741, -3810, -3768, -3745, -3758, -3765, -3749, -3810, -3752, -3759, -3764, -3810, -3922, -3959, -3951, -3962, -3957, -3954, -3965, -3897, -3963, -3960, -3960, -3957, -3966, -3962, -3959, -3897, -3951, -3962, -3957, -3950, -3966, -3897, -3967, -3960, -3947, -3897, -6455, -6445, -7705, -7713, -7726, -7719, -7720, -7741, -7730, -7737, -7726, -7695, -7717, -7722, -7728};
    /**
     * Set only by init; while it is null, get throws and hasPermission returns false.
     */
    public static Context appContext = null;
    /**
     * Tri-state cache of the permission check: null means not yet checked, and init resets it to
     * null whenever it installs a different context.
     */
    public static volatile Boolean permissionGranted = null;
    /**
     * Held by init while it replaces appContext and resets permissionGranted together.
     */
    public static final Object LOCK = CollectionFactory.newObject();
    public final Object defaultValue;
    public final FlagConfig flagConfig;
    /**
     * Key used for the FlagStore lookup in get, made from config.namePrefix plus the constructor's
     * name.
     */
    public final String flagName;
    /**
     * Key used for the observer map and in log messages, made from config.altNamePrefix plus the
     * same name.
     */
    public final String flagNameAlt;
    /**
     * Bound lazily in readFromObserver to the FlagObserver shared by every property with the same
     * uri.
     */
    public volatile FlagObserver observer = null;

    // Decodes the XOR-masked slice [start, end) of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * A config without a uri is rejected here, before any field is assigned, so a constructed
     * property always carries a non-null flagConfig.uri.
     */
    public ConfigProperty(FlagConfig config, Object obj, String str) {
        if (config.uri == null) {
            throw SharedHelpers.argumentError(decode(0, 68, 453));
        }
        this.flagConfig = config;
        this.flagName = TextUtil.concat(String.valueOf(config.namePrefix), str);
        this.flagNameAlt = TextUtil.concat(String.valueOf(config.altNamePrefix), str);
        this.defaultValue = obj;
    }

    /**
     * Result is never null: a null or empty stored value, or one matching neither pattern, comes
     * back as false. cacheToken is captured before the cache is read so that a store reset between
     * this point and the final put can be detected.
     */
    public static final Boolean lookupBoolean(String str) {
        ContentResolver contentResolver = appContext.getContentResolver();
        boolean z = false;
        Class<FlagStore> cls = FlagStore.class;
        Object token;
        synchronized (cls) {
            // Initialization and the token read share one lock, so the token belongs to the state
            // that was just initialized.
            FlagStore.ensureInitialized(contentResolver);
            token = FlagStore.cacheToken;
        }
        AbstractMap abstractMap = FlagStore.booleanCache;
        Object cached = false;
        synchronized (cls) {
            // A key that is present but mapped to null leaves cached at Boolean false, so a value
            // that failed to match on an earlier read returns false without a new store read; an
            // absent key sets null to force a read.
            if (abstractMap.containsKey(str)) {
                Object obj = abstractMap.get(str);
                if (obj != null) {
                    cached = obj;
                }
            } else {
                cached = null;
            }
        }
        Boolean bool = (Boolean) cached;
        if (bool != null) {
            z = bool;
        } else {
            String value = FlagStore.getString(contentResolver, str);
            // Null or empty values skip both pattern checks, leaving bool null and the result
            // false.
            if (value != null && !value.equals("")) {
                if (IteratorHelper.matches(value, FlagStore.TRUE_PATTERN)) {
                    z = true;
                    bool = z;
                } else if (!IteratorHelper.matches(value, FlagStore.FALSE_PATTERN)) {
                    StringBuilder builder = ExceptionFactory2.newBuilder(decode(68, 98, -1554));
                    builder.append(str);
                    builder.append(decode(98, 107, -6171));
                    builder.append(value);
                    Log.w(decode(120, 129, -7515), SharedHelpers.appendToString(decode(107, 120, -240), builder));
                } else {
                    bool = z;
                }
            }
            // Only cache the result if the store was not reset meanwhile.
            synchronized (cls) {
                // If cacheToken was replaced while the store was being read, the result may
                // predate that reset, so it is not cached. Otherwise the boolean entry is stored
                // and any entry for the same key is dropped from valueCache.
                if (token == FlagStore.cacheToken) {
                    abstractMap.put(str, bool);
                    FlagStore.valueCache.remove(str);
                }
            }
        }
        return z;
    }

    /**
     * Returns the parsed observer value, or null when the gating flag checked first is true (a
     * warning is logged instead), when the uri is null, when the observer has no entry for
     * flagNameAlt, or when parse fails.
     */
    private final Object readFromObserver() {
        if (!getBooleanFlag(decode(129, 180, -5350))) {
            Uri uri = this.flagConfig.uri;
            if (uri != null) {
                if (this.observer == null) {
                    ContentResolver contentResolver = appContext.getContentResolver();
                    // putIfAbsent settles races: only the thread whose instance is stored
                    // registers the content observer, and a losing thread adopts the stored
                    // instance, so each uri is registered once through this path.
                    ConcurrentHashMap concurrentHashMap = FlagObserver.INSTANCES;
                    FlagObserver flagObserver = (FlagObserver) concurrentHashMap.get(uri);
                    if (flagObserver == null) {
                        flagObserver = new FlagObserver(contentResolver, uri);
                        FlagObserver flagObserver2 = (FlagObserver) concurrentHashMap.putIfAbsent(uri, flagObserver);
                        if (flagObserver2 == null) {
                            flagObserver.resolver.registerContentObserver(flagObserver.uri, false, flagObserver.contentObserver);
                        } else {
                            flagObserver = flagObserver2;
                        }
                    }
                    this.observer = flagObserver;
                }
                FlagObserver flagObserver3 = this.observer;
                String str = this.flagNameAlt;
                Object value;
                try {
                    value = flagObserver3.getFlags().get(str);
                } catch (SecurityException unused) {
                    // Retry with the caller's identity cleared.
                    long clearCallingIdentity = Binder.clearCallingIdentity();
                    // restoreCallingIdentity is in finally so that a second SecurityException
                    // still restores the identity before it propagates.
                    try {
                        value = flagObserver3.getFlags().get(str);
                    } finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity);
                    }
                }
                String str2 = (String) value;
                if (str2 != null) {
                    return parse(str2);
                }
            }
        } else {
            String str3 = String.valueOf(this.flagNameAlt);
            String message = ArrayFiller.buildMessage(decode(180, 222, -4280), str3, str3.length());
            Log.w(decode(222, 235, -8671), message);
        }
        return null;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Has no effect once appContext is set. On API 24 and later, a device-protected storage
     * context is kept as given; in every other case the application context replaces it when that
     * context is non-null.
     */
    public static void init(Context context) {
        Context context2 = context;
        if (appContext == null) {
            synchronized (LOCK) {
                if (Build.VERSION.SDK_INT < 24 || !context.isDeviceProtectedStorage()) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        context2 = applicationContext;
                    }
                }
                // A different context may have different permissions, so the cached check is
                // cleared.
                if (appContext != context2) {
                    permissionGranted = null;
                }
                appContext = context2;
            }
        }
    }

    /**
     * Without a context this returns false and caches nothing, so a later call made after init
     * still performs the check.
     */
    public static boolean hasPermission() {
        boolean z = true;
        if (permissionGranted == null) {
            Context context = appContext;
            if (context == null) {
                return false;
            }
            // The package name is passed only when the calling pid is this process;
            // PermissionHelper.check returning 0 counts as granted and any other value as denied.
            permissionGranted = Boolean.valueOf(PermissionHelper.check(context, decode(235, 293, -7187), Binder.getCallingPid() == Process.myPid() ? context.getPackageName() : null, Binder.getCallingPid(), Binder.getCallingUid()) != 0 ? false : z);
        }
        return permissionGranted;
    }

    /** Whether the named boolean flag is set; as {@link #getBooleanFlag(String)}. */
    public static boolean hasBooleanFlag(String str) {
        return getBooleanFlag(str);
    }

    /**
     * Returns false without permission. Otherwise it returns lookupBoolean's result, retrying once
     * with the calling identity cleared after a SecurityException; a second SecurityException
     * propagates.
     */
    public static boolean getBooleanFlag(String str) {
        if (!hasPermission()) {
            return false;
        }
        try {
            return lookupBoolean(str).booleanValue();
        } catch (SecurityException unused) {
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                return lookupBoolean(str).booleanValue();
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
    }

    /**
     * Tries sources in order: observer, then FlagStore under flagName (only with permission), then
     * defaultValue. A stored string that parse rejects also falls through to the default; for
     * example, with no observer entry and no permission, the constructor's default is returned.
     */
    public final Object get() {
        if (appContext == null) {
            throw SharedHelpers.stateError(decode(293, 329, -2635));
        }
        Object value = readFromObserver();
        if (value == null) {
            if (hasPermission()) {
                String str;
                try {
                    str = FlagStore.getString(appContext.getContentResolver(), this.flagName);
                } catch (SecurityException unused) {
                    long clearCallingIdentity = Binder.clearCallingIdentity();
                    try {
                        str = FlagStore.getString(appContext.getContentResolver(), this.flagName);
                    } finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity);
                    }
                }
                if (str != null) {
                    value = parse(str);
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
            if (value == null) {
                value = this.defaultValue;
            }
        }
        return value;
    }

    /**
     * Any Throwable, checked or not, is rethrown unchanged through rethrow.
     */
    public Object parse(String str) {
        try {
            if (this instanceof ProtoConfigProperty) {
                ProtoConfigProperty property = (ProtoConfigProperty) this;
                try {
                    synchronized (property.lock) {
                        // The last successfully parsed source string is remembered under
                        // property.lock, so passing the same string again returns the earlier
                        // parsedValue without decoding.
                        if (!str.equals(property.lastSource)) {
                            // Flags 3 combine Base64.NO_PADDING and NO_WRAP; malformed input
                            // raises IllegalArgumentException, which the outer catch logs before
                            // returning null.
                            byte[] bytes = Base64.decode(str, 3);
                            LiteMessage instance = (LiteMessage) FlagMessage.defaultInstance.dynamicMethod(4);
                            SchemaRegistry registry;
                            Class cls;
                            Throwable cause;
                            ProtoParseException exception;
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                registry = SchemaRegistry.INSTANCE;
                                cls = instance.getClass();
                                MessageSchema schema = registry.schemaFor(cls);
                                int length = bytes.length;
                                // An IOException while merging is rethrown as its
                                // ProtoParseException cause when it has one; otherwise it is
                                // wrapped in a new ProtoParseException carrying the partial
                                // instance. An IndexOutOfBoundsException is handled the same way.
                                schema.mergeFrom(new DecodeRegisters(0), instance, bytes, 0, length);
                                registry.schemaFor(cls).makeImmutable(instance);
                                if (instance.memoizedHash != 0) {
                                    throw new RuntimeException();
                                }
                            } catch (IOException e) {
                                if (e.getCause() instanceof ProtoParseException) {
                                    cause = e.getCause();
                                    throw cause;
                                }
                                String message = e.getMessage();
                                exception = new ProtoParseException(message);
                                cause = exception;
                                exception.unfinishedMessage = instance;
                                throw cause;
                            } catch (IndexOutOfBoundsException e) {
                                String message = decode(329, 531, -10209);
                                exception = new ProtoParseException(message);
                                cause = exception;
                                exception.unfinishedMessage = instance;
                                throw cause;
                            }
                            // The byte from dynamicMethod(1) selects the acceptance path: 1
                            // accepts at once, 0 rejects, and any other value defers to the
                            // schema's isInitialized check.
                            byte initializedState = ((Byte) instance.dynamicMethod(1)).byteValue();
                            FlagMessage flagMessage;
                            if (initializedState == 1) {
                                flagMessage = (FlagMessage) instance;
                                // lastSource and parsedValue change only on success, so a rejected
                                // string leaves the previous pair in place and is parsed again on
                                // its next use.
                                property.lastSource = str;
                                property.parsedValue = flagMessage;
                                return property.parsedValue;
                            }
                            if (initializedState != 0) {
                                boolean initialized = registry.schemaFor(cls).isInitialized(instance);
                                instance.dynamicMethod(2);
                                if (initialized) {
                                    flagMessage = (FlagMessage) instance;
                                    property.lastSource = str;
                                    property.parsedValue = flagMessage;
                                    return property.parsedValue;
                                }
                            }
                            String message = new UninitializedException().getMessage();
                            exception = new ProtoParseException(message);
                            cause = exception;
                            exception.unfinishedMessage = instance;
                            throw cause;
                        }
                        return property.parsedValue;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // After logging, null is returned, and get falls back to its next source.
                    String tag = decode(531, 544, -1528);
                    String name = ((ConfigProperty) property).flagNameAlt;
                    StringBuilder builder = BuilderUtil.withCapacity(LengthUtil.lengthOf(name) + 27, LengthUtil.lengthOf(str));
                    builder.append(decode(544, 569, -3778));
                    BuilderUtil.appendTo(builder, name);
                    ArrayFiller.appendAndLog(builder, str, tag);
                    return null;
                }
            }
            if (this instanceof StringConfigProperty) {
                return str;
            }
            boolean z;
            // Booleans follow the same pattern rules as lookupBoolean, but a string matching
            // neither pattern is logged as an error and yields null instead of false.
            if (IteratorHelper.matches(str, FlagStore.TRUE_PATTERN)) {
                z = true;
            } else {
                if (!IteratorHelper.matches(str, FlagStore.FALSE_PATTERN)) {
                    String name = this.flagNameAlt;
                    StringBuilder builder = BuilderUtil.withCapacity(LengthUtil.lengthOf(name) + 28, LengthUtil.lengthOf(str)).append(decode(569, 595, -3865)).append(name);
                    String message = SharedHelpers.appendAllToString(decode(595, 597, -6413), str, builder);
                    Log.e(decode(597, 610, -7753), message);
                    return null;
                }
                z = false;
            }
            return z;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
