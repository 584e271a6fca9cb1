/*
 * Selects a fixed behaviour by kind. Kind 0 puts zero under two keys decoded from DATA, kind 1
 * returns a new list, and kind 6 hands the argument to ArgIntPusher.process. Kind 7 returns the
 * argument unchanged, and every other kind does nothing and returns kotlin.Unit.INSTANCE.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public class DefaultMapFiller implements FunctionMarker, Function1<Object, Object> {
    private static short[] DATA = {23019, 23024, 23016, 22988, 23025, 23008, 23016, 23030, 22984, 23018, 23024, 23019, 23025, 23008, 23009, 21716, 21711, 21719, 21747, 21710, 21727, 21719, 21705, 21743, 21716, 21719, 21717, 21711, 21716, 21710, 21727, 21726};
    public final int kind;

    public DefaultMapFiller(int i) {
        this.kind = i;
    }

    // Decodes the slice [start, end) of DATA with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (key ^ DATA[start + i]);
        }
        return new String(chars);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires a Map argument; both zeros are stored as boxed Integers.
                Map map = (Map) obj;
                map.put(decode(0, 15, 22917), 0);
                map.put(decode(15, 32, 21690), 0);
                break;
            case 1:
                // Ignores the argument and returns a fresh list instead of kotlin.Unit.INSTANCE.
                return StringBuilders.newList();
            case 6:
                ArgIntPusher.process(obj);
                break;
            case 7:
                // Acts as an identity function: invoke(x) returns that same x.
                return obj;
            default:
                return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
