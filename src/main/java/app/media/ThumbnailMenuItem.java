/*
 * A menu entry with the fixed id 5. Its name and description are masked strings, while its icon
 * and title come from fixed resource ids through the given Context. The constructor gets three
 * services from ServiceLocator by numeric key and, together with the main event queue, passes them
 * with host and listener to BaseMenuItem.
 */
package app.media;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ThumbnailMenuItem extends BaseMenuItem {
    private static short[] ENCODED = {-1118, -1106, -1108, -1041, -1113, -1120, -1118, -1116, -1117, -1106, -1106, -1110, -1041, -1102, -1099, -1106, -1101, -1112, -1116, -1102, -1041, -1152, -1147, -1147, -1122, -1131, -1138, -1122, -1134, -1131, -1138, -1133, -1128, -6027, -6023, -6021, -6088, -6032, -6025, -6027, -6029, -6028, -6023, -6023, -6019, -6088, -6019, -6025, -6046, -6025, -6024, -6025};

    // Decodes an XOR-masked string from ENCODED.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public String getName() {
        return decode(0, 33, -1087);
    }

    public String getDescription() {
        return decode(33, 52, -6122);
    }

    public Drawable getIcon(Context context) {
        // Rejects a null context before the drawable lookup. getTitle does the same before its
        // string lookup.
        CoreUtils.checkNotNull(context, 0);
        return Drawables.get(context, 2131233861);
    }

    public String getTitle(Context context) {
        CoreUtils.checkNotNull(context, 0);
        return CoreUtils.getString(context, 2131897051);
    }

    public int getId() {
        // Fixed id for this entry; SecondaryMenuItem uses 0.
        return 5;
    }

    public ThumbnailMenuItem(MenuHost host, MenuListener listener) {
        super((MenuServices) ServiceLocator.get(33197), (ResultDispatcher) ServiceLocator.get(33191), (MenuSettings) ServiceLocator.get(32817), host, listener, CommonUtils.getMainEventQueue());
        // This runs after the super call, so host and listener have already gone to BaseMenuItem
        // by the time a null one is rejected here.
        CoreUtils.checkAllNotNull(host, listener);
    }
}
