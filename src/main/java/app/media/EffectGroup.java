/*
 * Immutable value that pairs a list of items with an optional label and an enabled flag, compared
 * and hashed on all three fields.
 */
package app.media;

import java.util.Collections;
import java.util.List;

public class EffectGroup {
    /**
     * Filled by the static block at the end of the class, which runs before any decodeString call
     * can read it.
     */
    private static short[] encodedStrings;

    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedStrings[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public final List items;
    public final String label;
    public final boolean enabled;

    /**
     * Default group: null label, empty list, disabled.
     */
    public EffectGroup() {
        this(null, Collections.emptyList(), false);
    }

    public EffectGroup(final String label, final List list, final boolean enabled) {
        this.items = ArrayFactory.copyList(list);
        this.label = label;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final EffectGroup effectGroup = (EffectGroup) o;
        // Groups match only when the flag, the items and the label all agree; two null labels
        // count as equal.
        if (this.enabled != effectGroup.enabled || !this.items.equals(effectGroup.items)) {
            return false;
        }
        final String string = this.label;
        final String string2 = effectGroup.label;
        if (string != null) {
            return string.equals(string2);
        }
        return string2 == null;
    }

    @Override
    public int hashCode() {
        // Mixes the fields with multiplier 31, using the same fields equals compares: items hash
        // h, a null label and enabled true give 31*(31*h+0)+1 = 961h+1.
        int result = this.items.hashCode();
        result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
        result = 31 * result + (this.enabled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text is built from decoded fragments around the items, the label followed by a
        // quote, and the flag.
        return SharedHelpers.toStringOf(SharedHelpers.newBuilder().append(decodeString(0, 37, 24355)).append(this.items).append(decodeString(37, 61, 20089)).append(this.label).append('\'').append(decodeString(61, 73, 19609)).append(this.enabled));
    }
    static {
        encodedStrings = new short[] {24416, 24386, 24403, 24407, 24394, 24396, 24397, 24400, 24432, 24407, 24386, 24407, 24390, 24408, 24386, 24405, 24386, 24394, 24399, 24386, 24385, 24399, 24390, 24439, 24390, 24411, 24407, 24431, 24386, 24397, 24388, 24406, 24386, 24388, 24390, 24400, 24350, 20053, 20057, 19978, 19996, 19989, 19996, 19994, 19981, 19996, 19997, 20013, 19996, 19969, 19981, 20021, 19992, 19991, 19998, 19980, 19992, 19998, 19996, 20036, 20062, 19637, 19641, 19696, 19690, 19676, 19703, 19704, 19707, 19701, 19708, 19709, 19620};
    }
}
