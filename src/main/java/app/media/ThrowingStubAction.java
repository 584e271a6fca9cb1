/*
 * A shared two-argument callback that never returns normally: invoke passes null to both argument
 * checks and then throws a stubError built from a decoded message.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThrowingStubAction extends Lambda implements Function2 {

    private static short[] encoded = {
            (short) 16504, (short) 16506, (short) 16491, (short) 16461, (short) 16506,
            (short) 16497, (short) 16507, (short) 16506, (short) 16493, (short) 16502,
            (short) 16497, (short) 16504, (short) 16464, (short) 16493, (short) 16507,
            (short) 16506, (short) 16493
    };

    /**
     * Takes encoded entries from start up to end exclusive, XOR-ing each with codePoint and
     * narrowing to char; decode(0, 17, 16415) uses the whole table.
     */
    private static String decode(int start, int end, int codePoint) {
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encoded[start + i] ^ codePoint);
        }
        return new String(chars);
    }

    public static final ThrowingStubAction INSTANCE = new ThrowingStubAction();

    public ThrowingStubAction() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Literal nulls are checked here, not p1 and p2, so the outcome does not depend on the
        // arguments; whether a check throws or returns, invoke ends in an exception.
        SharedChecks.requireNonNullArg(null, 0);
        SharedChecks.requireNonNullArg(null, 1);
        throw StringBuilders.stubError(
                decode(0, 17, 16415));
    }
}
