/*
 * Configures and creates a FileStash during construction. It fills a first builder with a name,
 * size limits and an expiry, and throws if that builder already carries an evictor. It then copies
 * the builder's settings into a second builder, overrides the name, path and evictor, and passes
 * the result to a factory taken from the shared service registry. The created stash is kept in the
 * stash field.
 */
package app.media;

import com.facebook.stash.core.FileStash;

import java.util.List;

public final class StashHolder {
    // Decodes an XOR-masked string from encodedChars.
    private static String $(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i2 - i; i5++) {
            cArr[i5] = (char) (encodedChars[i + i5] ^ i3);
        }
        return new String(cArr);
    }

    public StashHolder() {
        StashBuilder stashBuilder = new StashBuilder();
        String name = $(0, 17, 7495);
        stashBuilder.name = name;
        stashBuilder.readOnly = false;
        // 10485760, 5242880 and 2097152 are 10, 5 and 2 times 1048576. The same cacheConfig object
        // is later shared with the second builder.
        CacheConfig cacheConfig = new CacheConfig(10485760L, 5242880L, 2097152L, false, true);
        stashBuilder.cacheConfig = cacheConfig;
        // 259200 equals 3 × 86400.
        CacheExpiry cacheExpiry = new CacheExpiry(259200L, false);
        stashBuilder.cacheExpiry = cacheExpiry;
        CacheEvictor cacheEvictor = stashBuilder.evictor;
        boolean z = stashBuilder.debug;
        boolean z2 = stashBuilder.lenient;
        String str = stashBuilder.path;
        List list = stashBuilder.entries;
        String str2 = stashBuilder.tag;
        // The first builder's remaining fields are read back above so they can be copied. If that
        // builder already holds an evictor, construction throws with the message from chars 40 to
        // 122.
        if (cacheEvictor != null) {
            throw SharedHelpers.newRuntimeException($(40, 123, 7629));
        }
        StashBuilder stashBuilder2 = new StashBuilder();
        stashBuilder2.name = name;
        stashBuilder2.path = str;
        stashBuilder2.readOnly = false;
        stashBuilder2.debug = z;
        stashBuilder2.lenient = z2;
        stashBuilder2.evictor = null;
        stashBuilder2.cacheConfig = cacheConfig;
        stashBuilder2.cacheExpiry = cacheExpiry;
        stashBuilder2.entries = list;
        stashBuilder2.tag = str2;
        // The copy keeps the debug flag, lenient flag, entries and tag from the first builder. Its
        // name is then replaced by the 23 chars from index 17, its path is cleared, and its
        // evictor becomes CacheEvictor.DEFAULT.
        stashBuilder2.name = $(17, 40, 575);
        stashBuilder2.path = null;
        stashBuilder2.evictor = CacheEvictor.DEFAULT;
        stashBuilder2.cacheConfig = cacheConfig;
        stashBuilder2.cacheExpiry = cacheExpiry;
        // factory is already set at this point because field initializers run before the
        // constructor body. 115 is passed to createStash as given.
        FileStash fileStash = this.factory.createStash(new StashRequest(stashBuilder2), 115);
        this.stash = fileStash;
    }

    public FileStash stash;
    private static short[] encodedChars = {7547, 7464, 7473, 7458, 7477, 7477, 7470, 7459, 7458, 7530, 7470, 7456, 7465, 7464, 7477, 7458, 7545, 584, 606, 608, 591, 588, 598, 608, 587, 589, 608, 589, 602, 591, 592, 589, 587, 588, 608, 588, 587, 592, 589, 602, 7566, 7596, 7587, 7587, 7586, 7609, 7661, 7586, 7611, 7592, 7615, 7615, 7588, 7593, 7592, 7661, 7598, 7596, 7598, 7589, 7592, 7661, 7587, 7596, 7584, 7592, 7661, 7586, 7615, 7661, 7576, 7614, 7592, 7615, 7582, 7598, 7586, 7613, 7592, 7566, 7586, 7587, 7595, 7588, 7594, 7651, 7661, 7576, 7614, 7592, 7661, 7566, 7596, 7598, 7589, 7592, 7553, 7588, 7590, 7592, 7651, 7599, 7608, 7588, 7585, 7593, 7592, 7615, 7563, 7586, 7615, 7554, 7611, 7592, 7615, 7615, 7588, 7593, 7592, 7614, 7653, 7652, 7651};
    /**
     * Fetched from the shared registry with id 98325 when each instance is created. If the cast
     * fails, a ClassCastException is thrown before the constructor body runs.
     */
    public final StashFactory factory = (StashFactory) SharedServiceRegistry.getService(98325);
}
