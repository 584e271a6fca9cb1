/*
 * Value object that pairs a cached file with its name; equality is defined over those two fields
 * and is checked against any CacheEntry.
 */
package garteto.cache;

import androidx.annotation.NonNull;

import com.facebook.appevents.u;

import java.io.File;

public final class CacheFile extends CacheEntry {

    private static short[] encoded = {
            9436, 9447, 9470, 9470, 9394, 9441, 9442, 9470, 9467, 9446, 9435, 9462,
            20180, 20215, 20203, 20206, 20211, 20161, 20206, 20203, 20194, 20174, 20201,
            20193, 20200, 20220, 20212, 20215, 20203, 20206, 20211, 20161, 20206, 20203, 20194,
            20154, 21319, 21323, 21272, 21275, 21255, 21250, 21279, 21282, 21263, 21334, 16849,
    };

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }

        return new String(chars);
    }

    public final File file;
    public final String name;

    /**
     * A null name throws NullPointerException; file is stored as given.
     */
    public CacheFile(File file, String name) {
        this.file = file;
        if (name == null) {
            throw new NullPointerException(decode(0, 12, 9362));
        }

        this.name = name;
    }

    @NonNull
    @Override
    public File getFile() {
        return file;
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the CacheEntry getters, so a different CacheEntry subclass holding the
        // same file and name is equal to this one.
        if (o instanceof CacheEntry) {
            CacheEntry that = (CacheEntry) o;
            return (this.file.equals(that.getFile()) && this.name.equals(that.getName()));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Because * binds tighter than ^, this computes (1000003 * 1) ^ file.hashCode(), then
        // multiplies that by 1000003, wrapping on overflow, and XORs in name.hashCode(); both
        // fields used by equals feed the hash.
        int result = 1;
        result = 1000003 * result ^ this.file.hashCode();
        result = 1000003 * result ^ this.name.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return u.r(
                u.s(
                        decode(12, 36, 20103),
                        file.toString(),
                        decode(36, 46, 21355)
                ),
                name,
                decode(46, 47, 16812)
        );
    }
}
