/*
 * Checks that the argument is not null using a message decoded from ENCODED, casts it to
 * CellModel, and returns JsonFactory.create applied to its getValue().
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ValueUnwrapFunction extends Lambda implements ErrorCallback2 {
    public static final ValueUnwrapFunction INSTANCE;
    private static short[] ENCODED = {26223, 26228, 26221, 26221, 26145, 26210, 26208, 26223, 26223, 26222, 26229, 26145, 26211, 26212, 26145, 26210, 26208, 26226, 26229, 26145, 26229, 26222, 26145, 26223, 26222, 26223, 26156, 26223, 26228, 26221, 26221, 26145, 26229, 26232, 26225, 26212, 26145, 26208, 26223, 26213, 26227, 26222, 26216, 26213, 26233, 26159, 26210, 26222, 26220, 26225, 26222, 26226, 26212, 26159, 26228, 26216, 26159, 26223, 26222, 26213, 26212, 26159, 26190, 26230, 26223, 26212, 26227, 26194, 26210, 26222, 26225, 26212};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ValueUnwrapFunction.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public ValueUnwrapFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        // The 72-character message is decoded before checkNotNull runs, so it is built on every
        // call whether or not o is null.
        SharedChecks.checkNotNull(o, decode(0, 72, 26113));
        // An argument that passes the null check but is not a CellModel throws ClassCastException
        // here, before JsonFactory is reached.
        return JsonFactory.create(((CellModel)o).getValue());
    }

    static {
        INSTANCE = new ValueUnwrapFunction();
    }
}
