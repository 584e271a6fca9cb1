/*
 * Turns timestamped entries into Bundles, each holding an int index and a long time. appendEntry
 * stamps a new entry with the current time and adds it to the caller's list. It then re-serializes
 * the whole list into the target Bundle under a single key.
 */
package app.media;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class EntryBundles {
    private static short[] ENCODED = {-10009, -9996, -10009, -10004, -9994, -10019, -9994, -9989, -9998, -10009, -7992, -7973,
            -7992, -7997, -7975, -7950, -7975, -7996, -8000, -7992, -7970, -7975, -7988, -8000, -7971, -3583, -3566,
            -3583, -3574, -3568, -3525, -3568, -3571, -3575, -3583, -3561, -3568, -3579, -3575, -3564, -3561};

    // Unmasks ENCODED[start, end) by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final ArrayList toBundles(final List list) {
        final ArrayList newArrayList = SharedHelpers.newArrayList();
        // Each element is cast to TimedEntry, so a list holding any other type throws
        // ClassCastException partway through.
        for (final Object entry : list) {
            final BaseBundle bundle = ArrayFactory.newBundle();
            final TimedEntry e = (TimedEntry) entry;
            bundle.putInt(decode(0, 10, -10110), e.index);
            bundle.putLong(decode(10, 25, -8019), e.timeMillis);
            newArrayList.add((Object)bundle);
        }
        return newArrayList;
    }
    
    public static void appendEntry(final Bundle bundle, final ArrayList list, final int n) {
        final long currentTimeMillis = System.currentTimeMillis();
        final TimedEntry e = new TimedEntry(n, currentTimeMillis);
        // This mutates the caller's list, so repeated calls build up history in it.
        list.add((Object)e);
        // The whole list is converted again on each call, not just the new entry, so the stored
        // value always reflects every entry so far.
        final ArrayList<Bundle> bundles = toBundles((List)list);
        final ArrayList parcelableArrayList = new ArrayList(bundles);
        // Putting the list under the same key replaces any list an earlier call stored in this
        // bundle.
        bundle.putParcelableArrayList(decode(25, 41, -3484), parcelableArrayList);
    }
}
