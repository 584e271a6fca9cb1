package app.media;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

/** A popup menu for small screens: a submenu takes the place of the menu, under the same anchor. */
public final class StandardPopup extends PopupPresenter {
    public StandardPopup(Context context, View anchorView, MenuBuilder menu, int styleAttr, int styleRes, boolean isRtl) {
        super(context, anchorView, menu, styleAttr, styleRes, isRtl);
    }

    @Override
    public void openSubMenu(SubMenuBuilder subMenu) {
        StandardPopup popup = new StandardPopup(this.context, this.anchorView, null, this.styleAttr, this.styleRes, this.isRtl);
        popup.menu = subMenu;
        popup.setGravity(this.gravity);
        popup.setShowTitle(true);
        MenuPresenter.Callback callback = this.callback;
        if (callback != null) {
            callback.onOpenSubMenu(subMenu);
        }
        // The menu closes without telling the callback, which the submenu's popup now holds.
        this.callback = null;
        dismiss();
        popup.setCallback(callback);
        popup.show();
    }
}
