package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyArgsCall extends Lambda implements Function0 {
    private static short[] encoded = {21704, 21731, 21738, 21733, 21733, 21742, 21735, 21675, 21736, 21735, 21732, 21752,
            21742, 21743};
    public static final EmptyArgsCall INSTANCE = new EmptyArgsCall();

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public EmptyArgsCall() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The message is logged with an empty argument array. The call returns kotlin.Unit.INSTANCE to
        // fit the no-argument callback shape.
        Object[] args = ExceptionFactory2.emptyArray();
        DebugLogger.logDebug(decode(0, 14, 21643), args);
        return kotlin.Unit.INSTANCE;
    }
}
