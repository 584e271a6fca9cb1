/*
 * A shared two-argument callback whose invoke always fails: it throws the stubError built from a
 * decoded message, without reading its arguments.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThrowingAction extends Lambda implements Function2 {
    public static final ThrowingAction INSTANCE= new ThrowingAction();
    public ThrowingAction() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Neither p1 nor p2 is checked, so the throw happens for any input, including nulls.
        throw StringBuilders.stubError(decode(0, 10, 16940));
    }
    private static short[] encoded = { (short) 16971, (short) 16969, (short) 16984, (short) 17020, (short) 16969, (short) 16962, (short) 16973, (short) 16960, (short) 16984, (short) 16981 };

    /**
     * XOR decoder over encoded entries n up to n2 exclusive, with key n3.
     */
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(ThrowingAction.encoded[n + i] ^ n3);
        }
        return new String(array);
    }
}
