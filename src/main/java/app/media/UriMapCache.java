/*
 * Loads all rows of a content URI into a map from the first projected column to the second, and
 * caches that map. getMap returns the cached map, building it on first use under mapLock with a
 * second read of the volatile field. When a config flag is set, it queries on every call instead.
 * A failed query logs an error and yields null, which is not cached, so a later call queries
 * again, while the caller receives an empty map.
 */
package app.media;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UriMapCache {
    private static short[] encodedStrings = {2287, 2273, 2301, 3715, 3732, 3737, 3712, 3728, -7352, -7324, -7323, -7315, -7326, -7316, -7298, -7303, -7318, -7297, -7326, -7324, -7323, -7352, -7324, -7323, -7297, -7314, -7323, -7297, -7353, -7324, -7318, -7313, -7314, -7303, -3166, -3174, -3177, -3172, -3171, -3194, -3189, -3198, -3177, -3148, -3170, -3181, -3179, -3118, -3193, -3172, -3181, -3184, -3170, -3177, -3118, -3194, -3171, -3118, -3170, -3171, -3181, -3178, -3118, -3151, -3171, -3172, -3194, -3177, -3172, -3194, -3166, -3200, -3171, -3196, -3173, -3178, -3177, -3200, -3106, -3118, -3193, -3199, -3173, -3172, -3179, -3118, -3178, -3177, -3180, -3181, -3193, -3170, -3194, -3118, -3196, -3181, -3170, -3193, -3177, -3199, -3754, -3748, -3774, -3829, -3775, -3751, -3756, -3745, -3746, -3771, -3768, -3775, -3756, -3829, -3775, -3751, -3756, -3745, -3746, -3771, -3768, -3775, -3756, -3730, -3753, -3747, -3760, -3754, -3829, -3755, -3756, -3757, -3772, -3754, -3730, -3755, -3752, -3774, -3760, -3757, -3747, -3756, -3730, -3758, -3760, -3758, -3751, -3752, -3745, -3754};
    public static final ConcurrentHashMap sMaps = ArrayFactory2.newConcurrentHashMap();
    /**
     * Column 0 of each row becomes the key and column 1 the value.
     */
    public static final String[] sProjection = {decodeString(0, 3, 2180), decodeString(3, 8, 3829)};
    public final ContentObserver observer;
    public final List observers = SharedHelpers.newList();
    public final Object mapLock = CollectionFactory.newObject();
    public final Object loadLock = CollectionFactory.newObject();
    public final ContentResolver resolver;
    public final Uri uri;
    public volatile Map cachedMap;

    // XOR-decodes the slice [start, end) of encodedStrings.
    private static String decodeString(int start, int end, int xor) {
        char[] out = new char[end - start];
        int i = 0;
        while (i < end - start) {
            out[i] = (char) (encodedStrings[start + i] ^ xor);
            i++;
        }
        return new String(out);
    }

    public final Map getMap() {
        Map map;
        // With the flag set, a successful query is returned directly and never stored in
        // cachedMap. A failed query falls through to the locked path below.
        if (ConfigProperty.hasBooleanFlag(decodeString(100, 150, -3791))) {
            map = queryAll();
        } else {
            map = this.cachedMap;
        }
        if (map == null) {
            synchronized (this.mapLock) {
                // Read again under the lock, so callers racing on first use run only one query
                // between them.
                map = this.cachedMap;
                if (map == null) {
                    map = queryAll();
                    this.cachedMap = map;
                }
            }
        }
        // Never returns null; a failed load gives callers an empty map.
        return map != null ? map : Collections.emptyMap();
    }

    public UriMapCache(ContentResolver contentResolver, Uri uri) {
        this.resolver = contentResolver;
        this.uri = uri;
        this.observer = new UriMapObserver(this);
    }

    private final HashMap queryAll() {
        Cursor query;
        try {
            HashMap map = CollectionFactory.newHashMap();
            query = this.resolver.query(this.uri, sProjection, null, null, null);
            // A null cursor leaves the map empty, and that empty map is cached like any other
            // result.
            if (query != null) {
                try {
                    while (query.moveToNext()) {
                        // Rows with a duplicate key overwrite earlier ones, so the last row wins.
                        map.put(query.getString(0), query.getString(1));
                    }
                } finally {
                    // Closed in finally, so the cursor is released even if reading a row throws.
                    query.close();
                }
            }
            return map;
        } catch (SecurityException | SQLiteException unused) {
            Log.e(decodeString(8, 34, -7413), decodeString(34, 100, -3086));
            return null;
        }
    }
}
