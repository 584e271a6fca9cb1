/*
 * Wraps one float in a new JSONObject under a single decoded key, rounded to three decimal places
 * with HALF_UP, and keeps a reference to the owning TimingLogger.
 */
package app.media;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public final class RoundedFloatJson {
    // Decodes an XOR-masked string from encodedChars.
    private static String $(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i2 - i; i5++) {
            cArr[i5] = (char) (encodedChars[i + i5] ^ i3);
        }
        return new String(cArr);
    }

    public final JSONObject json;
    public final TimingLogger owner;
    private static short[] encodedChars = {7906, 7923, 7918, 7921, 7921, 7908, 7909, 7902, 7907, 7912, 7925, 7916, 7904, 7921, 7902, 7912, 7919, 7911, 7918};

    public RoundedFloatJson(TimingLogger timingLogger, float f) {
        String key = $(0, 19, 7809);
        this.owner = timingLogger;
        RoundingMode roundingMode = RoundingMode.HALF_UP;
        this.json = JsonFactory.newJsonObject();
        // The float is widened to double before BigDecimal.valueOf reads its decimal string. For
        // example, 0.1f becomes 0.10000000149011612, which rounds to 0.100 at scale 3.
        BigDecimal bigDecimalScale = BigDecimal.valueOf(f).setScale(3, roundingMode);
        try {
            // If put throws JSONException, the exception is swallowed and json stays empty, so
            // callers see a missing key rather than an error.
            this.json.put(key, bigDecimalScale);
        } catch (JSONException unused) {
        }
    }
}
