package app.media;

import android.hardware.camera2.CameraAccessException;
import android.opengl.GLES20;
import android.os.Handler;
import android.util.SparseArray;

import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.Lazy;

/**
 * Shared helpers of the media code: the exceptions it throws, argument arrays, string builders, byte and
 * character writes of its codecs, and typed reads from maps and lists.
 */
public final class ExceptionFactory2 {
    private ExceptionFactory2() {
    }

    // Exceptions.

    public static RuntimeException wrap(String message, Exception cause) {
        return new RuntimeException(message, cause);
    }

    /** The value together with the handler it is to be handled on. */
    public static Object wrap(Object value, Handler handler) {
        return new kotlin.Pair<>(value, handler);
    }

    public static RuntimeException wrapException(String message, Exception cause) {
        return new RuntimeException(message, cause);
    }

    public static RuntimeException create(String message, CameraAccessException cause) {
        return new RuntimeException(message, cause);
    }

    public static IllegalStateException create(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException create() {
        return new IllegalStateException();
    }

    public static IllegalStateException newIllegalState() {
        return new IllegalStateException();
    }

    public static IllegalStateException illegalState() {
        return new IllegalStateException();
    }

    public static IllegalArgumentException newIllegalArgument() {
        return new IllegalArgumentException();
    }

    public static IllegalArgumentException newIllegalArgument(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalArgumentException illegalArgument(String message) {
        return new IllegalArgumentException(message);
    }

    public static NullPointerException newNullPointer() {
        return new NullPointerException();
    }

    public static NullPointerException nullArgument() {
        return new NullPointerException();
    }

    public static NullPointerException newNullValueException() {
        return new NullPointerException();
    }

    public static AssertionError newAssertion() {
        return new AssertionError();
    }

    public static IndexOutOfBoundsException indexOutOfBounds(String message) {
        return new IndexOutOfBoundsException(message);
    }

    public static RuntimeException newException(String message) {
        return new RuntimeException(message);
    }

    /** A branch that the code has no case for was reached. */
    public static IllegalStateException unexpectedCase() {
        return new IllegalStateException();
    }

    public static UnsupportedOperationException unsupportedMessage() {
        return new UnsupportedOperationException();
    }

    /** EGL gave no surface or context where one was asked for; the message carries the EGL error. */
    public static RuntimeException newEglCreationException() {
        return new RuntimeException("EGL error 0x" + Integer.toHexString(android.opengl.EGL14.eglGetError()));
    }

    /** EGL gave no display, or the display would not initialize. */
    public static RuntimeException newEglDisplayException() {
        return new RuntimeException("EGL error 0x" + Integer.toHexString(android.opengl.EGL14.eglGetError()));
    }

    // Argument arrays.

    public static Object[] emptyArgs() {
        return new Object[0];
    }

    public static Object[] emptyArray() {
        return new Object[0];
    }

    public static Object[] newArgsArray() {
        return new Object[4];
    }

    public static Object[] newArgs() {
        return new Object[5];
    }

    public static Object[] newArgs4() {
        return new Object[4];
    }

    public static Object[] newObjectArray() {
        return new Object[4];
    }

    public static void putThrowable(Throwable error, Object[] args, int index) {
        args[index] = error;
    }

    public static void putByte(Object[] args, byte value, int index) {
        args[index] = Byte.valueOf(value);
    }

    // String builders.

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(int capacity) {
        return new StringBuilder(capacity);
    }

    public static StringBuilder newBuilder(int capacity) {
        return new StringBuilder(capacity);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilderWithCapacity(int capacity) {
        return new StringBuilder(capacity);
    }

    public static StringBuilder withCapacity(int capacity) {
        return new StringBuilder(capacity);
    }

    public static StringBuilder builderWithCapacity(int capacity) {
        return new StringBuilder(capacity);
    }

    public static StringBuilder createBuilder(int capacity) {
        return new StringBuilder(capacity);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderStartingWith(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder stringBuilderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startMessage(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder copyBuilder(StringBuilder builder) {
        return new StringBuilder(builder);
    }

    public static StringBuffer newStringBuffer() {
        return new StringBuffer();
    }

    public static void appendSeparator(StringBuilder builder) {
        builder.append(", ");
    }

    public static void appendDelimiter(StringBuilder builder) {
        builder.append(", ");
    }

    public static void appendComma(StringBuilder builder) {
        builder.append(',');
    }

    public static void appendSpace(StringBuilder builder) {
        builder.append(' ');
    }

    /** Appends the GL version and renderer, which a shader compile log is read against. */
    public static void appendEnv(StringBuilder builder) {
        builder.append(GLES20.glGetString(GLES20.GL_VERSION)).append(' ')
                .append(GLES20.glGetString(GLES20.GL_RENDERER)).append('\n');
    }

    public static void appendElement(StringBuilder builder, int[] values, int index) {
        builder.append(values[index]);
    }

    public static void appendElement(StringBuilder builder, String[] values, int index) {
        builder.append(values[index]);
    }

    public static void appendIntElement(StringBuilder builder, int[] values, int index) {
        builder.append(values[index]);
    }

    public static void appendStringElement(StringBuilder builder, String[] values, int index) {
        builder.append(values[index]);
    }

    public static void appendIndex(StringBuilder builder, int[] values, int index) {
        builder.append(values[index]);
    }

    public static void appendPermission(StringBuilder builder, String[] permissions, int index) {
        builder.append(permissions[index]);
    }

    public static void appendEncodedChar(Appendable output, char[] chars, int index) throws java.io.IOException {
        output.append(chars[index]);
    }

    // Strings.

    public static String substringAfter(int index, String text) {
        return text.substring(index + 1);
    }

    public static String substringFrom(int index, String text) {
        return text.substring(index);
    }

    public static String suffix(int index, String text) {
        return text.substring(index);
    }

    public static int parseIntAt(int index, String[] parts) {
        return Integer.parseInt(parts[index]);
    }

    public static boolean hasText(String text) {
        return text != null && text.length() > 0;
    }

    public static boolean isNotEmpty(String text) {
        return text.length() > 0;
    }

    public static boolean isValid(String text) {
        return text.trim().length() > 0;
    }

    public static String newString(Charset charset, byte[] bytes) {
        return new String(bytes, charset);
    }

    public static String decodeBytes(Charset charset, byte[] bytes) {
        return new String(bytes, charset);
    }

    // Bytes and characters of the codecs.

    /** Stores the two merged bit groups as one byte at {@code index}. */
    public static void mergeInto(byte[] buffer, int high, int low, int index) {
        buffer[index] = (byte) (high | low);
    }

    /** Stores seven bits of a base-128 number with its continuation flag at {@code index}. */
    public static void writeSevenBits(byte[] buffer, int bits, int flag, int index) {
        buffer[index] = (byte) (bits | flag);
    }

    /** Writes the low nibble's hex digit at {@code position} and steps the byte index on. */
    public static int fillHexChars(char[] digits, char[] out, int nibble, int position, int index) {
        out[position] = digits[nibble];
        return index + 1;
    }

    /** Adds the 13 payload bits of a high char at {@code shift} to {@code bits}. */
    public static int mergeBits(char c, int shift, int bits) {
        return bits | ((c & 0x1FFF) << shift);
    }

    /** Writes an ASCII char as one byte at {@code position} and steps the char index on. */
    public static int writeByte(char c, byte[] out, int position, int index) {
        out[position] = (byte) c;
        return index + 1;
    }

    /** Stores one read byte at {@code position} and steps the read count on. */
    public static int putByte(int value, byte[] bytes, int position, int read) {
        bytes[position] = (byte) value;
        return read + 1;
    }

    /** The running size plus one entry: its id and type byte and the value of its type. */
    public static int accumulateSize(int[] sizes, int typeId, int entrySize, int total) {
        return total + entrySize + sizes[typeId];
    }

    /** The high 32 bits of a long id, as the int id that pairs with its low 32 bits. */
    public static int toIntId(long id) {
        return (int) (id >>> 32);
    }

    /** A one-byte length that precedes a field. */
    public static int readLength(ByteBuffer buffer) {
        return buffer.get() & 0xFF;
    }

    /** A two-byte length that precedes a field. */
    public static int readShort(ByteBuffer buffer) {
        return buffer.getShort() & 0xFFFF;
    }

    // Hash codes.

    public static int combineHash(int hash, float value) {
        return hash * 31 + Float.floatToIntBits(value);
    }

    public static int hashWithFloat(int hash, float value) {
        return hash * 31 + Float.floatToIntBits(value);
    }

    public static int hash(int hash) {
        return hash;
    }

    // Collections and lookups.

    public static SparseArray newSparseArray() {
        return new SparseArray();
    }

    public static SparseArray createSparseArray() {
        return new SparseArray();
    }

    public static HashMap newHashMap(int capacity) {
        return new HashMap(capacity);
    }

    public static LinkedHashMap newMap(int capacity) {
        return new LinkedHashMap(capacity);
    }

    public static LinkedHashMap createMap(int capacity) {
        return new LinkedHashMap(capacity);
    }

    public static AtomicLong newAtomicLong(long value) {
        return new AtomicLong(value);
    }

    public static <T> T nodeAt(List list, int index) {
        return (T) list.get(index);
    }

    public static <T> T elementAt(List list, int index) {
        return (T) list.get(index);
    }

    public static <T> T itemAt(List list, int index) {
        return (T) list.get(index);
    }

    public static <T> T nextItem(Iterator iterator) {
        return (T) iterator.next();
    }

    public static <T> T nextOption(Iterator iterator) {
        return (T) iterator.next();
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    public static Set getSet(Object key, Map map) {
        return (Set) map.get(key);
    }

    public static Set getSetOrNull(Object key, Map map) {
        return map == null ? null : (Set) map.get(key);
    }

    /** The clip window's start, in microseconds. */
    public static long clipStartUs(MediaListener range) {
        return range.startTime(java.util.concurrent.TimeUnit.MICROSECONDS);
    }

    public static List listFor(Object key, Map map) {
        return (List) map.get(key);
    }

    public static byte[] getBytes(Object key, Map map) {
        return (byte[]) map.get(key);
    }

    /** The switch case that a map of ordinals gives {@code value}, or -1 for one it does not list. */
    public static int ordinalOf(Enum value, int[] caseByOrdinal) {
        return value == null ? -1 : caseByOrdinal[value.ordinal()];
    }

    /** The case that the scale type's map of ordinals gives it (0 for one it does not list). */
    public static int mapScaleType(android.widget.ImageView.ScaleType scaleType, int[] caseByOrdinal) {
        return caseByOrdinal[scaleType.ordinal()];
    }

    public static int switchIndex(Enum value, int[] caseByOrdinal) {
        return value == null ? -1 : caseByOrdinal[value.ordinal()];
    }

    public static Object invokeCallback(Object value, ErrorCallback2 callback) {
        return callback.invoke(value);
    }

    /** The constructor of {@code type} whose parameter at {@code index} is {@code parameterType}. */
    public static Constructor findConstructor(Class type, Class parameterType, Class[] parameterTypes, int index)
            throws NoSuchMethodException {
        parameterTypes[index] = parameterType;
        return type.getConstructor(parameterTypes);
    }

    public static Constructor getConstructor(Class type, Class parameterType, Class[] parameterTypes, int index)
            throws NoSuchMethodException {
        parameterTypes[index] = parameterType;
        return type.getDeclaredConstructor(parameterTypes);
    }

    public static double distance(double a, double b) {
        return Math.abs(a - b);
    }

    public static boolean isTracingEnabled() {
        return android.os.Trace.isEnabled();
    }

    // Camera capabilities.

    /** The list that the capabilities hold under {@code key}, or null when the camera does not describe it. */
    public static List getSizes(CameraKey key, CapabilitiesBase capabilities) {
        return (List) capabilities.get(key);
    }

    public static List getList(CameraKey key, CapabilitiesBase capabilities) {
        return (List) capabilities.get(key);
    }

    public static List getListValue(CameraKey key, CapabilitiesBase capabilities) {
        return (List) capabilities.get(key);
    }

    public static List listFeatureValues(CameraKey key, CapabilitiesBase capabilities) {
        return (List) capabilities.get(key);
    }

    /** The set of supported values under {@code key}: empty when the camera does not describe it. */
    public static Set capabilitySet(CameraKey key, CapabilitiesBase capabilities) {
        Object value = capabilities.get(key);
        if (value == null) {
            return java.util.Collections.emptySet();
        }
        return value instanceof Set ? (Set) value : new java.util.HashSet((java.util.Collection) value);
    }

    /** The logger that a lazy holder makes on first use. */
    public static <T> T loggerOf(Lazy logger) {
        return (T) logger.getValue();
    }

    public static int writeByte(int value, byte[] out, int position, int index) {
        out[position] = (byte) value;
        return index + 1;
    }

    /** A runtime exception whose message is the builder's text, the text and the value. */
    public static RuntimeException newRuntimeException(Object value, String text, StringBuilder builder) {
        return new RuntimeException(builder.append(text).append(value).toString());
    }

    public static int hash(int hash, float value) {
        return hashWithFloat(hash, value);
    }

    public static int mixHash(int hash, int value) {
        return hash + value;
    }
}
