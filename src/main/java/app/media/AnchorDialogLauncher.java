/*
 * Opens a dialog tied to a stored anchor handle whenever it is invoked. It builds a centered
 * DefaultSetting from a decoded text, a fixed number and three flags, then passes that setting and
 * the handle to the host's two-argument invoker. The view argument is never read.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AnchorDialogLauncher extends Lambda implements Function1 {
    private static short[] ENCODED = {17812, 17820, 17805, 17816, 17830, 17816, 17808, 17830, 17820, 17821, 17808, 17805,
            17830, 17814, 17801, 17805, 17808, 17814, 17815, 17830, 17812, 17814, 17803, 17820, 17830, 17819, 17804,
            17805, 17805, 17814, 17815};
    public final DialogHost host;
    public final NamedRef anchorHandle;

    // Decodes ENCODED[start, end) with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public AnchorDialogLauncher(DialogHost host, NamedRef handle) {
        super(1);
        this.host = host;
        this.anchorHandle = handle;
    }

    @Override
    public Object invoke(Object viewObj) {
        // The invoker is read from the host on each call rather than at construction, so a host
        // that replaces its invoker later is still honored.
        Function2 launcher = this.host.invoker;
        TextAlignment align = TextAlignment.CENTER;
        // The range 0 to 31 covers the whole ENCODED array, and the text is decoded again on every
        // invoke.
        DefaultSetting setting = new DefaultSetting(align, decode(0, 31, 17913), null, 2131900503, false, true, true);
        launcher.invoke(setting, this.anchorHandle);
        return kotlin.Unit.INSTANCE;
    }
}
