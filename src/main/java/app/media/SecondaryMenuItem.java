/*
 * A menu entry with the fixed id 0. Its name and description are masked strings, while its icon
 * and title come from fixed resource ids through the given Context. The constructor gets three
 * services from ServiceLocator by numeric key and, together with the main event queue, passes them
 * with host and listener to BaseMenuItem.
 */
package app.media;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class SecondaryMenuItem extends BaseMenuItem {
    private static short[] ENCODED = {-5606, -5610, -5612, -5545, -5616, -5609, -5622, -5619, -5608, -5602, -5621, -5608, -5612, -5545, -5622, -5615, -5608, -5621, -5604, -5545, -5576, -5571, -5571, -5594, -5587, -5578, -5594, -5590, -5587, -5578, -5589, -5600, -9451, -9447, -9445, -9384, -9441, -9448, -9467, -9470, -9449, -9455, -9468, -9449, -9445, -9384, -9449, -9448, -9454, -9468, -9447, -9441, -9454};

    // Decodes an XOR-masked string from ENCODED.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public String getName() {
        return decode(0, 32, -5511);
    }

    public String getDescription() {
        return decode(32, 53, -9354);
    }

    public Drawable getIcon(Context context) {
        // Rejects a null context before the resource lookup. getTitle does the same.
        CoreUtils.checkNotNull(context, 0);
        return Drawables.get(context, 2131233862);
    }

    public String getTitle(Context context) {
        CoreUtils.checkNotNull(context, 0);
        return CoreUtils.getString(context, 2131897057);
    }

    public int getId() {
        // Fixed id for this entry; ThumbnailMenuItem uses 5.
        return 0;
    }

    public SecondaryMenuItem(MenuHost host, MenuListener listener) {
        super((MenuServices) ServiceLocator.get(33197), (ResultDispatcher) ServiceLocator.get(33191), (MenuSettings) ServiceLocator.get(32817), host, listener, CommonUtils.getMainEventQueue());
        // This runs after the super call, so host and listener have already gone to BaseMenuItem
        // by the time a null one is rejected here.
        CoreUtils.checkAllNotNull(host, listener);
    }
}
