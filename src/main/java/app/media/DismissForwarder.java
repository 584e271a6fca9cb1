package app.media;

import android.widget.PopupWindow;

/** Hands a popup's dismissal on to the PopupMenuHelper that showed it. */
public final class DismissForwarder implements PopupWindow.OnDismissListener {
    public final PopupMenuHelper helper;

    public DismissForwarder(PopupMenuHelper helper, int i) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        this.helper.onPopupDismissed();
    }
}
