/*
 * Gathers static helpers for an Android media app: reading and writing nullable values in a Parcel
 * behind an int presence flag, packing bytes and bits into ints and longs, building exception and
 * log text in builders the caller supplies, reflective construction and invocation, and GL, Paint
 * and MediaCodec set-up. Literal text comes from decodeString, which turns slices of the shared
 * encodedTable into strings, so each caller's slice bounds and key must stay in step with the
 * table. Checked exceptions from reflection, JSON and file calls leave through sneakyThrow without
 * being declared. The writeNullable methods write a 0 flag for null and a 1 followed by the value
 * otherwise, which is the layout readNullableParcelable reads back.
 */
package app.media;

import android.graphics.ColorFilter;
import android.util.SparseArray;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.Image;
import android.media.MediaCodec;
import android.opengl.GLES20;
import android.opengl.GLES11Ext;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.facebook.litho.ComponentsSystrace;
import com.facebook.quicklog.reliability.UserFlowLoggerImpl;
import com.facebook.smartcapture.camera.CameraFragment;
import com.google.android.recaptcha.internal.zzhc;
import com.google.android.recaptcha.internal.zzhd;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.net.ssl.SSLException;

import kotlin.jvm.functions.Function0;
import org.apache.commons.logging.Log;
import org.apache.xml.security.c14n.CanonicalizationException;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Node;
import org.wawebrtc.MediaCodecVideoEncoder;

/**
 * Abstract with only static members, so it serves as a namespace and cannot be created with new.
 */
public abstract class AndroidUtils {
    // XOR-encoded characters of the strings used in this class.
    private static short[] encodedTable = {(short) -4683, (short) -4779, (short) -4785, (short) -4779, (short) -4809, (short) -4836, (short) -4837, (short) -4847, (short) -4848, (short) -4857, (short) -4779, (short) -4835, (short) -4844, (short) -4858, (short) -4779, (short) -4847, (short) -4836, (short) -4848, (short) -4847, (short) -4773, (short) -7993, (short) -7989, (short) -7991, (short) -8054, (short) -7997, (short) -7989, (short) -7989, (short) -7997, (short) -7992, (short) -7999, (short) -8054, (short) -7995, (short) -7990, (short) -8000, (short) -7978, (short) -7989, (short) -7987, (short) -8000, (short) -8054, (short) -7997, (short) -7991, (short) -7977, (short) -8054, (short) -7990, (short) -7999, (short) -7995, (short) -7978, (short) -7994, (short) -7971, (short) -8054, (short) -7987, (short) -7990, (short) -7984, (short) -7999, (short) -7978, (short) -7990, (short) -7995, (short) -7992, (short) -8054, (short) -7993, (short) -7989, (short) -7990, (short) -7990, (short) -7999, (short) -7993, (short) -7984, (short) -7987, (short) -7989, (short) -7990, (short) -8054, (short) -7955, (short) -7946, (short) -7999, (short) -7977, (short) -7983, (short) -7992, (short) -7984, (short) -7960, (short) -7987, (short) -7977, (short) -7984, (short) -7999, (short) -7990, (short) -7999, (short) -7978, (short) -4162, (short) -4172, (short) -1039, (short) -1050, (short) -1035, (short) -1042, (short) -1050, (short) -1051, (short) -1045, (short) -1054, (short) -6250, (short) -6259, (short) -6252, (short) -6252, (short) -9631, (short) -1076, (short) -1280, (short) -1257, (short) -1276, (short) -1249, (short) -1257, (short) -1260, (short) -1254, (short) -1261, (short) -9286, (short) -9337, (short) -9329, (short) -9318, (short) -9316, (short) -9333, (short) -9318, (short) -9317, (short) -9249, (short) -9332, (short) -9322, (short) -9339, (short) -9318, (short) -9249, (short) -2363, (short) -2311, (short) -2333, (short) -2332, (short) -2315, (short) -2317, (short) -2378, (short) -2331, (short) -2333, (short) -2316, (short) -2320, (short) -2305, (short) -2317, (short) -2310, (short) -2318, (short) -2378, (short) -5990, (short) -5933, (short) -5943, (short) -5990, (short) -5942, (short) -5944, (short) -5921, (short) -5943, (short) -5921, (short) -5932, (short) -5938, (short) -5990, (short) -5928, (short) -5937, (short) -5938, (short) -5990, (short) -5932, (short) -5937, (short) -5930, (short) -5930, (short) -6016, (short) -5990, (short) -3150, (short) -3179, (short) -3169, (short) -3170, (short) -3197, (short) -3135, (short) -6602, (short) -6598, (short) -6583, (short) -6541, (short) -6560, (short) -6529, (short) -6624, (short) -2793, (short) -2796, (short) -7370, (short) -7324, (short) -7327, (short) -7365, (short) -7301, (short) -7402, (short) -7372, (short) -7365, (short) -7366, (short) -7365, (short) -7364, (short) -7370, (short) -7372, (short) -7367, (short) -7364, (short) -7377, (short) -7376, (short) -7385, (short) -7301, (short) -7417, (short) -7376, (short) -7367, (short) -7372, (short) -7391, (short) -7364, (short) -7389, (short) -7376, (short) -7397, (short) -7372, (short) -7368, (short) -7376, (short) -7386, (short) -7387, (short) -7372, (short) -7370, (short) -7376, (short) -5693, (short) -5656, (short) -5662, (short) -5722, (short) -5649, (short) -5656, (short) -5662, (short) -5661, (short) -5634, (short) -5700, (short) -5722, (short) -2669, (short) -2675, (short) -2674, (short) -2669};

