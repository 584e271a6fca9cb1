/*
 * Immutable pair of an enabled flag and a nullable label, with value equality and conversion to a
 * Bundle. toBundle writes three keys: one string key set to null, the flag and the label. DEFAULT
 * holds a null label and the flag from Booleans.falseValue().
 */
package app.media;

import android.os.Bundle;

@Deprecated
public final class SettingsSnapshot implements ClientContext {
    private static short[] encodedStrings = { -8366, -8354, -8353, -8382, -8380, -8356, -8364, -8381, -8338, -8383, -8368, -8366,
            -8358, -8368, -8362, -8364, -8679, -8688, -8691, -8676, -8678, -8672, -8692, -8674, -8695, -8678, -8672,
            -8677, -8682, -8674, -8685, -8688, -8680, -232, -229, -237, -213, -249, -239, -249, -249, -227, -229, -230,
            -213, -227, -240 };
    public final boolean enabled;
    public final String label;
    /**
     * The default snapshot has a null label and enabled taken from Booleans.falseValue().
     */
    public static final SettingsSnapshot DEFAULT = new SettingsSnapshot(null, Booleans.falseValue());

    public SettingsSnapshot(String label, Boolean enabled) {
        // enabled is unboxed here, so a null Boolean argument throws NullPointerException.
        this.enabled = enabled.booleanValue();
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        if(other != this) {
            // Two snapshots are equal when their flags match and ObjectEquality.equal accepts
            // their labels.
            if(other instanceof SettingsSnapshot && this.enabled == ((SettingsSnapshot)other).enabled && ObjectEquality.equal(this.label, ((SettingsSnapshot)other).label)) {
                return true;
            }

            return false;
        }

        return true;
    }

    // Decodes a slice of encodedStrings XORed with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for(int i = 0; i < end - start; ++i) {
            chars[i] = (char)(SettingsSnapshot.encodedStrings[start + i] ^ key);
        }

        return new String(chars);
    }

    public final Bundle toBundle() {
        Bundle bundle = CollectionUtils3.newBundle();
        // The first key is always written with a null value, so the bundle contains that key even
        // though it carries no string.
        bundle.putString(SettingsSnapshot.decodeString(0, 16, -8399), null);
        bundle.putBoolean(SettingsSnapshot.decodeString(16, 33, -8577), this.enabled);
        bundle.putString(SettingsSnapshot.decodeString(33, 47, -140), this.label);
        return bundle;
    }

    @Override
    public final int hashCode() {
        Object[] values = ArrayFactory2.newObjectArray();
        // Slot 0 is set to null and ArrayBuilder.putBoolean adds the flag. SharedHelpers.hash then
        // combines the label with this array and the count 2.
        values[0] = null;
        ArrayBuilder.putBoolean(values, this.enabled);
        return SharedHelpers.hash(this.label, values, 2);
    }
}
