/*
 * Holds a brush parameter set and checks it in validate. After the base-class checks, a negative
 * size is rejected. For type 0 only, a positive amount needs a nonzero step, and the inherited
 * base parameter array must hold at least three entries. Each failure throws
 * IllegalArgumentException with a message decoded from its own slice of the static table.
 */
package garteto.params;

public final class BrushParams extends ParamsBase {
    /**
     * Three XOR-masked error messages stored back to back, each decoded from its own slice with
     * its own key.
     */
    private static short[] encoded = {9804, 9841, 9835, 9840, 9850, 9851, 9850, 9790, 9853, 9841, 9836, 9840, 9851, 9836,
            9837, 9790, 9833, 9847, 9834, 9846, 9841, 9835, 9834, 9790, 9849, 9855, 9838, 9790, 9855, 9836, 9851, 9790,
            9840, 9841, 9834, 9790, 9837, 9835, 9838, 9838, 9841, 9836, 9834, 9851, 9850, 9790, 9847, 9840, 9790, 9853,
            9841, 9840, 9834, 9847, 9849, 9835, 9841, 9835, 9837, 9790, 9847, 9840, 9850, 9851, 9834, 9851, 9836, 9843,
            9847, 9840, 9855, 9834, 9851, 9790, 9855, 9840, 9847, 9843, 9855, 9834, 9847, 9841, 9840, 9776, 2983, 2955,
            2954, 2960, 2957, 2947, 2961, 2955, 2961, 2967, 3012, 2957, 2954, 2944, 2945, 2960, 2945, 2966, 2953, 2957,
            2954, 2949, 2960, 2945, 3012, 2949, 2954, 2957, 2953, 2949, 2960, 2957, 2955, 2954, 3012, 2953, 2961, 2967,
            2960, 3012, 2950, 2945, 3012, 2961, 2967, 2945, 2944, 3012, 2963, 2957, 2960, 2956, 3012, 3031, 3012, 2955,
            2966, 3012, 2953, 2955, 2966, 2945, 3012, 2957, 2954, 2944, 2957, 2951, 2949, 2960, 2955, 2966, 3012, 2951,
            2955, 2952, 2955, 2966, 2967, 3018, 6999, 7024, 7019, 7028, 6948, 7021, 7018, 7008, 7021, 7015, 7013, 7024,
            7019, 7030, 6948, 7031, 7021, 7038, 7009, 6948, 7017, 7025, 7031, 7024, 6948, 7014, 7009, 6948, 6970, 6969,
            6948, 6964, 6954};
    public int size;
    public int type;
    public int flags;
    public boolean enabled;

    // Decodes the entries from start (inclusive) to end (exclusive) with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The class is final, so this protected constructor can only be called from within the same
     * package. It hands the base class null, null, 0, 0.
     */
    protected BrushParams() {
        super(null, null, 0, 0);
    }

    @Override
    public final void validate() {
        // Base checks run first, so their failures take precedence over the checks below.
        super.validate();

        // Size 0 passes, and -1 throws.
        if (size < 0) {
            throw new IllegalArgumentException(decode(164, 197, 6916));
        }

        // Any type other than 0 skips both of the following checks.
        if (type == 0) {
            // Amount 3 with step 0 throws, while amount 0 with step 0 passes.
            if (amount > 0 && step == 0) {
                throw new IllegalArgumentException(decode(0, 84, 9758));
            }
            // An array of length 2 throws, and length 3 or more passes.
            if (baseParams.length < 3) {
                throw new IllegalArgumentException(decode(84, 164, 3044));
            }
        }
    }
}
