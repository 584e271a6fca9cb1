/*
 * Holds an account string and a scope string, checks them when it is built, and writes them to a
 * Parcel. equals and hashCode both use exactly these two fields, so the two methods stay
 * consistent.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class AccountKey extends ParcelableBase3 {
    private static short[] encodedChars = {5407, 5437, 5437, 5425, 5419, 5424, 5418, 5502, 5431, 5434, 5435, 5424, 5418, 5431, 5432, 5431, 5435, 5420, 5502, 5437, 5439, 5424, 5424, 5425, 5418, 5502, 5436, 5435, 5502, 5424, 5419, 5426, 5426, 8476, 8510, 8510, 8498, 8488, 8499, 8489, 8573, 8500, 8505, 8504, 8499, 8489, 8500, 8507, 8500, 8504, 8495, 8573, 8510, 8508, 8499, 8499, 8498, 8489, 8573, 8511, 8504, 8573, 8504, 8496, 8493, 8489, 8484};

    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            result[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(result);
    }

    public static final Parcelable.Creator CREATOR = new AccountKeyCreator(0);
    public final String account;
    public final String scope;

    /**
     * The account must be non-null and is trimmed before the emptiness check, so an input of "  "
     * becomes "" and is rejected. The stored account is the trimmed form. scopes is only passed to
     * checkNotNullValue, with no emptiness check.
     */
    public AccountKey(String account, String scopes) {
        Preconditions6.checkNotNullWithMessage(account, decodeString(0, 33, 5470));
        account = account.trim();
        Preconditions6.checkNotEmpty(account, decodeString(33, 67, 8541));
        this.account = account;
        Preconditions6.checkNotNullValue(scopes);
        this.scope = scopes;
    }
    
    public boolean equals(Object another) {
        if (!(another instanceof AccountKey)) {
            return false;
        } else {
            AccountKey other = (AccountKey)another;
            // Two keys are equal only when both the trimmed account and the scope match.
            return ObjectEquality.equal(this.account, other.account) && ObjectEquality.equal(this.scope, other.scope);
        }
    }
    
    /**
     * Hashes the same two fields that equals compares: the account goes in as a one-element array
     * and is combined with scope.
     */
    public int hashCode() {
        Object[] sets = ArgListWrapper.asArray(this.account);
        return StringBuilders.hashWith(this.scope, sets, 1);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        // writeStringFlag writes the account, and the flag it returns is reused when writing the
        // scope as field 2.
        boolean allowNull = ParcelableBase3.writeStringFlag(parcel, this.account);
        ParcelWriter.writeString(parcel, this.scope, 2, allowNull);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
