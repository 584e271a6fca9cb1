package app.media;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.SubMenuBuilder;

/** A popup menu for large screens: a submenu opens beside the menu, which stays open. */
public final class CascadingPopup extends PopupPresenter {
    public CascadingPopup(Context context, View anchorView, int styleAttr, int styleRes, boolean isRtl) {
        super(context, anchorView, null, styleAttr, styleRes, isRtl);
    }

    @Override
    public void openSubMenu(SubMenuBuilder subMenu) {
        CascadingPopup popup = new CascadingPopup(this.context, this.anchorView, this.styleAttr, this.styleRes, this.isRtl);
        popup.menu = subMenu;
        popup.setCallback(this.callback);
        popup.setShowTitle(true);
        if (this.callback != null) {
            this.callback.onOpenSubMenu(subMenu);
        }
        popup.show();
        if (popup.window != null && this.window != null) {
            // Beside the menu: to its left for right-to-left layouts, else to its right.
            popup.window.setHorizontalOffset(this.isRtl ? -popup.window.getWidth() : this.window.getWidth());
            popup.window.show();
        }
    }
}
