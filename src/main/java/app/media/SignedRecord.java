/*
 * Groups an alias, an issuer, a subject and session key bytes as a Parcelable. The constructor
 * wraps the key bytes through FactoryProvider.wrapBytes and requires the wrapped key, the alias
 * and the subject to be non-null, leaving issuer optional. equals and hashCode cover all four
 * fields. toString shows the key in CredentialBase64 form between decoded labels. writeToParcel
 * writes the key under tag 2 and the three strings under tags 3 to 5.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public class SignedRecord extends FactoryProvider {
    /**
     * Five slices, each with its own key: 0–35, 35–45, 45–56 and 56–74 precede the key, alias,
     * issuer and subject text, and 74–76 goes to appendAndBuild.
     */
    private static short[] scrambled = {18305, 18340, 18355, 18365, 18360, 18354, 18330, 18356, 18344, 18322, 18339, 18356, 18357, 18356, 18367, 18341, 18360, 18352, 18365, 18308, 18338, 18356, 18339, 18324, 18367, 18341, 18360, 18341, 18344, 18346, 18395, 18417, 18360, 18357, 18412, 24170, 24166, 24140, 24166, 24104, 24103, 24107, 24099, 24187, 24161, 29636, 29647, 29635, 29673, 29635, 29578, 29568, 29580, 29581, 29662, 29636, 21735, 21740, 21728, 21706, 21728, 21668, 21673, 21683, 21680, 21676, 21665, 21689, 21646, 21665, 21677, 21669, 21757, 21735, 21475, 21433};

    // XOR-decodes the slice [start, end) of the scrambled table with the given key
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int index = 0; index < end - start; ++index) {
            chars[index] = (char)(scrambled[start + index] ^ key);
        }

        return new String(chars);
    }
    public static final Parcelable.Creator CREATOR = new SignedRecordCreator(0);
    public final String alias;
    public final String issuer;
    public final String subject;
    public final ImmutableByteString sessionKey;

    public SignedRecord(String alias, byte[] sessionKey, String issuer, String subject) {
        super();
        // Wrapping happens before the null check, so checkNotNull tests the wrapped result rather
        // than the raw array.
        ArrayByteString keyBytes = FactoryProvider.wrapBytes(sessionKey);
        Preconditions6.checkNotNull(keyBytes);
        this.sessionKey = keyBytes;
        Preconditions6.checkNotNull(alias);
        this.alias = alias;
        // issuer is the only field stored without a null check.
        this.issuer = issuer;
        Preconditions6.checkNotNull(subject);
        this.subject = subject;
    }

    @Override
    public boolean equals(Object other) {
        if(other instanceof SignedRecord) {
            SignedRecord that = (SignedRecord)other;
            // All four fields must match, compared in the order key, alias, issuer, subject.
            if(ObjectEquality.equal(this.sessionKey, that.sessionKey) && ObjectEquality.equal(this.alias, that.alias) && ObjectEquality.equal(this.issuer, that.issuer) && ObjectEquality.equal(this.subject, that.subject)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Four slots, filled with key, alias and issuer, and setAndHash puts subject at index 3
        // before hashing.
        Object[] values = SharedHelpers.newArrayWithFirst(this.sessionKey, 4);
        values[1] = this.alias;
        values[2] = this.issuer;
        return SharedHelpers.setAndHash(this.subject, values, 3);
    }

    @Override
    public final String toString() {
        String keyText = CredentialBase64.encode(this.sessionKey.toByteArray());
        String alias = this.alias;
        String issuer = this.issuer;
        String subject = this.subject;
        // Slice 74–76 is the first argument to appendAndBuild, and the builder holding all four
        // labelled fields is the second.
        return SharedHelpers.appendAndBuild(decodeChars(74, 76, 21444), SharedHelpers.newBuilder().append(decodeChars(0, 35, 18385)).append(keyText).append(decodeChars(35, 45, 24134)).append(alias).append(decodeChars(45, 56, 29667)).append(issuer).append(decodeChars(56, 74, 21696)).append(subject));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel);
        // Tags run from 2 to 5 in the order key, alias, issuer, subject, each string written with
        // allowNull false.
        ParcelWriter.writeByteArray(parcel, this.sessionKey.toByteArray(), 2, false);
        ParcelWriter.writeString(parcel, this.alias, 3, false);
        ParcelWriter.writeString(parcel, this.issuer, 4, false);
        ParcelWriter.writeString(parcel, this.subject, 5, false);
        ParcelWriter.finishObject(parcel, header);
    }
}
