/*
 * Wraps an Android Bundle so that wrappers compare and hash by content. equals requires the same
 * key set with equal values under each key, and hashCode hashes the keys in sorted order, each
 * followed by its value. EMPTY_WRAPPER is built once at class load from a new bundle seeded with
 * one empty string list.
 */
package app.media;

import android.os.Bundle;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class BundleWrapper implements ClientContext {
    private static short[] encodedStrings = { 237, 239, 239, 227, 249, 226, 248, 216, 245, 252, 233, 255 };
    public final Bundle bundle;
    public static final BundleWrapper EMPTY_WRAPPER;

    static {
        Bundle defaults = CollectionUtils3.newBundle();
        String key = BundleWrapper.decodeString(0, 12, 140);
        // The key is added with an empty list only if newBundle did not already supply it, so
        // EMPTY_WRAPPER never lacks that key.
        if(!defaults.containsKey(key)) {
            defaults.putStringArrayList(key, CollectionUtils3.newList(0));
        }

        EMPTY_WRAPPER = new BundleWrapper(defaults);
    }

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        }

        if(!(other instanceof BundleWrapper)) {
            return false;
        }

        Bundle ownCopy = new Bundle(this.bundle);
        Bundle otherCopy = new Bundle(((BundleWrapper)other).bundle);
        // Both sides are copied first. Equal sizes plus every own key being present in the other
        // together prove that the key sets match.
        if(ownCopy.size() != otherCopy.size()) {
            return false;
        }

        for(Object keyObject: ownCopy.keySet()) {
            String key = (String)keyObject;
            if(!otherCopy.containsKey(key) || !ObjectEquality.equal(ownCopy.get(key), otherCopy.get(key))) {
                return false;
            }
        }

        return true;
    }

    // Decodes a slice of encodedStrings XORed with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for(int i = 0; i < end - start; ++i) {
            chars[i] = (char)(BundleWrapper.encodedStrings[start + i] ^ key);
        }

        return new String(chars);
    }

    @Override
    public final int hashCode() {
        Bundle copy = new Bundle(this.bundle);
        int size = copy.size();
        AbstractCollection values = CollectionUtils3.newList(size + size);
        ArrayList keys = CollectionUtils3.copyList(copy.keySet());
        // Sorting makes the hash independent of key iteration order. For example, keys b=2 and a=1
        // always hash the sequence [a, 1, b, 2].
        Collections.sort(keys);
        int count = keys.size();
        for(int i = 0; i < count; ++i) {
            Object key = keys.get(i);
            values.add(((String)key));
            values.add(copy.get(((String)key)));
        }

        Object[] array = ArrayUtil.toArray(values);
        return Arrays.hashCode(array);
    }
}
