/*
 * Builds an argument object on each call: invoke passes one of two decoded keys to c on the held
 * source and wraps the returned value, as the only element of a one-element array, with
 * ArgsFactory.create. The mode is final, so every call on one instance uses the same key.
 */
package garteto.smooth;

import androidx.lifecycle.y;

import kotlin.jvm.functions.Function0;

import garteto.parameters.ArgsFactory;

public final class LifecycleValueFunction implements Function0 {
    /**
     * One table holds both keys: entries 19 to 41 are decoded with 21925 for mode 0, and entries 0
     * to 19 with 20723 for every other mode.
     */
    private static short[] encoded = {20635, 20626, 20634, 20609, 20652, 20624, 20636, 20639, 20636, 20609, 20652, 20633,
            20608, 20636, 20637, 20652, 20632, 20630, 20618, 21974, 21960, 21962, 21962, 21969, 21965, 22010, 21956,
            21958, 21969, 21964, 21962, 21963, 22010, 21967, 21974, 21962, 21963, 22010, 21966, 21952, 21980};
    public final int mode;
    public final y source;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public LifecycleValueFunction(y source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    // mode selects which stored value is passed on
    @Override
    public final Object invoke() {
        y source = this.source;
        switch (this.mode) {
            case 0:
                return ArgsFactory.create(new Object[]{source.c(decode(19, 41, 21925))});
            default:
                // Any mode except 0, negative values included, takes this branch.
                return ArgsFactory.create(new Object[]{source.c(decode(0, 19, 20723))});
        }
    }
}
