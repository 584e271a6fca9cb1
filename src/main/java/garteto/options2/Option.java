/*
 * Represents a named option with a default value and an Updater that writes the option's encoded
 * key and a value into a MessageDigest. Options are identified by key alone: equals and hashCode
 * ignore the value and the updater, so two options with the same key are the same map entry. The
 * key bytes are encoded lazily and cached by OptionsMap.updateDigest.
 */
package garteto.options2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.appevents.u;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * Writes nothing, so options created through of() leave no trace in the digest.
     */
    public static final Updater<Object> DEFAULT_UPDATER = new Updater<Object>() {
        public final void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        }
    };
    /**
     * Volatile so that bytes cached by one thread are seen by others; a race only re-encodes the
     * same string into equal bytes.
     */
    public volatile byte[] encodedKey;
    public final String key;
    public final Updater<T> updater;
    public final T value;

    public interface Updater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T t, @NonNull MessageDigest messageDigest);
    }

    public Option(@NonNull String key, T value, @NonNull Updater<T> updater) {
        // TextUtils.isEmpty is true for both null and "", so either key throws
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.value = value;
            this.updater = updater;
            return;
        }
        throw new IllegalArgumentException(decode(0, 25, 2611));
    }

    @NonNull
    public static Option of(@NonNull Object value, @NonNull String key) {
        return new Option(key, value, DEFAULT_UPDATER);
    }

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int magicalInt) {
        char[] charArray = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedStrings[start + i] ^ magicalInt);
        }
        return new String(charArray);
    }

    private static short[] encodedStrings = {2686, 2630, 2624, 2631, 2579, 2653, 2652, 2631, 2579, 2641, 2646, 2579, 2653, 2630, 2655, 2655, 2579, 2652, 2625, 2579, 2646, 2654, 2627, 2631, 2634, 17103, 17136, 17140, 17129, 17135, 17134, 17147, 17131, 17125, 17145, 17085, 17063, 17699, 17785};

    public final boolean equals(Object o) {
        if (o instanceof Option) {
            // The value is not compared, so Options with the same key and different defaults are
            // equal.
            return this.key.equals(((Option) o).key);
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        // Wraps the key between two decoded fragments; only the key differs between instances.
        return u.r(new StringBuilder(decode(25, 37, 17024)), this.key, decode(37, 39, 17668));
    }
}
