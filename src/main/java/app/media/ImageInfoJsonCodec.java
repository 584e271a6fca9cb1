/*
 * Converts an ImageInfo to and from an org.json JSONObject, with every key built at run time by
 * decode from the short table and an XOR mask. fromJson reads three optional strings, giving null
 * when a key is absent, and requires an int and a boolean. toJson writes the strings with putOpt,
 * so null fields leave their keys out and read back as null. Any exception thrown inside either
 * method leaves it unchanged through rethrow.
 */
package app.media;

import org.json.JSONObject;

public abstract class ImageInfoJsonCodec {
    public static final ImageInfo fromJson(JSONObject jSONObject) {
        try {
            String optString;
            String optString2;
            // A missing key yields null rather than an exception, unlike getInt and getBoolean
            // below, which throw when their keys are absent.
            String optString3 = jSONObject.has(decode(0, 5, -1624)) ? JsonUtils.getString(decode(0, 5, -1624), jSONObject) : null;
            if (jSONObject.has(decode(5, 8, -8288))) {
                optString = JsonUtils.getString(decode(5, 8, -8288), jSONObject);
            } else {
                optString = null;
            }
            if (jSONObject.has(decode(8, 19, -4080))) {
                optString2 = JsonUtils.getString(decode(8, 19, -4080), jSONObject);
            } else {
                optString2 = null;
            }
            return new ImageInfo(optString3, optString, optString2, jSONObject.getInt(decode(19, 24, -9041)), jSONObject.getBoolean(decode(24, 40, -9357)));
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only lets the method end without a return
            // value.
            throw rethrow(thrown);
        }
    }

    public static final JSONObject toJson(ImageInfo imageInfo) {
        try {
            JSONObject jSONObject = JsonFactory.createObject();
            // putOpt skips null values, so a null field produces no key, which fromJson maps back
            // to null.
            jSONObject.putOpt(decode(40, 45, -9227), imageInfo.firstText);
            jSONObject.putOpt(decode(45, 48, -6856), imageInfo.secondText);
            jSONObject.putOpt(decode(48, 59, -3218), imageInfo.thirdText);
            jSONObject.put(decode(59, 64, -9305), imageInfo.number);
            jSONObject.put(decode(64, 80, -6797), imageInfo.flag);
            return jSONObject;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the Throwable is thrown as it is, checked or
        // not.
        throw (T) thrown;
    }

    private static short[] obfuscatedChars = {
            -1572, -1599, -1572, -1596, -1587, -8235, -8238, -8244, -3978, -3983, -3972, -3972, -4014, -3983, -3981, -3973, -4027, -3998,
            -3972, -9021, -9018, -9022, -9018, -8997, -9449, -9446, -9472, -9442, -9446, -9472, -9472, -9437, -9471, -9444, -9442, -9444,
            -9465, -9446, -9444, -9443, -9343, -9316, -9343, -9319, -9328, -6835, -6838, -6828, -3320, -3313, -3326, -3326, -3284, -3313,
            -3315, -3323, -3269, -3300, -3326, -9269, -9266, -9270, -9266, -9261, -6889, -6886, -6912, -6882, -6886, -6912, -6912, -6877,
            -6911, -6884, -6882, -6884, -6905, -6886, -6884, -6883
    };

    // Rebuilds a string from obfuscatedChars[offset..length) XORed with mask.
    private static String decode(int offset, int length, int mask) {
        // offset and length are start and end indices, not a count: decode(5, 8, m) yields three
        // chars from entries 5, 6 and 7. The ranges used here follow one another from 0 to 80.
        char[] decoded = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            decoded[i] = (char) (obfuscatedChars[offset + i] ^ mask);
        }
        return new String(decoded);
    }

}
