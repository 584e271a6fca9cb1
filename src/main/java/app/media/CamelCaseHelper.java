package app.media;

import android.os.Parcel;
import android.util.Pair;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * Shared helpers: text case and joining, pairs and one-entry maps, parcel reads, enum hashes and
 * lazy-value checks.
 */
public final class CamelCaseHelper {
    private CamelCaseHelper() {
    }

    public static String toLower(String text) {
        return text.toLowerCase(Locale.ROOT);
    }

    /** The character followed by the rest of the text. */
    public static String prependChar(String rest, StringBuilder builder, char first) {
        return builder.append(first).append(rest).toString();
    }

    /** The builder's text, the separator, then the tag. */
    public static String joinTag(String tag, StringBuilder builder, char separator) {
        return builder.append(separator).append(tag).toString();
    }

    /** The builder's text (a directory), the separator, then the name. */
    public static String joinPath(String name, StringBuilder builder, char separator) {
        return builder.append(separator).append(name).toString();
    }

    /** The path, the separator, then the member. */
    public static String joinWith(String member, String path, char separator) {
        return path + separator + member;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static ValuePair pairOf(Object first, Object second) {
        return new ValuePair(first, second);
    }

    public static Map mapOf(Object key, Object value) {
        return Collections.singletonMap(key, value);
    }

    public static Map singletonMap(Object key, Object value) {
        return Collections.singletonMap(key, value);
    }

    /** A one-entry map that wraps the value under the key. */
    public static Map wrapIn(String key, Object value) {
        return Collections.singletonMap(key, value);
    }

    public static int readInt(Parcel parcel) {
        return parcel.readInt();
    }

    public static String readString(Parcel parcel) {
        return parcel.readString();
    }

    /** Hash of an enum entry: its name's hash plus its ordinal. */
    public static int hashEnum(int ordinal, String name) {
        return name.hashCode() + ordinal;
    }

    /** Hash of a coded enum value, as {@link #hashEnum}: its name's hash plus its value. */
    public static int enumHash(Integer value, String name) {
        return hashEnum(value.intValue(), name);
    }

    /** Whether a lazy value has been computed. */
    public static boolean isSet(Object lazy) {
        return ((kotlin.Lazy) lazy).isInitialized();
    }
}
