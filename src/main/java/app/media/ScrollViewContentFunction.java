/*
 * Returns the ScrollContent stored in field A04 of the LithoScrollView it receives. First the view
 * is checked as parameter 0 with SharedChecks.checkParameter, then the content is passed to
 * SharedChecks.checkNotNull with a message decoded from ENCODED. Only after both checks is the
 * content returned.
 */
package app.media;

import com.facebook.litho.widget.LithoScrollView;
import kotlin.jvm.internal.Lambda;

public final class ScrollViewContentFunction extends Lambda implements ErrorCallback2 {
    public static final ScrollViewContentFunction INSTANCE;
    private static short[] ENCODED = {18362, 18337, 18360, 18360, 18420, 18359, 18357, 18362, 18362, 18363, 18336, 18420, 18358, 18353, 18420, 18359, 18357, 18343, 18336, 18420, 18336, 18363, 18420, 18362, 18363, 18362, 18425, 18362, 18337, 18360, 18360, 18420, 18336, 18349, 18340, 18353, 18420, 18359, 18363, 18361, 18426, 18354, 18357, 18359, 18353, 18358, 18363, 18363, 18367, 18426, 18360, 18365, 18336, 18364, 18363, 18426, 18328, 18365, 18336, 18364, 18363, 18310, 18353, 18362, 18352, 18353, 18342, 18304, 18342, 18353, 18353, 18306, 18365, 18353, 18339};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ScrollViewContentFunction.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public ScrollViewContentFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        final LithoScrollView lithoScrollView = (LithoScrollView)o;
        // The view is checked before its field is read.
        SharedChecks.checkParameter(lithoScrollView, 0);
        final ScrollContent content = lithoScrollView.A04;
        // The 75-character message is decoded from all of ENCODED as an argument, so it is built
        // on every call even when the content is not null.
        SharedChecks.checkNotNull(content, decode(0, 75, 18388));
        // The content is returned as it is, so the caller shares the object the view holds.
        return content;
    }

    static {
        INSTANCE = new ScrollViewContentFunction();
    }
}
