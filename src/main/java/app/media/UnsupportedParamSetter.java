package app.media;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Setter for a value type the renderer is not given. Every call ends in an exception that names
 * the parameter, and the manager is never called.
 */
public final class UnsupportedParamSetter extends Lambda implements Function1 {
    private static short[] ENCODED = {21217, 21239, 21222, 21190, 21239, 21226, 21222, 21223, 21216, 21239, 21211, 21244,
            21218, 21223, 21222, 21186, 21235, 21222, 21242, 21170, 21216, 21239, 21219, 21223, 21243, 21216, 21239,
            21217, 21170, 21233, 21216, 21239, 21235, 21222, 21243, 21244, 21237, 21170, 21204, 21243, 21246, 21222,
            21239, 21216, 21215, 21235, 21244, 21235, 21237, 21239, 21216, 21211, 21247, 21218, 21246, 21170, 21221,
            21243, 21222, 21242, 21170, 21190, 21239, 21226, 21222, 21223, 21216, 21239, 21214, 21245, 21235, 21238,
            21239, 21216, 23084, 23086, 23103, 23071, 23086, 23091, 23103, 23102, 23097, 23086, 23047, 23076, 23082,
            23087, 23086, 23097, 23068, 23086, 23082, 23072, 23067, 23103, 23097, 23297, 23319, 23302, 23334, 23319,
            23306, 23302, 23303, 23296, 23319, 23355, 23324, 23298, 23303, 23302, 23330, 23315, 23302, 23322, 23386,
            23387, 23378, 23316, 23315, 23323, 23326, 23319, 23318, 23379, 23378, 23348, 23323, 23326, 23302, 23319,
            23296, 23368, 23378};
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

    public UnsupportedParamSetter(FilterRenderer manager, SubFilterApplier outer) {
        super(1);
        this.manager = manager;
        this.outer = outer;
    }

    @Override
    public Object invoke(Object entryObj) {
        Map.Entry entry = (Map.Entry) entryObj;
        String name = AndroidUtils.getEntryKey(entry);
        // The value is read, but the result is discarded and never reaches the renderer.
        entry.getValue();
        try {
            // The try block cannot complete normally: either failWith throws, or the exception
            // created on the next line is thrown.
            NullChecks.failWith(null, decode(0, 74, 21138));
            throw SharedHelpers.createException(decode(74, 97, 23115));
        } catch (Exception e) {
            StringBuilder sb = SharedHelpers.newBuilder()
                    .append(decode(97, 135, 23410));
            throw SubFilterApplier.buildErrorMessage(this.outer, name, sb, e);
        }
    }
}
