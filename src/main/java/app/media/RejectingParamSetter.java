/*
 * Rejects a parameter entry instead of applying it: the key and value are read, but the manager is
 * never called. Inside the try, NullChecks.failWith is called with a decoded message; if that call
 * returns, an exception built from a second decoded string is thrown. Either exception is caught
 * and rebuilt through SubFilterApplier.buildErrorMessage with a third decoded prefix and the name.
 * Invoke therefore never returns normally.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RejectingParamSetter extends Lambda implements Function1 {
    private static short[] ENCODED = {18254, 18264, 18249, 18297, 18268, 18249, 18268, 18297, 18255, 18260, 18251, 18264,
            18259, 18299, 18260, 18257, 18249, 18264, 18255, 18292, 18259, 18253, 18248, 18249, 18285, 18268, 18249,
            18261, 18205, 18255, 18264, 18252, 18248, 18260, 18255, 18264, 18254, 18205, 18270, 18255, 18264, 18268,
            18249, 18260, 18259, 18266, 18205, 18299, 18260, 18257, 18249, 18264, 18255, 18288, 18268, 18259, 18268,
            18266, 18264, 18255, 18292, 18256, 18253, 18257, 18205, 18250, 18260, 18249, 18261, 18205, 18256, 18281,
            18264, 18245, 18249, 18248, 18255, 18264, 18289, 18258, 18268, 18265, 18264, 18255, 25745, 25747, 25730,
            25762, 25747, 25742, 25730, 25731, 25732, 25747, 25786, 25753, 25751, 25746, 25747, 25732, 25761, 25747,
            25751, 25757, 25766, 25730, 25732, 23471, 23481, 23464, 23432, 23481, 23460, 23464, 23465, 23470, 23481,
            23445, 23474, 23468, 23465, 23464, 23436, 23485, 23464, 23476, 23540, 23541, 23548, 23482, 23485, 23477,
            23472, 23481, 23480, 23549, 23548, 23450, 23477, 23472, 23464, 23481, 23470, 23526, 23548};
    public final FilterRenderer manager;
    public final SubFilterApplier outer;

    // Decodes ENCODED[start, end) with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public RejectingParamSetter(FilterRenderer manager, SubFilterApplier outer) {
        super(1);
        this.manager = manager;
        this.outer = outer;
    }

    @Override
    public Object invoke(Object entryObj) {
        Map.Entry entry = (Map.Entry) entryObj;
        // The name is taken before the try so the wrapped error can still report which parameter
        // was rejected.
        String name = AndroidUtils.getEntryKey(entry);
        entry.getValue();
        try {
            NullChecks.failWith(null, decode(0, 84, 18237));
            // This throw guarantees that the catch block runs even if failWith returns without
            // throwing.
            throw SharedHelpers.createException(decode(84, 107, 25846));
        } catch (Exception e) {
            StringBuilder sb = SharedHelpers.newBuilder()
                    .append(decode(107, 145, 23516));
            // Every path through this method ends in this throw, or in an Error escaping from the
            // try.
            throw SubFilterApplier.buildErrorMessage(this.outer, name, sb, e);
        }
    }
}