    // Decodes the characters from index i (inclusive) to i2 (exclusive) with the XOR key i3.
    private static String decodeString(int i, int i2, int i3) {
        // The result has i2 - i characters, one per table entry; i2 below i gives a negative array
        // size, and bounds past the table's end throw ArrayIndexOutOfBoundsException.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            // Each short is XORed with the same key and narrowed to a char, so one key covers the
            // whole slice.
            cArr[i4] = (char) (encodedTable[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Returns the character at i for the caller to append; when that character is upper case, a
     * one-character decoded marker is written into sb first, so the marker lands just before the
     * character.
     */
    public static char readCharAndMarkCase(String str, StringBuilder sb, int i) {
        char charAt = str.charAt(i);
        if (Character.isUpperCase(charAt)) {
            sb.append(decodeString(0, 1, -4630));
        }
        return charAt;
    }

    public static float aspectRatio(int i, int i2) {
        // The result is at least 1 because the larger side is divided by the smaller: 1920 and
        // 1080 give about 1.778 in either order. A zero side gives Infinity, and two zeros give
        // NaN.
        return ((float) Math.max(i, i2)) / ((float) Math.min(i, i2));
    }

    public static int maxMemoryBytes() {
        // Runtime.maxMemory reports Long.MAX_VALUE when there is no limit, so the value is clamped
        // to Integer.MAX_VALUE before the narrowing cast rather than wrapping.
        return (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
    }

    /**
     * Replaces one byte of i2 with the low byte of i3; the low two bits of i choose the byte. With
     * i = 6 the lane is 2 and the shift is 16, so setByteInInt(6, 0x11223344, 0xAB) returns
     * 0x11AB3344.
     */
    public static int setByteInInt(int i, int i2, int i3) {
        int i4 = (i & 3) << 3;
        return (i3 & 255) << i4 | (i2 & (~(255 << i4)));
    }

    public static int shiftRightByOffset(long j, int i) {
        // The low two bits of j pick a byte lane: j = 6 gives a shift of 16, so 0xAABBCCDD becomes
        // 0x0000AABB. The shift is unsigned, so the top bits fill with zeros.
        return i >>> ((8 * ((int) (j & 3))) & 31);
    }

    /**
     * Row stride is the byte distance between the starts of consecutive rows in plane i, and
     * padding can make it larger than the row's pixel width.
     */
    public static int getPlaneRowStride(Image image, int i) {
        return Integer.valueOf(image.getPlanes()[i].getRowStride()).intValue();
    }

    /**
     * The key is read before the value, so the parcel must hold them in that order. Returning i +
     * 1 lets a counting loop advance in the same expression.
     */
    public static int readStringPairIntoMap(Parcel parcel, AbstractMap abstractMap, int i) {
        abstractMap.put(parcel.readString(), parcel.readString());
        return i + 1;
    }

    public static int pickBitWidth(ComposeComposer composeComposer, int i) {
        return composeComposer.hasFlag(i) ? 32 : 16;
    }

    /**
     * The value found for the key goes through NullChecks.checkNotNull before the cast; a value
     * that is not a Number fails the cast with ClassCastException.
     */
    public static int evaluateInt(CameraKey cameraKey, CameraKeys cameraKeys) {
        Object value = cameraKeys.get(cameraKey);
        NullChecks.checkNotNull(value);
        return ((Number) value).intValue();
    }

    public static int getCombinedSize(zzhd message) {
        zzhc inner = message.zza;
        return inner.zzn() + inner.zzd();
    }

    /**
     * The mapped value must be a String. It is checked through SharedChecks.checkNotNullValue and
     * then parsed, so text such as "12a" throws NumberFormatException.
     */
    public static int parseIntFromMap(Object obj, Map map) {
        String str = (String) map.get(obj);
        SharedChecks.checkNotNullValue(str);
        return Integer.parseInt(str);
    }

    /**
     * The substring from i to i2 is trimmed before parsing, so a padded field " 42 " gives 42; a
     * blank field throws NumberFormatException.
     */
    public static int parseTrimmedInt(String str, int i, int i2) {
        return Integer.parseInt(str.substring(i, i2).trim());
    }

    /**
     * An empty list gets a starting capacity of 10, and any other size doubles: 7 gives 14. From
     * 1073741824 elements on, the sum overflows int and becomes negative.
     */
    public static int growCapacityDoubled(List list) {
        int size = list.size();
        if (size == 0) {
            return 10;
        }
        return size + size;
    }

    /**
     * Gives the same result as growCapacityDoubled, with the doubling done as a left shift, and
     * overflows at the same size.
     */
    public static int growCapacityShifted(List list) {
        int size = list.size();
        if (size == 0) {
            return 10;
        }
        return size << 1;
    }

    /**
     * Big-endian: the byte at i is the high half, so {0x12, 0x34} read at 0 gives 0x1234, which is
     * 4660. Masking with 255 stops negative bytes from sign-extending.
     */
    public static int readUnsignedShortBE(byte[] bArr, int i) {
        return (bArr[i + 1] & 255) | ((bArr[i] & 255) << 8);
    }

    /**
     * Writes the low 24 bits of i2, least significant byte first, into three slots from i and
     * returns the index after them: 0x123456 at 0 stores 0x56, 0x34, 0x12 and returns 3. Bits
     * above 24 are dropped.
     */
    public static int writeMedium24(byte[] bArr, int i, int i2) {
        int i3 = i + 1;
        bArr[i] = (byte) i2;
        int i4 = i3 + 1;
        bArr[i3] = (byte) (i2 >> 8);
        int i5 = i4 + 1;
        bArr[i4] = (byte) (i2 >> 16);
        return i5;
    }

    /**
     * Accumulator step: adds the size from element i's child info to the running total i2 and
     * returns the new total.
     */
    public static int sumComponentSizes(Asn1Element[] elements, int i, int i2) {
        return i2 + elements[i].getChild().getInfo().getSize();
    }

    public static long intToLongFlag(int i) {
        if (i != 0) {
            return 1;
        }
        return 0;
    }

    public static long mixLongWithByte(int i, long j) {
        // Only the low byte of i survives the shift by 56, landing in bits 56 to 63. That value is
        // XORed with j and a fixed constant, so XORing the result again with the same two terms
        // gives back j.
        return j ^ (((long) i) << 56) ^ 0xfe03f80fe03f80L;
    }

    public static long shiftLeft32(long j) {
        // Moves the low 32 bits into the high half and leaves zeros below, ready to be ORed with a
        // 32-bit value.
        return j << 32;
    }

    public static long zigZagDecode64(long j) {
        // Undoes zig-zag encoding, mapping 0, 1, 2, 3 back to 0, -1, 1, -2. For odd inputs -(j &
        // 1) is all ones, which flips every bit of the halved value.
        return (-(j & 1)) ^ (j >>> 1);
    }

    public static long zigZagEncode64(long j) {
        // Zig-zag encoding interleaves signs so that small magnitudes stay small: 0, -1, 1, -2
        // become 0, 1, 2, 3. j >> 63 is all ones for negative values and zero otherwise;
        // zigZagDecode64 reverses this.
        return (j << 1) ^ (j >> 63);
    }

    public static long getDoubleRawBits(List list, int i) {
        // The raw form keeps the exact NaN bit pattern, whereas doubleToLongBits would collapse
        // every NaN to one value. The element must be a Number.
        return Double.doubleToRawLongBits(((Number) list.get(i)).doubleValue());
    }

    public static long readByteAsLong16(byte[] bArr, int i) {
        // Takes the byte at i + 2 and places it in bits 16 to 23; the mask removes the sign
        // extension, so byte -1 gives 0xFF0000 rather than a negative long.
        return (((long) bArr[i + 2]) << 16) & 0xff0000L;
    }

    /**
     * getLooper blocks until the new thread has prepared its looper, so the returned Looper is
     * ready for a Handler. The thread keeps running until that looper is quit, and i is its
     * priority.
     */
    public static Looper startLooperThread(String str, int i) {
        HandlerThread handlerThread = new HandlerThread(str, i);
        handlerThread.start();
        return handlerThread.getLooper();
    }

    public static Parcelable readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        // A leading 0 marks null, the flag the writeNullable methods write for null. Any other
        // flag means the creator reads the object from the data that follows.
        if (parcel.readInt() == 0) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(parcel);
    }

    /**
     * The message is the object's string form ("null" for null) followed by a fixed decoded
     * suffix.
     */
    public static RemoteException newRemoteException(Object obj) {
        StringBuilder sb = new StringBuilder(String.valueOf(obj));
        sb.append(decodeString(1, 20, -4747));
        return new RemoteException(sb.toString());
    }

    public static Transform wrapInScaled(Transform transform, Integer num) {
        return new Transform(transform, new ScaleSpec(num, 100.0f));
    }

    public static LogWriter beginTraceSection(String str) {
        // The shared logger is returned whether or not tracing is enabled; a section named str
        // begins only when isEnabled returns true.
        LogWriter logWriter = ComponentsSystrace.A00;
        if (logWriter.isEnabled()) {
            ComponentsSystrace.A02(str);
        }
        return logWriter;
    }

    public static CameraStateHolder getCameraController(CameraFragment cameraFragment) {
        return (CameraStateHolder) cameraFragment.A09.getValue(CameraFragment.A0B[1]);
    }

    public static RemoteHandle asRemoteInterface(IBinder iBinder) {
        // queryLocalInterface matches this decoded descriptor. When the binder is local and its
        // interface is a RemoteHandle, that object is used directly; otherwise a RemoteHandleProxy
        // wraps the binder with the same descriptor.
        String decodeString = decodeString(20, 85, -8028);
        IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeString);
        if (queryLocalInterface instanceof RemoteHandle) {
            return (RemoteHandle) queryLocalInterface;
        }
        return new RemoteHandleProxy(iBinder, decodeString);
    }

    /** The remote handle that the binder stands for, as asRemoteInterface gives it. */
    public static RemoteHandle asRemoteHandle(IBinder iBinder) {
        return asRemoteInterface(iBinder);
    }

    public static ListItemPayload extractPayload(Object obj) {
        // Only a PayloadWrapper yields a payload; anything else, null included, gives null.
        if (obj instanceof PayloadWrapper) {
            PayloadWrapper payloadWrapper = (PayloadWrapper) obj;
            if (payloadWrapper != null) {
                return ((PayloadWrapper) obj).payload;
            }
        }
        return null;
    }

    public static TypedService getTypedService(Object obj) {
        // obj is only passed to SharedChecks.checkNotNullParameter. The service returned comes
        // from the registry entry with the fixed id, whatever obj is.
        SharedChecks.checkNotNullParameter(obj, 1);
        return (TypedService) SharedServiceRegistry.getInstance(33293);
    }

    public static TlsAlertException newTlsAlertException(String str) {
        // Both TLS builders use the same alert byte: this one builds the SSLException from a
        // message, and wrapTlsAlertException builds it from a cause.
        return new TlsAlertException(new SSLException(str), (byte) 80);
    }

    public static TlsAlertException wrapTlsAlertException(Throwable th) {
        return new TlsAlertException(new SSLException(th), (byte) 80);
    }

    /**
     * The caller's builder is appended to in place, str first, so a builder the caller reuses
     * keeps the added text; the other exception helpers that take a StringBuilder do the same.
     */
    public static IOException newIOExceptionWithMessage(Object obj, String str, StringBuilder sb) {
        sb.append(str);
        sb.append(obj);
        return new IOException(sb.toString());
    }

    public static ArrayIndexOutOfBoundsException newArrayIndexException(String str, StringBuilder sb, int i) {
        sb.append(str);
        sb.append(i);
        return new ArrayIndexOutOfBoundsException(sb.toString());
    }

    public static CharSequence toCharSequence(Object obj) {
        // A CharSequence comes back as the same object, and anything else goes through toString.
        Objects.requireNonNull(obj);
        if (obj instanceof CharSequence) {
            return (CharSequence) obj;
        }
        return obj.toString();
    }

    public static IllegalStateException newIllegalStateException(Object obj, String str, StringBuilder sb) {
        sb.append(str);
        sb.append(obj);
        return new IllegalStateException(sb.toString());
    }

    public static Object writeNextEntryKey(Parcel parcel, Iterator it) {
        // Only the key is written; the value is returned so the caller writes it next, keeping the
        // key before the value in the parcel. The iterator must have a next entry, and its key
        // must be a String.
        Map.Entry entry = (Map.Entry) it.next();
        parcel.writeString((String) entry.getKey());
        return entry.getValue();
    }

    public static Object resolveStringIfPrefixed(EvalContext evalContext, Object obj, int i) {
        // With i zero, obj comes back untouched and is never cast. Otherwise obj must be a String,
        // and only text starting with the decoded two-character prefix goes to
        // evalContext.resolve.
        if (i != 0) {
            String str = (String) obj;
            if (StringUtil.startsWith(str, decodeString(85, 87, -4198), false)) {
                return evalContext.resolve(str);
            }
        }
        return obj;
    }

    public static Object newInstanceNoArgs(Class cls) throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        // getConstructor finds only a public no-argument constructor; a class without one throws
        // NoSuchMethodException.
        return cls.getConstructor(new Class[0]).newInstance(new Object[0]);
    }

    public static Object invokeNoArgMethod(Class cls, Object obj, String str) {
        try {
            // Reflective failures, including an exception from the method itself wrapped in
            // InvocationTargetException, are rethrown unchanged through sneakyThrow. invokeMethod
            // is the form that declares its exceptions.
            return cls.getMethod(str, new Class[0]).invoke(obj, new Object[0]);
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Loads and initializes the class by its name through its own class loader, so that its static
     * set-up (a message's default instance, say) has run.
     */
    public static Class loadClass(Class cls) throws ClassNotFoundException {
        // Unlike initializeClass, this declares ClassNotFoundException instead of passing it
        // through sneakyThrow.
        return Class.forName(cls.getName(), true, cls.getClassLoader());
    }

    public static Object newProxyForClass(ClassLoader classLoader, String str, InvocationHandler invocationHandler, Class[] clsArr) {
        try {
            // The loaded class goes into slot 0 of clsArr, and the whole array becomes the proxy's
            // interface list. The caller must therefore leave slot 0 free, and the named class
            // must be an interface, or Proxy.newProxyInstance rejects it.
            Class<?> loadClass = classLoader.loadClass(str);
            SharedChecks.checkNotNull(loadClass);
            clsArr[0] = loadClass;
            Object newProxyInstance = Proxy.newProxyInstance(classLoader, clsArr, invocationHandler);
            SharedChecks.checkNotNull(newProxyInstance);
            return newProxyInstance;
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    public static Object newInstanceByName(String str) throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Class.forName here uses this class's loader and runs static initialization.
        // getDeclaredConstructor also finds non-public constructors, but newInstance on an
        // inaccessible one throws IllegalAccessException.
        return Class.forName(str).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
    }

    public static Object getJsonValue(JSONObject jSONObject) {
        try {
            SharedChecks.checkNotNullParameter(jSONObject, 0);
            // get throws JSONException when the decoded key is missing, and sneakyThrow passes it
            // on undeclared.
            Object obj = jSONObject.get(decodeString(87, 95, -1145));
            SharedChecks.checkNotNull(obj);
            return obj;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static RuntimeException newRuntimeException(Object obj, String str, StringBuilder sb) {
        sb.append(str);
        sb.append(obj);
        return new RuntimeException(sb.toString());
    }

    public static RuntimeException newRuntimeExceptionWithInt(String str, StringBuilder sb, int i) {
        sb.append(str);
        sb.append(i);
        return new RuntimeException(sb.toString());
    }

    public static String appendCanonicalPath(File file, String str, StringBuilder sb) {
        try {
            sb.append(str);
            // getCanonicalPath resolves "." and ".." and may touch the file system, so it can
            // throw IOException. By then str is already in sb.
            sb.append(file.getCanonicalPath());
            return sb.toString();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static String appendClassName(Object obj, String str, StringBuilder sb) {
        sb.append(str);
        if (obj == null) {
            return decodeString(95, 99, -6152);
        }
        return obj.getClass().getName();
    }

    public static String lowercaseFirstChar(String str) {
        // Only the first character comes back, lower-cased in the default locale; an empty string
        // throws StringIndexOutOfBoundsException.
        return String.valueOf(str.substring(0, 1).toLowerCase());
    }

    public static String buildPairString(String str, String str2, StringBuilder sb) {
        sb.append(str);
        sb.append(str2);
        sb.append(decodeString(99, 100, -9656));
        return sb.toString();
    }

    public static String appendAndBuild(String str, StringBuilder sb) {
        sb.append(str);
        return sb.toString();
    }

    public static String appendSuffixed(String str, StringBuilder sb) {
        sb.append(str);
        sb.append(decodeString(100, 101, -1135));
        return sb.toString();
    }

    public static String getEntryKey(Map.Entry entry) {
        SharedChecks.checkNotNullParameter(entry, 0);
        return (String) entry.getKey();
    }

    public static String getJsonString(JSONObject jSONObject) {
        try {
            SharedChecks.checkNotNullParameter(jSONObject, 0);
            // getString turns a non-string value into its string form. A missing key throws
            // JSONException, which is passed on through sneakyThrow.
            String string = jSONObject.getString(decodeString(101, 109, -1162));
            SharedChecks.checkNotNull(string);
            return string;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Starts a new builder with a decoded label followed by i and returns it open for further
     * appends.
     */
    public static StringBuilder buildIndexLabel(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(109, 123, -9217));
        sb.append(i);
        return sb;
    }

    public static StringBuilder buildIndexLabelWrapped(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(123, 139, -2410));
        sb.append(i);
        sb.append(decodeString(139, 161, -5958));
        return sb;
    }

    public static StringBuilder buildShortIndexLabel(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(161, 167, -3077));
        sb.append(i);
        sb.append(decodeString(167, 174, -6630));
        return sb;
    }

    /**
     * Appends obj to the segment builder sb, copies the whole segment into sb2 followed by c, and
     * returns a fresh builder for the next segment. sb is not cleared, so the caller must switch
     * to the returned builder. With sb "a", obj 1 and c ';', sb2 ends in "a1;".
     */
    public static StringBuilder flushAndReset(Object obj, StringBuilder sb, StringBuilder sb2, char c) {
        sb.append(obj);
        sb2.append(sb.toString());
        sb2.append(c);
        return new StringBuilder();
    }

    public static StringBuilder buildPrefixed(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(174, 176, -2764));
        sb.append(str);
        return sb;
    }

    public static StringBuilder messageBuilderOf(Throwable th) {
        // getMessage may be null, and then the builder starts with "null".
        return new StringBuilder().append(th.getMessage());
    }

    public static ByteBuffer allocateNativeByteBuffer(int i) {
        // A direct buffer lives outside the Java heap, so native and GL calls can read it without
        // a copy. ByteBuffer defaults to big-endian, so native order makes multi-byte puts match
        // the device's layout.
        return ByteBuffer.allocateDirect(i).order(ByteOrder.nativeOrder());
    }

    public static UUID readUuid(byte[] bArr) {
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        // Reads two big-endian longs from the first 16 bytes, most significant half first; a
        // shorter array throws BufferUnderflowException.
        return new UUID(wrap.getLong(), wrap.getLong());
    }

    public static ClosedChannelResult wrapFieldThrowable(Object obj) {
        return new ClosedChannelResult((Throwable) ReflectionCache.failures.get(obj));
    }

    public static CanonicalizationException newCanonicalizationException(Node node, Object[] objArr) {
        // The caller's argument array needs at least three slots; slot 2 receives the node's value
        // before the array goes into the exception.
        objArr[2] = node.getNodeValue();
        return new CanonicalizationException(decodeString(176, 212, -7339), objArr);
    }

    // Linear blend of sArr[i] and sArr[i4], where i3 out of i2 is the weight of sArr[i4].
    public static short interpolateSample(short[] sArr, int i, int i2, int i3, int i4) {
        // Samples 100 and 200 with i2 = 4 and i3 = 1 give (100 * 3 + 200 * 1) / 4 = 125. Integer
        // division truncates toward zero, and i2 = 0 throws ArithmeticException.
        return (short) (((sArr[i] * (i2 - i3)) + (sArr[i4] * i3)) / i2);
    }

    public static void setDefaultTextureParams() {
        // These settings apply to whichever external OES texture is bound in the current thread's
        // GL context, so bind the texture first. Linear magnification smooths upscaling, and
        // clamping stops edge texels from wrapping around.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    public static void addPathAt(Matrix matrix, Path path, List list, int i) {
        // Element i must be a PathProvider. Its path is transformed by the matrix as it is added,
        // and the source path stays unchanged.
        path.addPath(((PathProvider) list.get(i)).getPath(), matrix);
    }

    public static void configurePaintDefaults(Paint paint) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
    }

    public static void applyColorFilter(Paint paint, ColorFilterProvider colorFilterProvider) {
        // A null provider leaves the paint's current color filter in place.
        if (colorFilterProvider != null) {
            paint.setColorFilter((ColorFilter) colorFilterProvider.getValue());
        }
    }

    public static void inflateRect(RectF rectF, float f, float f2) {
        rectF.set(f - f2, rectF.top - f2, rectF.right + f2, rectF.bottom + f2);
    }

    public static void setBufferRange(MediaCodec.BufferInfo bufferInfo, Buffer buffer) {
        // The position is set before the limit, so offset must not exceed the buffer's current
        // limit. Offset 16 with size 100 leaves the window 16 to 116.
        buffer.position(bufferInfo.offset);
        buffer.limit(bufferInfo.offset + bufferInfo.size);
    }

    public static void writeNullableBoolean(Parcel parcel, Boolean bool) {
        // Null writes only the 0 flag. Otherwise the method writes 1 and then 1 or 0, so a present
        // Boolean takes two ints.
        if (bool == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }

    public static void writeNullableEnum(Parcel parcel, Enum enumR) {
        if (enumR == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        // Stores the constant's name, not its ordinal.
        parcel.writeString(enumR.name());
    }

    public static void writeNullableNumber(Parcel parcel, Number number) {
        if (number == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        // longValue drops any fraction, so 2.7 is written as 2.
        parcel.writeLong(number.longValue());
    }

    public static void writeIfFlagged(ComposeComposer composeComposer, ComposerOptions composerOptions, Function0 body) {
        // begin runs first in every case; the body is applied only when the options are enabled,
        // and otherwise the composer skips.
        composeComposer.begin();
        if (composerOptions.enabled) {
            composeComposer.apply(body);
        } else {
            composeComposer.skip();
        }
    }

    public static void traceWithDescription(TracedComponent tracedComponent, String str, StringBuilder sb) {
        // Unlike beginTraceSection, this starts the section without checking whether tracing is
        // enabled.
        sb.append(str);
        sb.append(tracedComponent.getDescription());
        ComponentsSystrace.A02(sb.toString());
    }

    public static void removeFlow(UserFlowLoggerImpl userFlowLoggerImpl, long j) {
        // The id is boxed as a Long so that it matches Long keys. It is removed from both flow
        // maps, and being absent from either is not an error.
        userFlowLoggerImpl.mOngoingFlows.remove(Long.valueOf(j));
        userFlowLoggerImpl.mOngoingBgCancellableFlows.remove(Long.valueOf(j));
    }

    public static void initializeClass(Class cls) {
        try {
            // Passing true runs static initializers. The class's own loader resolves the name to
            // the same class, and ClassNotFoundException leaves through sneakyThrow.
            Class.forName(cls.getName(), true, cls.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    public static void removeArrayElement(Object obj, int i, int i2) {
        // Shifts the elements after index i2, among the first i, one step left over it. Index i -
        // 1 moves nothing. With i = 5 and i2 = 1, indices 2 to 4 are copied onto 1 to 3.
        if (i2 < i - 1) {
            System.arraycopy(obj, i2 + 1, obj, i2, (i - i2) - 1);
        }
    }

    public static void setTripleAtOffset91(Object obj, Object obj2, Object obj3, Object[] objArr) {
        // Fills indices 91 to 93, so the array needs at least 94 slots.
        objArr[91] = obj;
        objArr[91 + 1] = obj2;
        objArr[91 + 2] = obj3;
    }

    public static void setTripleAtOffset1(Object obj, Object obj2, Object obj3, Object[] objArr) {
        // Fills indices 1 to 3, so the array needs at least four slots.
        objArr[1] = obj;
        objArr[1 + 1] = obj2;
        objArr[1 + 2] = obj3;
    }

    public static void setTripleAtOffset21(Object obj, Object obj2, Object obj3, Object[] objArr) {
        // Fills indices 21 to 23, so the array needs at least 24 slots.
        objArr[21] = obj;
        objArr[21 + 1] = obj2;
        objArr[21 + 2] = obj3;
    }

    public static void logWithPrefix(Object obj, String str, StringBuffer stringBuffer, Log log) {
        // The text is built even when debug logging is off.
        stringBuffer.append(str);
        stringBuffer.append(obj);
        log.debug(stringBuffer.toString());
    }

    public static void logPairWithBuffer(String str, String str2, StringBuffer stringBuffer, Log log) {
        stringBuffer.append(str);
        stringBuffer.append(str2);
        log.debug(stringBuffer.toString());
    }

    public static void logDebugWithInt(String str, String str2, StringBuilder sb, int i) {
        sb.append(str);
        sb.append(i);
        // str2 is the log tag, and the message is str followed by i.
        android.util.Log.d(str2, sb.toString());
    }

    public static void appendCharFromCode(String str, StringBuilder sb, int i) {
        sb.append(str);
        // i is a code point, so one outside the basic plane, such as 0x1F600, becomes a two-char
        // surrogate pair; an invalid code point throws IllegalArgumentException.
        sb.append(new String(new int[]{i}, 0, 1));
    }

    public static void appendAndFlush(String str, StringBuilder sb, StringBuilder sb2, char c) {
        // Works like flushAndReset without obj and without a new builder, so sb keeps its text.
        sb.append(str);
        sb2.append(sb.toString());
        sb2.append(c);
    }

    public static void appendEntryKey(String str, StringBuilder sb, Map.Entry entry) {
        sb.append(str);
        sb.append((String) entry.getKey());
    }

    public static void appendIndexSuffix(StringBuilder sb, int i) {
        // Places i between two decoded pieces, appended directly to sb.
        sb.append(decodeString(212, 223, -5754));
        sb.append(i);
        sb.append(decodeString(223, 227, -2637));
    }

    public static void putUuid(ByteBuffer byteBuffer, UUID uuid) {
        // Writes the high half and then the low half in the buffer's byte order, which matches
        // readUuid when the buffer is big-endian. The buffer needs 16 bytes of room.
        byteBuffer.putLong(uuid.getMostSignificantBits());
        byteBuffer.putLong(uuid.getLeastSignificantBits());
    }

    public static void setFloatTriplet(float[] fArr, float f, float f2, float f3) {
        // Writes only indices 4 to 6, so the array needs at least seven elements, and its other
        // entries are kept.
        fArr[4] = f;
        fArr[5] = f2;
        fArr[6] = f3;
    }

    public static void setEglAttribs(int[] iArr) {
        // Fills indices 4 to 6 with fixed values and leaves the rest of the caller's array as it
        // was.
        iArr[4] = 12322;
        iArr[5] = 8;
        iArr[6] = 12321;
    }

    public static boolean evaluateBoolean(CameraKey cameraKey, CameraKeys cameraKeys) {
        Object value = cameraKeys.get(cameraKey);
        NullChecks.checkNotNull(value);
        return ((Boolean) value).booleanValue();
    }

    public static boolean evaluateBooleanWith(EvaluatorKey evaluatorKey, BooleanEvaluator booleanEvaluator) {
        Object value = booleanEvaluator.evaluate(evaluatorKey);
        NullChecks.checkNotNull(value);
        return ((Boolean) value).booleanValue();
    }

    public static boolean appendSeparator(Appendable appendable, boolean z) throws IOException {
        // Writes a comma only when z is true and returns true in both cases. A loop that feeds the
        // result back in therefore writes nothing before the first item and a comma before each
        // later one.
        if (z) {
            appendable.append(',');
            return z;
        }
        return true;
    }

    public static boolean removeFirstOccurrence(Object obj, AbstractList abstractList) {
        // indexOf compares with equals and removal is by index, so only the first match is
        // removed. An absent element returns false and leaves the list unchanged.
        int indexOf = abstractList.indexOf(obj);
        if (indexOf == -1) {
            return false;
        }
        abstractList.remove(indexOf);
        return true;
    }

    public static boolean hasHwEncoder(String str, int[] iArr, String[] strArr) {
        return MediaCodecVideoEncoder.findHwEncoder(str, strArr, iArr, -1, false) != null;
    }

    public static int[] copyToIntArray(Object obj, int i, int i2) {
        // Allocates room for i / 2 + 1 ints but copies only i2 elements from obj, which must be an
        // int array. With i = 10 and i2 = 3, three of the six slots are filled and the rest stay
        // zero.
        int[] iArr = new int[((i / 2) + 1)];
        System.arraycopy(obj, 0, iArr, 0, i2);
        return iArr;
    }

    public static Object[] boxLong(long j) {
        // A one-element array holding the boxed value, the form a varargs call takes.
        return new Object[]{Long.valueOf(j)};
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because of type erasure the cast has no effect at run time, so the original checked
        // exception propagates as it is. The RuntimeException return type lets callers write throw
        // sneakyThrow(e) to end a branch.
        throw (T) throwable;
    }

    /** The text with a lower-case first character put in title case. */
    public static String capitalize(String text) {
        // "hello" becomes "Hello". Empty text, or text that does not start with a lower-case
        // letter, comes back as the same object.
        if (text.isEmpty() || !Character.isLowerCase(text.charAt(0))) {
            return text;
        }
        return Character.toTitleCase(text.charAt(0)) + text.substring(1);
    }

    /** A new empty sparse array. */
    public static SparseArray newSparseArray() {
        return new SparseArray();
    }

    /** An error whose message is the text, then the uri. */
    public static RuntimeException buildException(android.net.Uri uri, String text, StringBuilder builder) {
        // IllegalArgumentException is a RuntimeException, and the builder is changed in place.
        return new IllegalArgumentException(builder.append(text).append(uri).toString());
    }

    /** Starts a log line: a space before the text that follows. */
    public static void appendPrefix(StringBuilder builder) {
        builder.append(' ');
    }

    /** Appends the text to the builder and returns the whole. */
    public static String joinWith(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends the prefix, the text and a closing parenthesis to the builder and returns the whole. */
    public static String wrapInBuilder(String prefix, String text, StringBuilder builder) {
        return builder.append(prefix).append(text).append(')').toString();
    }
    /** Calls the public no-argument method name of cls on target and returns its result. */
    public static Object invokeMethod(Class cls, Object target, String name) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // getMethod finds only public methods, including inherited ones.
        return cls.getMethod(name).invoke(target);
    }

    /** Reads the next number of a JSON reader as a float. */
    public static float nextFloat(AnimationJsonReader reader) {
        // Narrowing to float keeps only about seven significant digits.
        return (float) reader.nextDouble();
    }
}
