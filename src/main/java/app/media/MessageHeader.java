/*
 * Represents a sender, a list of recipients and a public key as a Parcelable. The constructor
 * parses the sender string into a SenderId and copies the key bytes into an ImmutableByteString.
 * equals matches recipient lists by mutual containment. writeToParcel writes the sender through
 * writeLeadingString and passes the flag it returns on to the key and list writes. A static block
 * builds sharedFormat from two FormatEntries values before CREATOR is set.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageHeader extends FactoryProvider {
    /**
     * Three slices (0–37, 37–44 and 44–59) are each decoded with their own key to form the
     * toString labels.
     */
    private static short[] scrambled = {23308, 23337, 23358, 23344, 23349, 23359, 23319, 23353, 23333, 23327, 23342, 23353, 23352, 23353, 23346, 23336, 23349, 23357, 23344, 23320, 23353, 23343, 23359, 23342, 23349, 23340, 23336, 23347, 23342, 23335, 23382, 23420, 23336, 23333, 23340, 23353, 23393, 29690, 29686, 29660, 29686, 29631, 29618, 29675, 18043, 18039, 18013, 18039, 17955, 17957, 17974, 17977, 17956, 17959, 17976, 17957, 17955, 17956, 18026};

    // XOR-decodes the slice [start, end) of the scrambled table with the given key
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int index = 0; index < end - start; ++index) {
            chars[index] = (char)(scrambled[start + index] ^ key);
        }

        return new String(chars);
    }
    public static final Parcelable.Creator CREATOR;
    public final SenderId sender;
    public final List recipients;
    public final ImmutableByteString publicKey;
    /**
     * Shared by every instance and assigned once, in the static block.
     */
    public static final ImmutableEntrySet sharedFormat;

    static {
        FormatEntry first = FormatEntries.first;
        FormatEntry second = FormatEntries.second;
        Object[] entries = new Object[2];
        // putPair fills the two-slot array from the two entries, and fromArray is given the count
        // 2 so it reads both slots.
        SharedHelpers.putPair(first, second, entries);
        sharedFormat = ImmutableEntrySet.fromArray(entries, 2);
        CREATOR = new MessageHeaderCreator(0);
    }

    public MessageHeader(String sender, List recipients, byte[] publicKey) {
        super();
        // The key is copied before any check, so a null publicKey fails here on publicKey.length,
        // ahead of the sender check.
        ArrayByteString keyBytes = ImmutableByteString.copyFrom(publicKey, publicKey.length);
        Preconditions6.checkNotNull(sender);
        SenderId parsedSender;
        try {
            parsedSender = SenderId.fromString(sender);
        } catch(InvalidSenderException e) {
            // A malformed sender string stops construction with an unchecked
            // IllegalArgumentException that wraps the parse failure.
            throw new IllegalArgumentException(e);
        }

        this.sender = parsedSender;
        Preconditions6.checkNotNull(keyBytes);
        this.publicKey = keyBytes;
        // recipients is kept as given, possibly null, with no copy.
        this.recipients = recipients;
    }

    @Override
    public boolean equals(Object other) {
        boolean isHeader = other instanceof MessageHeader;
        boolean matches = true;
        if(!isHeader) {
            return false;
        } else {
            MessageHeader that;
            List ours;
            // recipients match when both are null or both hold the same elements
            bothNull: {
                sameElements: {
                    that = (MessageHeader)other;
                    if(this.sender.equals(that.sender) && ObjectEquality.equal(this.publicKey, that.publicKey)) {
                        ours = this.recipients;
                        List theirs = that.recipients;
                        if(ours == null) {
                            if(theirs == null) {
                                break bothNull;
                            }
                        } else if(theirs != null && ours.containsAll(theirs) && theirs.containsAll(ours)) {
                            break sameElements;
                        }
                    }

                    matches = false;
                }

                if(!matches) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // The three-slot array is filled with sender, key and then recipients, the last one set at
        // index 2 by setAndHash.
        Object[] values = SharedHelpers.newArrayWithFirst(this.sender, 3);
        values[1] = this.publicKey;
        return SharedHelpers.setAndHash(this.recipients, values, 2);
    }

    @Override
    public final String toString() {
        String senderText = String.valueOf(this.sender);
        String keyText = CredentialBase64.encode(this.publicKey.toByteArray());
        String recipientsText = String.valueOf(this.recipients);
        return StringUtils.build(SharedHelpers.newBuilder().append(decodeChars(0, 37, 23388)).append(senderText).append(decodeChars(37, 44, 29654)).append(keyText).append(decodeChars(44, 59, 18007)).append(recipientsText));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel);
        // writeLeadingString writes the sender first; its boolean result is reused as allowNull
        // for the key and recipients written under tags 3 and 4.
        boolean allowNull = FactoryProvider.writeLeadingString(parcel, this.sender.toString());
        ParcelWriter.writeByteArray(parcel, this.publicKey.toByteArray(), 3, allowNull);
        ParcelWriter.writeList(parcel, this.recipients, 4, allowNull);
        ParcelWriter.finishObject(parcel, header);
    }
}
