/*
 * Holds a request description made of an optional account name, a package name, a token, a list of
 * scopes and three boolean options. The constructor checks the options and the account name, and
 * writeToParcel writes all seven fields. Scopes are stored as a sorted copy, so equals and
 * hashCode, which both cover all seven fields, treat the same scopes in a different order as
 * equal.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Deprecated
public final class ScopeSpec extends ParcelableBase3 {
    private static short[] encodedChars = {2310, 2313, 2316, 2324, 2309, 2322, 2338, 2329, 2337, 2325, 2324, 2312, 2319, 2322, 2313, 2330, 2309, 2308, 2337, 2307, 2307, 2319, 2325, 2318, 2324, 2323, 2368, 2305, 2318, 2308, 2368, 2322, 2309, 2321, 2325, 2309, 2323, 2324, 2358, 2309, 2322, 2313, 2310, 2313, 2309, 2308, 2352, 2312, 2319, 2318, 2309, 2350, 2325, 2317, 2306, 2309, 2322, 2368, 2317, 2325, 2323, 2324, 2368, 2318, 2319, 2324, 2368, 2306, 2319, 2324, 2312, 2368, 2306, 2309, 2368, 2324, 2322, 2325, 2309, 2395, 2368, 2324, 2312, 2309, 2368, 2358, 2309, 2322, 2313, 2310, 2313, 2309, 2308, 2368, 2352, 2312, 2319, 2318, 2309, 2368, 2350, 2325, 2317, 2306, 2309, 2322, 2368, 2310, 2309, 2305, 2324, 2325, 2322, 2309, 2368, 2319, 2318, 2316, 2329, 2368, 2327, 2319, 2322, 2315, 2323, 2368, 2313, 2318, 2368, 2323, 2313, 2311, 2318, 2381, 2325, 2320, 2323, 2382, 1839, 1849, 1838, 1834, 1849, 1838, 1823, 1840, 1845, 1849, 1842, 1832, 1813, 1848, 1916, 1841, 1833, 1839, 1832, 1916, 1854, 1849, 1916, 1836, 1838, 1843, 1834, 1845, 1848, 1849, 1848, 1916, 1845, 1850, 1916, 1819, 1843, 1843, 1851, 1840, 1849, 1916, 1813, 1816, 1916, 1832, 1843, 1847, 1849, 1842, 1839, 1916, 1853, 1838, 1849, 1916, 1838, 1849, 1837, 1833, 1849, 1839, 1832, 1849, 1848};

    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            result[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(result);
    }

    public static final Parcelable.Creator CREATOR = new ScopeSpecCreator(0);
    public final boolean requireAccount;
    public final String accountName;
    public final String packageName;
    public final boolean allowNoAccount;
    public final String token;
    // Sorted copy of the requested scopes, or null when none were given.
    public final List<String> scopes;
    public final boolean privateAccount;

    /**
     * allowNoAccount and privateAccount may not both be true. The account name must be non-null
     * only when requireAccount is set, and otherwise it may be null.
     */
    public ScopeSpec(String accountName, String packageName, String token, List<String> scopes, boolean requireAccount, boolean allowNoAccount, boolean privateAccount) {
        Preconditions6.checkArgument(!allowNoAccount || !privateAccount, decodeString(0, 138, 2400));
        this.requireAccount = requireAccount;
        if (requireAccount) {
            Preconditions6.checkNotNullWithMessage(accountName, decodeString(138, 203, 1884));
        }
        this.accountName = accountName;
        this.packageName = packageName;
        this.allowNoAccount = allowNoAccount;
        // An empty list becomes null, so empty and missing scopes compare equal. Sorting means
        // that ["b", "a"] and ["a", "b"] produce equal specs. Sorting the copy leaves the caller's
        // list unchanged.
        if (scopes != null && !scopes.isEmpty()) {
            ArrayList sortedScopes = CollectionUtils3.copyList(scopes);
            Collections.sort(sortedScopes);
            this.scopes = sortedScopes;
        } else {
            this.scopes = null;
        }

        this.token = token;
        this.privateAccount = privateAccount;
    }
    
    public boolean equals(Object another) {
        if (!(another instanceof ScopeSpec)) {
            return false;
        } else {
            ScopeSpec other = (ScopeSpec)another;
            // All seven fields must match. Scope order no longer matters here because both lists
            // were sorted at construction.
            return this.requireAccount == other.requireAccount && ObjectEquality.equal(this.accountName, other.accountName) && ObjectEquality.equal(this.packageName, other.packageName) && this.allowNoAccount == other.allowNoAccount && ObjectEquality.equal(this.token, other.token) && ObjectEquality.equal(this.scopes, other.scopes) && this.privateAccount == other.privateAccount;
        }
    }
    
    /**
     * Fills slots 0 to 6 in field order, using helpers for the booleans in slots 0, 3 and 6, so
     * the hash covers exactly the fields that equals compares.
     */
    public int hashCode() {
        Object[] values = new Object[7];
        StringBuilders.setBoolean(values, this.requireAccount);
        values[1] = this.accountName;
        values[2] = this.packageName;
        AppRuntime.setFlag(values, this.allowNoAccount);
        values[4] = this.token;
        values[5] = this.scopes;
        AppRuntime.setFlagLast(values, this.privateAccount);
        return Arrays.hashCode(values);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, this.requireAccount);
        // writeStringFlagOrNull writes the account name, and the flag it returns is reused when
        // writing packageName and token.
        boolean allowNull = ParcelableBase3.writeStringFlagOrNull(parcel, this.accountName);
        ParcelWriter.writeString(parcel, this.packageName, 3, allowNull);
        ParcelWriter.writeBoolean(parcel, 4, this.allowNoAccount);
        ParcelWriter.writeString(parcel, this.token, 5, allowNull);
        // The list here is the sorted copy, or null when no scopes were given.
        ParcelWriter.writeStringList(parcel, this.scopes, 6);
        ParcelWriter.writeBoolean(parcel, 7, this.privateAccount);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
