/*
 * Function0 that wraps a single value in Parameters.of on each invoke, with selector choosing the
 * value. For 2 the value is source itself; otherwise it is the result of source.c for a decoded
 * key, with one key each for 0, for 1 and for any other selector.
 */
package garteto.animation;

import androidx.lifecycle.y;

import kotlin.jvm.functions.Function0;

import garteto.parameters.Parameters;

public final class ParametersProvider implements Function0 {
    public final int selector;
    public final y source;

    private static String decode(int offset, int count, int mask) {
        char[] buffer = new char[count - offset];
        int index = 0;
        while (index < count - offset) {
            buffer[index] = (char) (ENCODED[offset + index] ^ mask);
            index++;
        }
        return new String(buffer);
    }

    public ParametersProvider(y source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    private static short[] ENCODED = {19961, 19905, 19946, 19905, 19964, 19905, 19957, 17855, 17832, 17825, 17828, 17834, 17829, 17849, 17810, 17831, 17854, 17826, 17827, 17810, 17830, 17832, 17844, 24199, 24208, 24209, 24234, 24208, 24204, 24208, 24234, 24223, 24198, 24218, 24219, 24234, 24222, 24208, 24204};

    @Override
    public final Object invoke() {
        y owner = source;
        switch (selector) {
            default: {
                // Negative and out-of-range selectors land here and use entries 0 to 7, a 7-char
                // key.
                return Parameters.of(new Object[]{owner.c(decode(0, 7, 19870))});
            }
            case 1: {
                return Parameters.of(new Object[]{owner.c(decode(7, 23, 17869))});
            }
            case 2: {
                return Parameters.of(new Object[]{owner});
            }
            case 0: {
                return Parameters.of(new Object[]{owner.c(decode(23, 39, 24309))});
            }
        }
    }
}
