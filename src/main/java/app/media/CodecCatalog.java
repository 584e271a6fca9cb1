/*
 * Builds a list of codec entries by combining HEVC capability queries with a fixed set of AVC
 * keys. collectCodecs is the entry point: without defaultsOnly it may first add profile results or
 * capability-gated results, then appends one getProfiles query per level value, then the
 * getCodecList keys, and logs the combined list. getProfiles wraps CodecQuery so that a
 * RuntimeException becomes a logged warning and an empty list, and callers never see query
 * failures. Log tags, messages and name matches are strings decoded from ENCODED.
 */
package app.media;

import android.os.Build;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class CodecCatalog {
    /**
     * Source text for every string the class uses. Each decode call reads its own slice with its
     * own key, so the slice bounds and keys in the callers must match this table.
     */
    private static short[] ENCODED = {-3111, -3112, -3114, -3111, -503, -507, -499, -502, -3682, -3683, -3697, -3687, -3696,
            -3691, -3694, -3687, -6721, -6764, -6759, -6763, -6754, -6753, -6776, -6727, -6766, -6753, -6759, -6767,
            -101, -112, -99, -111, -102, -101, -116, -34, -115, -117, -114, -114, -111, -116, -118, -34, -104, -111,
            -116, -34, -106, -101, -120, -99, -63, -34, -37, -115, -1906, -1917, -1904, -1915, -1850, -1899, -1901,
            -1898, -1898, -1911, -1900, -1902, -1850, -1915, -1906, -1917, -1915, -1907, -1850, -1917, -1900, -1900,
            -1911, -1900, -8209, -8252, -8247, -8251, -8242, -8241, -8232, -8215, -8254, -8241, -8247, -8255, -1880,
            -1884, -1873, -1874, -1880, -1813, -1864, -1874, -1857, -1857, -1886, -1883, -1876, -1813, -1875, -1878,
            -1881, -1881, -1879, -1878, -1880, -1888, -1813, -1881, -1884, -1884, -1861, -1807, -1813, -1810, -1864};

    // Decodes the XOR-obfuscated string stored at [start, end) of ENCODED.
    private static String decode(int start, int end, int key) {
        // The length is end - start. An end below start throws NegativeArraySizeException, and a
        // slice past the table's end throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The XOR is done in int, and the cast keeps the low 16 bits, so negative shorts
            // combined with negative keys still give ordinary characters.
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public static final ArrayList collectCodecs(MediaData mediaData, CacheConfig cacheConfig, ListMode listMode, boolean defaultsOnly) {
        // This shortcut skips every query and the debug log, and returns only the fixed keys.
        if (defaultsOnly) {
            return getCodecList();
        }
        ArrayList newArrayList = SharedHelpers.newArrayList();
        // Passes level -1 with the secure flag set, which is different from the per-level queries
        // below.
        if (listMode == ListMode.PROFILES_ONLY) {
            newArrayList.addAll(getProfiles(2, -1, true));
        } else {
            // The extra argument depends on the running API level: {7} on Android N and later, and
            // an empty array on earlier versions.
            if (CodecSupport.isSupported(mediaData, cacheConfig, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new int[]{7} : new int[0])) {
                if (!CodecSupport.isDisabled(TrackType.VIDEO, cacheConfig)) {
                    ArrayList newArrayList2 = SharedHelpers.newArrayList();
                    Iterator it = SharedHelpers.newArrayList().iterator();
                    while (it.hasNext()) {
                        ArrayUtil.addNext(newArrayList2, it);
                    }
                    newArrayList.addAll(newArrayList2);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && CodecSupport.isSupported(mediaData, cacheConfig, new int[]{6})) {
                CodecSupport.isDisabled(TrackType.VIDEO, cacheConfig);
            }
        }
        // The tag is decoded before the loops and used once, by the debug log at the end.
        String decodeString = decode(80, 92, -8278);
        Integer[] levels = new Integer[4];
        CollectionUtils.putInt(levels, 1024, 0);
        ArgArrays.putInts(levels, 256, 1, 64, 2);
        // The helper calls fill four level slots. Each value that comes out of the resulting list
        // drives one query below.
        Iterator levelIterator = CoreUtils.storeAndAsList(16, levels, 3).iterator();
        while (levelIterator.hasNext()) {
            int intValue = CounterReadKt.nextInt(levelIterator);
            ArrayList newArrayList3 = SharedHelpers.newArrayList();
            // Each level is queried with mode 1 and not secure. A failed query adds nothing,
            // because getProfiles returns an empty list instead of throwing.
            Iterator it2 = getProfiles(1, intValue, false).iterator();
            while (it2.hasNext()) {
                ArrayUtil.addNext(newArrayList3, it2);
            }
            newArrayList.addAll(newArrayList3);
        }
        // The fixed keys are appended last, so they follow the queried entries. Duplicates across
        // the sources are not removed.
        newArrayList.addAll(getCodecList());
        MediaLogger.debug(newArrayList, decodeString, decode(92, 123, -1845));
        return newArrayList;
    }

    /**
     * Maps each CodecName entry, by a case-insensitive match on its toString, to an AVC CacheKey
     * whose second argument is 8, 2 or 1. Entries that match none of the three names get a null
     * placeholder, and the second loop drops these. The result keeps ENTRIES order and holds at
     * most one key per entry.
     */
    public static final ArrayList getCodecList() {
        ArrayList newArrayList = SharedHelpers.newArrayList();
        AbstractCollection newArrayList2 = SharedHelpers.newArrayList();
        for (CodecName value : (CodecName[]) CodecName.ENTRIES.toArray(new CodecName[0])) {
            CacheKey cacheKey;
            String charSequence = value.toString();
            if (decode(0, 4, -3151).equalsIgnoreCase(charSequence)) {
                cacheKey = new CacheKey(CodecMimeType.AVC, 8, 256, false);
            } else {
                if (decode(4, 8, -412).equalsIgnoreCase(charSequence)) {
                    cacheKey = new CacheKey(CodecMimeType.AVC, 2, 256, false);
                } else if (decode(8, 16, -3588).equalsIgnoreCase(charSequence)) {
                    cacheKey = new CacheKey(CodecMimeType.AVC, 1, 256, false);
                } else {
                    cacheKey = null;
                }
            }
            newArrayList2.add(cacheKey);
        }
        // Nulls are filtered here, so an unmatched name never reaches the result. For example,
        // three entries where only the second matches give a one-element list.
        for (Object cacheKey2 : newArrayList2) {
            if (cacheKey2 != null) {
                newArrayList.add(cacheKey2);
            }
        }
        return newArrayList;
    }

    /**
     * Queries HEVC support for the given mode, level and secure flag, logs the raw set, and
     * returns it as a list.
     */
    public static final ArrayList getProfiles(int mode, int level, boolean secure) {
        String decodeString = decode(16, 28, -6662);
        try {
            // The result is a HashSet, so it has no duplicates, and the order of the returned list
            // is not the query's order.
            HashSet query = CodecQuery.INSTANCE.query(CodecMimeType.HEVC, mode, level, secure);
            MediaLogger.debug(query, decodeString, decode(28, 56, -2));
            return ArrayFactory.toList(query);
        } catch (RuntimeException e) {
            MediaLogger.warn(decodeString, decode(56, 80, -1818), e);
            return SharedHelpers.newArrayList();
        }
    }
}
