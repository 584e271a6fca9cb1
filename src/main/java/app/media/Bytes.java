package app.media;

import android.media.MediaCodec;

import java.io.File;

/**
 * Shared helpers: byte and frame tests, file names, message text and argument checks.
 */
public final class Bytes {
    private Bytes() {
    }

    public static boolean isKeyFrame(int flags) {
        return (flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
    }

    /** Bytes as lowercase hex; any other value as its text. */
    public static String toHex(Object value) {
        if (!(value instanceof byte[])) {
            return String.valueOf(value);
        }
        StringBuilder builder = new StringBuilder();
        for (byte item : (byte[]) value) {
            builder.append(Character.forDigit((item >> 4) & 0xf, 16)).append(Character.forDigit(item & 0xf, 16));
        }
        return builder.toString();
    }

    /** The file in the directory named by the builder's text followed by the suffix. */
    public static File makeFile(File directory, String suffix, StringBuilder name) {
        return new File(directory, name.append(suffix).toString());
    }

    /** Closes the joined text with the separator. */
    public static String seal(String separator, String text) {
        return text + separator;
    }

    public static String appendAndBuild(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Starts a message about the exception with its type. */
    public static void appendTo(Throwable error, StringBuilder builder) {
        builder.append(error.getClass().getName());
    }

    // Both arguments must not be null.

    public static void checkAll(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void checkArguments(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void checkPair(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void checkBothNotNull(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void requireBoth(Object first, Object second) {
        if (first == null || second == null) {
            throw new NullPointerException();
        }
    }

    /** Appends the simple name of the owner's class, as a to-string starts. */
    public static void appendOwner(Object owner, StringBuilder builder) {
        builder.append(owner.getClass().getSimpleName());
    }

    /** The bytes as a message field value, for the builder's message. */
    public static ByteStringResult toByteString(HandshakeBuilderInstance builder, byte[] bytes) {
        return new ByteStringResult(bytes);
    }

    /** The file at the path under the segment under the folder. */
    public static File toFile(File folder, String segment, StringBuilder path) {
        return new File(new File(folder, segment), path.toString());
    }

    /** The bytes as a message field value, for the builder's message. */
    public static ProtoBytes copyBytes(MessageBuilder builder, byte[] bytes) {
        return new ProtoBytes(bytes);
    }
}
