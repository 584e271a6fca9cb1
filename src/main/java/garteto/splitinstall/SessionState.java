/*
 * Defines a read-only view of an install session: its id, status, error code, byte counts, module
 * and language lists, resolution intent and split details. It also gives two ways to build the one
 * concrete type, SessionStateImpl. create takes the values directly, while fromBundle reads them
 * from an Android Bundle by keys rebuilt from the table.
 */
package garteto.splitinstall;

import android.app.PendingIntent;
import android.os.Bundle;

import java.util.List;

public abstract class SessionState
{
    private static short[] encoded = { 2485, 2466, 2486, 2482, 2478, 2485, 2466, 2484, 2488, 2482, 2484, 2466, 2485, 2488, 2468, 2472, 2473, 2465, 2478, 2485, 2474, 2470, 2483, 2478, 2472, 2473, 2503, 2452, 2451, 2438, 2451, 2434, 2503, 2441, 2440, 2451, 2503, 2452, 2450, 2455, 2455, 2440, 2453, 2451, 2434, 2435, 2505, 6220, 6234, 6220, 6220, 6230, 6224, 6225, 6240, 6230, 6235, 4248, 4255, 4234, 4255, 4254, 4248, 718, 729, 729, 708, 729, 756, 712, 708, 719, 718, 7822, 7829, 7832, 7817, 7839, 7859, 7816, 7811, 7835, 7810, 7808, 7811, 7821, 7816, 7817, 7816, 6246, 6269, 6246, 6259, 6270, 6221, 6256, 6251, 6246, 6263, 6241, 6221, 6246, 6269, 6221, 6262, 6269, 6245, 6268, 6270, 6269, 6259, 6262, 8744, 8746, 8737, 8752, 8745, 8736, 8730, 8747, 8740, 8744, 8736, 8758, 6202, 6199, 6200, 6193, 6179, 6199, 6193, 6195, 6181, 3028, 3026, 3012, 3027, 3070, 3010, 3022, 3023, 3015, 3016, 3027, 3020, 3008, 3029, 3016, 3022, 3023, 3070, 3016, 3023, 3029, 3012, 3023, 3029, 2398, 2397, 2369, 2372, 2393, 2418, 2379, 2372, 2369, 2376, 2418, 2372, 2371, 2393, 2376, 2371, 2393, 2398 };
    
    /**
     * Returns the characters at positions n up to n2 of encoded, each XOR-ed with n3.
     */
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(SessionState.encoded[n + i] ^ n3);
        }
        return new String(array);
    }
    
    public static SessionStateImpl create(final int n, final int n2, final int n3, final long n4, final long n5, final List list, final List list2) {
        // A status of 8 is refused with IllegalArgumentException. Any other value yields a state
        // with no resolution intent and no split details.
        if (n2 == 8) {
            throw new IllegalArgumentException(decode(0, 47, 2535));
        }
        return new SessionStateImpl(n, n2, n3, n4, n5, list, list2, null, null);
    }
    
    public static SessionStateImpl fromBundle(final Bundle bundle) {
        // Bundle.getInt and getLong return 0 for a missing key, and the list getters return null,
        // so a partial bundle still builds a state. Unlike create, this method rejects no status
        // value.
        return new SessionStateImpl(bundle.getInt(decode(47, 57, 6207)), bundle.getInt(decode(57, 63, 4331)), bundle.getInt(decode(63, 73, 683)), bundle.getLong(decode(73, 89, 7916)), bundle.getLong(decode(89, 112, 6162)), bundle.getStringArrayList(decode(112, 124, 8773)), bundle.getStringArrayList(decode(124, 133, 6230)), (PendingIntent)bundle.getParcelable(decode(133, 157, 2977)), bundle.getParcelableArrayList(decode(157, 175, 2349)));
    }
    
    public abstract long getBytesDownloaded();
    
    public abstract int getErrorCode();
    
    @Deprecated
    public abstract PendingIntent getResolutionIntent();
    
    public abstract int getSessionId();
    
    public abstract int getStatus();
    
    public abstract long getTotalBytesToDownload();
    
    public abstract List getLanguages();
    
    public abstract List getModuleNames();
    
    public abstract List getSplitDetails();
}
