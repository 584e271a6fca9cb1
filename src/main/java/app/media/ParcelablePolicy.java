/*
 * Parses a URI, a receiver type and an access policy from strings and keeps them together with an
 * optional enabled flag. resolvedPolicy falls back to AccessPolicy.ENABLED when no policy string
 * was given but enabled is true. equals, hashCode and the parcel form all use that resolved value
 * rather than the raw field. A parse failure in any of the three strings surfaces as
 * IllegalArgumentException.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelablePolicy extends ParcelableBase3 {
    /**
     * Shared table read by decode; each call XORs one slice with its own key to produce part of
     * the toString text.
     */
    private static short[] encoded = {29323, 29375, 29374, 29346, 29359, 29348, 29374, 29347, 29353, 29355, 29374, 29349, 29368, 29337, 29359, 29350, 29359, 29353, 29374, 29347, 29349, 29348, 29321, 29368, 29347, 29374, 29359, 29368, 29347, 29355, 29361, 29376, 29418, 29355, 29374, 29374, 29355, 29353, 29346, 29351, 29359, 29348, 29374, 29431, 16442, 16438, 16412, 16438, 16484, 16499, 16487, 16483, 16511, 16484, 16499, 16452, 16499, 16485, 16511, 16498, 16499, 16504, 16482, 16477, 16499, 16495, 16427, 21757, 21745, 21723, 21745, 21667, 21684, 21664, 21668, 21688, 21667, 21684, 21636, 21666, 21684, 21667, 21639, 21684, 21667, 21688, 21687, 21688, 21682, 21680, 21669, 21688, 21694, 21695, 21740, 18179, 18191, 18213, 18191, 18269, 18250, 18268, 18246, 18251, 18250, 18241, 18267, 18276, 18250, 18262, 18301, 18250, 18270, 18266, 18246, 18269, 18250, 18242, 18250, 18241, 18267, 18194, 18507, 18529, 18492};
    public static final Parcelable.Creator CREATOR = new PolicyCreator(0);
    public final AccessPolicy policy;
    public final ReceiverType receiverType;
    public final ParsedUri uri;
    public final Boolean enabled;

    /**
     * Each string argument is optional: null leaves the matching field null and skips its parsing.
     */
    public ParcelablePolicy(Boolean bool, String str, String str2, String str3) {
        ReceiverType receiverType;
        AccessPolicy accessPolicy = null;
        try {
            this.uri = str == null ? null : ParsedUri.parse(str);
            this.enabled = bool;
            if (str2 != null) {
                ReceiverType[] values = ReceiverType.values();
                int length = values.length;
                int i = 0;
                // A linear search over ReceiverType.values() compares each entry's value field.
                // The first match wins; if nothing matches, ParseException is thrown with the
                // input and becomes IllegalArgumentException below.
                while (true) {
                    if (i >= length) {
                        throw new ParseException(str2);
                    }
                    ReceiverType receiverType2 = values[i];
                    if (str2.equals(receiverType2.value)) {
                        receiverType = receiverType2;
                        break;
                    }
                    i++;
                }
            } else {
                receiverType = null;
            }
            this.receiverType = receiverType;
            if (str3 != null) {
                accessPolicy = AccessPolicy.fromString(str3);
            }
            this.policy = accessPolicy;
        } catch (DecodeError | ParseException | ValidationError e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * An explicit policy wins. Otherwise, enabled true gives ENABLED, and enabled false or null
     * gives null; for example, policy null with enabled TRUE returns ENABLED.
     */
    public AccessPolicy resolvedPolicy() {
        AccessPolicy accessPolicy = this.policy;
        if (accessPolicy != null) {
            return accessPolicy;
        }
        Boolean bool = this.enabled;
        if (bool == null || !bool.booleanValue()) {
            return null;
        }
        return AccessPolicy.ENABLED;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ParcelablePolicy) {
            ParcelablePolicy parcelablePolicy = (ParcelablePolicy) obj;
            // Comparing resolvedPolicy means that policy ENABLED with enabled true equals no
            // policy with enabled true, when the URI and receiver type match.
            if (ObjectEquality.areEqual(this.uri, parcelablePolicy.uri) && ObjectEquality.areEqual(this.enabled, parcelablePolicy.enabled) && ObjectEquality.areEqual(this.receiverType, parcelablePolicy.receiverType) && ObjectEquality.areEqual(resolvedPolicy(), parcelablePolicy.resolvedPolicy())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object[] values = SharedHelpers.arrayWith(this.uri, 4);
        values[1] = this.enabled;
        values[2] = this.receiverType;
        // The hash uses resolvedPolicy too, which keeps it consistent with equals.
        return SharedHelpers.hashWithLast(resolvedPolicy(), values, 3);
    }

    @Override
    public final String toString() {
        // toString shows the raw policy field, not the resolved one, so two equal instances can
        // print differently.
        AccessPolicy accessPolicy = this.policy;
        ReceiverType receiverType = this.receiverType;
        String valueOf = String.valueOf(this.uri);
        String valueOf2 = String.valueOf(receiverType);
        String valueOf3 = String.valueOf(accessPolicy);
        StringBuilder builder = SharedHelpers.newBuilder();
        builder.append(decode(0, 44, 29386));
        builder.append(valueOf);
        builder.append(decode(44, 67, 16406));
        builder.append(this.enabled);
        builder.append(decode(67, 95, 21713));
        builder.append(valueOf2);
        builder.append(decode(95, 122, 18223));
        builder.append(valueOf3);
        return SharedHelpers.appendAndBuild(decode(122, 125, 18497), builder);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginHeader(parcel);
        // The URI is written as a string, or as null when it is absent.
        boolean firstWritten = ParcelableBase3.writeFirstString(parcel, ValueUtil.stringOrNull(this.uri));
        Boolean bool = this.enabled;
        // A null enabled writes nothing for field 3, so that field is absent from the record.
        if (bool != null) {
            // field 3 header with a length of 4 bytes, then the boolean as an int
            parcel.writeInt(262147);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        ParcelWriter.writeString(parcel, ValueUtil.stringOrNull(this.receiverType), 4, firstWritten);
        // Field 5 carries the resolved policy, so a reader sees ENABLED even when only the flag
        // was set.
        ParcelWriter.writeString(parcel, ValueUtil.stringOrNull(resolvedPolicy()), 5, firstWritten);
        ParcelWriter.finishHeader(parcel, header);
    }

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }
}
