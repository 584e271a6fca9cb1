/*
 * Pairs a MediaListener transform with a float scale, and can be built directly or parsed from a
 * JSONObject. The JSON constructor reads one string key, which MediaListener.FACTORY turns into
 * the transform, and one double key for the scale. toString writes the same two keys back out,
 * using transform.toJson().
 */
package app.media;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScaleTransform {
    public final float scale;
    public final MediaListener transform;

    private static final String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public ScaleTransform(MediaListener mediaListener, float f) {
        this.transform = mediaListener;
        this.scale = f;
    }

    public ScaleTransform(JSONObject jSONObject) {
        // Any exception raised while parsing, such as a JSONException for a missing key, is
        // rethrown unchanged through sneakyThrow, even though this constructor declares no checked
        // exceptions.
        try {
            Checks.checkParameter(jSONObject, 1);
            this.transform = MediaListener.FACTORY.fromString(Errors.requireString(decode(0, 15, 5568), jSONObject));
            // getDouble returns a double that is narrowed to float here, so precision beyond float
            // is lost.
            this.scale = (float) jSONObject.getDouble(decode(15, 20, 4207));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // sameClass rejects subclasses. Float.compare makes NaN equal to NaN, but treats 0.0f
            // and -0.0f as different.
            return obj != null && ClassHelpers.sameClass(this, obj) && Float.compare(((ScaleTransform) obj).scale, this.scale) == 0 && Checks.areEqual(this.transform, ((ScaleTransform) obj).transform);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is taken from a two-slot array filled with transform and scale, so it stays
        // consistent with equals comparing those same two fields.
        Object[] fields = ArrayHelpers.newPair();
        fields[0] = this.transform;
        StringUtils.putFloat(fields, this.scale);
        return Arrays.hashCode(fields);
    }

    @Override
    public String toString() {
        try {
            JSONObject json = JsonHelpers.newObject();
            json.put(decode(20, 35, 19263), this.transform.toJson());
            json.put(decode(35, 40, 24327), (double) this.scale);
            String jSONObject = json.toString();
            Checks.checkResult(jSONObject);
            return jSONObject;
        } catch (JSONException e) {
            String message = e.getMessage();
            return message == null ? "" : message;
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static short[] encoded = {5556, 5537, 5554, 5543, 5541, 5556, 5524, 5545, 5549, 5541, 5522, 5537, 5550, 5543, 5541, 4124, 4127, 4106, 4106, 4107, 19275, 19294, 19277, 19288, 19290, 19275, 19307, 19286, 19282, 19290, 19309, 19294, 19281, 19288, 19290, 24436, 24439, 24418, 24418, 24419};
}
