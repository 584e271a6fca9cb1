/*
 * Checks a ResultBundle before use: a result that is not cancelled passes without any change,
 * while a cancelled result never returns normally. The two maps held by the class are not used by
 * this check.
 */
package app.media;

import android.util.SparseArray;

import java.util.Map;

public class ResultCache {
    private static short[] ENCODED = {-6003, -5957, -5983, -5900, -5959, -5983, -5977, -5984, -5900, -5967, -5958, -5963,
            -5962, -5960, -5967, -5900, -5961, -5983, -5977, -5984, -5957, -5959, -5900, -5982, -5955, -5967, -5981,
            -6016, -5971, -5980, -5967, -5977, -5900, -5984, -5957, -5900, -5980, -5978, -5957, -5982, -5955, -5968,
            -5967, -5900, -5961, -5983, -5977, -5984, -5957, -5959, -6014, -5955, -5967, -5981, -6016, -5971, -5980,
            -5967, -5900, -5955, -5958, -5900, -6014, -5955, -5967, -5981, -6010, -5967, -5958, -5968, -5967, -5978,
            -5987, -5958, -5966, -5957, -5894};
    public final SparseArray entries = MapFactory.newSparseArray();
    public final Map lookup = CollectionFactory.newHashMap();

    // Each char is the stored value XORed with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public void validate(ResultBundle result) {
        // Cancellation is checked before emptiness, so an empty result that is not cancelled still
        // passes.
        if (result.isCancelled()) {
            // An empty cancelled result throws the exception built by
            // SharedHelpers.createIllegalState.
            if (result.isEmpty()) {
                throw SharedHelpers.createIllegalState(decode(0, 77, -5932));
            }
            result.rewind();
            throw null;
        }
    }
}
