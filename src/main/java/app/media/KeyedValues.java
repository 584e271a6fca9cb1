/*
 * A typed property bag: each `ValueKey` index selects one nullable field, and `set` and `get`
 * switch on that index. Most keys store the object after a cast. `MATRIX` and `INT_ARRAY` instead
 * check the length and copy into an array the bag owns, reusing that array across later sets.
 * Index 14 and every index outside 0–13 map to `intB`.
 */
package app.media;

import android.util.Pair;

public class KeyedValues {
    /**
     * Table read by `decode`; slices 0–75 and 75–146 give the two length-error messages.
     */
    private static short[] encoded = {-5709, -5729, -5732, -5729, -5755, -5758, -5680, -5741, -5729, -5758, -5758,
            -5739, -5741, -5756, -5735, -5729, -5730, -5680, -5756, -5758, -5743, -5730, -5757, -5738, -5729, -5758,
            -5731, -5680, -5731, -5755, -5757, -5756, -5680, -5742, -5739, -5680, -5758, -5739, -5760, -5758, -5739,
            -5757, -5739, -5730, -5756, -5739, -5740, -5680, -5735, -5730, -5680, -5743, -5680, -5735, -5730, -5756,
            -5680, -5743, -5758, -5758, -5743, -5751, -5680, -5729, -5738, -5680, -5732, -5739, -5730, -5737, -5756,
            -5736, -5680, -5695, -5688, -9313, -9293, -9296, -9293, -9303, -9298, -9220, -9281, -9293, -9298, -9298,
            -9287, -9281, -9304, -9291, -9293, -9294, -9220, -9285, -9283, -9291, -9294, -9220, -9295, -9303, -9297,
            -9304, -9220, -9282, -9287, -9220, -9298, -9287, -9300, -9298, -9287, -9297, -9287, -9294, -9304, -9287,
            -9288, -9220, -9291, -9294, -9220, -9283, -9220, -9286, -9296, -9293, -9283, -9304, -9220, -9283, -9298,
            -9298, -9283, -9307, -9220, -9293, -9286, -9220, -9296, -9287, -9294, -9285, -9304, -9292, -9220, -9240};
    /**
     * Indices 0–14 are the switch labels in `set` and `get`. Each constant pairs with the field of
     * matching name, not with declaration order: `LONG_B` is index 2 and stores `longB`.
     */
    public static final ValueKey FLOAT_ARRAY = new ValueKey(0);
    public static final ValueKey PAIR = new ValueKey(1);
    public static final ValueKey LONG_B = new ValueKey(2);
    public static final ValueKey FLOAT_B = new ValueKey(3);
    public static final ValueKey LONG_A = new ValueKey(4);
    public static final ValueKey LONG_C = new ValueKey(5);
    public static final ValueKey INT_C = new ValueKey(6);
    public static final ValueKey FLOAT_A = new ValueKey(7);
    public static final ValueKey INT_A = new ValueKey(8);
    public static final ValueKey INT_D = new ValueKey(9);
    public static final ValueKey MATRIX = new ValueKey(10);
    public static final ValueKey INT_ARRAY = new ValueKey(11);
    public static final ValueKey FLOAT_C = new ValueKey(12);
    public static final ValueKey BOOLEAN = new ValueKey(13);
    public static final ValueKey INT_B = new ValueKey(14);
    public float[] floatArrayValue;
    public Pair pairValue;
    public Long longA;
    public Float floatB;
    public Long longB;
    public Long longC;
    public Integer intC;
    public Float floatA;
    public Integer intA;
    public Integer intD;
    public Integer intB;
    public int[] intArrayValue;
    public float[] matrixValue;
    public Float floatC;
    public Boolean booleanValue;

    public KeyedValues() {
    }

    /**
     * A value of the wrong type throws `ClassCastException` at the cast, and null clears the
     * selected field.
     */
    public void set(ValueKey key, Object obj) {
        switch (key.index) {
            case 0:
                this.floatArrayValue = (float[]) obj;
                return;
            case 1:
                this.pairValue = (Pair) obj;
                return;
            case 2:
                this.longB = (Long) obj;
                return;
            case 3:
                this.floatB = (Float) obj;
                return;
            case 4:
                this.longA = (Long) obj;
                return;
            case 5:
                this.longC = (Long) obj;
                return;
            case 6:
                this.intC = (Integer) obj;
                return;
            case 7:
                this.floatA = (Float) obj;
                return;
            case 8:
                this.intA = (Integer) obj;
                return;
            case 9:
                this.intD = (Integer) obj;
                return;
            case 10:
                // A non-null value must hold exactly 4 floats. It is copied into `matrixValue`,
                // which is allocated on first use, so later edits to the caller's array are not
                // seen.
                if (obj != null) {
                    float[] values = (float[]) obj;
                    if (values.length != 4) {
                        throw SharedHelpers.throwIllegalArgumentException(decode(75, 146, -9252));
                    }
                    float[] target = this.matrixValue;
                    if (target == null) {
                        target = new float[4];
                        this.matrixValue = target;
                    }
                    System.arraycopy(values, 0, target, 0, 4);
                    return;
                }
                // Null drops the stored array; the next non-null set allocates a fresh one.
                this.matrixValue = null;
                return;
            case 11:
                if (obj != null) {
                    int[] values = (int[]) obj;
                    // Example: a 17- or 19-element array throws, while an 18-element one is
                    // copied.
                    if (values.length != 18) {
                        throw SharedHelpers.throwIllegalArgumentException(decode(0, 75, -5648));
                    }
                    int[] target = this.intArrayValue;
                    if (target == null) {
                        target = new int[18];
                        this.intArrayValue = target;
                    }
                    System.arraycopy(values, 0, target, 0, 18);
                    return;
                }
                this.intArrayValue = null;
                return;
            case 12:
                this.floatC = (Float) obj;
                return;
            case 13:
                this.booleanValue = (Boolean) obj;
                return;
            // Index 14, and any index not matched above, writes `intB`.
            default:
                this.intB = (Integer) obj;
                return;
        }
    }

    private static String decode(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the stored references directly, including the internal arrays for indices 10 and 11,
     * which callers can therefore mutate.
     */
    public Object get(ValueKey key) {
        switch (key.index) {
            case 0:
                return this.floatArrayValue;
            case 1:
                return this.pairValue;
            case 2:
                return this.longB;
            case 3:
                return this.floatB;
            case 4:
                return this.longA;
            case 5:
                return this.longC;
            case 6:
                return this.intC;
            case 7:
                return this.floatA;
            case 8:
                return this.intA;
            case 9:
                return this.intD;
            case 10:
                return this.matrixValue;
            case 11:
                return this.intArrayValue;
            case 12:
                return this.floatC;
            case 13:
                return this.booleanValue;
            default:
                return this.intB;
        }
    }

    /**
     * The int argument is ignored; it behaves like the no-arg constructor.
     */
    public KeyedValues(int i) {
    }
}
