package app.media;

import android.media.AudioFormat;
import android.opengl.GLES20;

/**
 * Shared helpers: little-endian reads from a byte array and the text of a value whose toString threw.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    /** The four bytes at position as an int, lowest byte first. */
    public static int readIntLE(byte[] buffer, int position) {
        return (buffer[position] & 0xff) | ((buffer[position + 1] & 0xff) << 8)
                | ((buffer[position + 2] & 0xff) << 16) | ((buffer[position + 3] & 0xff) << 24);
    }

    /** The eight bytes at position as a long, lowest byte first. */
    public static long readLongLE(byte[] buffer, int position) {
        return (readIntLE(buffer, position) & 0xffffffffL) | ((long) readIntLE(buffer, position + 4) << 32);
    }

    /** Stands in for the text of value when its toString threw: its class, identity and the exception's class. */
    public static String toStringFailure(Object value, Exception e) {
        return "<" + value.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(value))
                + " threw " + e.getClass().getName() + ">";
    }

    /** Appends a backslash and the first two octal digits of the byte; the caller appends the third. */
    public static void appendOctalEscape(StringBuilder builder, int value) {
        builder.append('\\').append((char) ('0' + ((value >>> 6) & 3))).append((char) ('0' + ((value >>> 3) & 7)));
    }

    /** Puts the text under key in the map. */
    public static void putString(String key, String value, java.util.Map map) {
        map.put(key, value);
    }

    /** Compiles the source into the shader; returns GL's compile status (0 when it failed). */
    public static int compileSource(int shader, String source) {
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        return status[0];
    }

    /** Compiles the source into the shader; returns GL's compile status (0 when it failed). */
    public static int getShaderStatus(int shader, String source) {
        return compileSource(shader, source);
    }

    /** The floats in a direct buffer of native byte order, positioned at the start, for GL to read. */
    public static java.nio.FloatBuffer toFloatBuffer(float[] values) {
        return GlUtils.toFloatBuffer(values);
    }

    /** A PCM audio format of the sample rate, channel mask and encoding. */
    public static AudioFormat buildAudioFormat(int sampleRate, int channelMask, int encoding) {
        return new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask).setEncoding(encoding).build();
    }

    /** Logs, as severe, that the executor threw when it was given the listener. */
    public static void logListenerFailure(Runnable runnable, java.util.concurrent.Executor executor, Exception e,
            java.util.logging.Logger logger) {
        logger.log(java.util.logging.Level.SEVERE,
                "RuntimeException while executing runnable " + runnable + " with executor " + executor, e);
    }

    /** A transaction left bytes of its parcel unread. */
    public static android.os.BadParcelableException leftoverException(int remaining) {
        return new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + remaining);
    }
}
