/*
 * Presents a MenuModel as a plain list. MenuItemsAdapter supplies rows for an ExpandedMenuView,
 * item clicks go to the menu's performItemAction, and submenus open as a SubMenuDialog. Callers
 * provide the menu through initForMenu and the callback through setCallback. The adapter, inflater
 * and menuView fields are public and are not assigned in this class. The view hierarchy state is
 * saved into a Bundle and read back from one.
 */
package app.media;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public class ExpandedMenuPresenter implements MenuViewPresenter, AdapterView.OnItemClickListener {
    /**
     * Holds two encoded keys: indices 0 to 16 are read by onRestoreInstanceState and indices 17 to
     * 33 by onSaveInstanceState, and each call uses its own XOR key.
     */
    private static short[] encodedStrings = new short[]{4156, 4147, 4153, 4143, 4146, 4148, 4153, 4199, 4144, 4152, 4147, 4136, 4199, 4145, 4148, 4142, 4137, 9062, 9065, 9059, 9077, 9064, 9070, 9059, 9021, 9066, 9058, 9065, 9074, 9021, 9067, 9070, 9076, 9075,};
    public MenuItemsAdapter adapter;
    public Context context;
    public LayoutInflater inflater;
    public PresenterCallback callback;
    public MenuModel menu;
    public ExpandedMenuView menuView;

    // XOR-decodes encodedStrings[offset, length) with the given key.
    private static String decodeString(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Expanding, collapsing and action-item flagging are not supported here; each returns false to
     * report that nothing was handled.
     */
    @Override // app.media.MenuViewPresenter
    public boolean collapseItem(MenuEntry item) {
        return false;
    }

    @Override // app.media.MenuViewPresenter
    public boolean expandItem(MenuEntry item) {
        return false;
    }

    @Override // app.media.MenuViewPresenter
    public boolean flagActionItems() {
        return false;
    }

    @Override // app.media.MenuViewPresenter
    public void initForMenu(Context context, MenuModel it) {
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        // menu is assigned whatever the context branch did, and a non-null adapter is then
        // notified so the list redraws for the new model.
        this.menu = it;
        MenuItemsAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override // app.media.MenuViewPresenter
    public void onCloseMenu(MenuModel menu, boolean it) {
        PresenterCallback callback = this.callback;
        if (callback != null) {
            callback.onCloseMenu(menu, it);
        }
    }

    @Override // app.media.MenuViewPresenter
    public void onRestoreInstanceState(Parcelable state) {
        // state must be a Bundle, such as the one onSaveInstanceState returns, or the cast throws
        // ClassCastException; if the array is missing, the view is left untouched.
        SparseArray it = ((Bundle) state).getSparseParcelableArray(decodeString(0, 17, 4189));
        if (it != null) {
            this.menuView.restoreHierarchyState(it);
        }
    }

    @Override // app.media.MenuViewPresenter
    public Parcelable onSaveInstanceState() {
        // With no view there is nothing to save, so null is returned instead of an empty Bundle.
        if (this.menuView == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        SparseArray<Parcelable> sparseArray = new SparseArray<>();
        ExpandedMenuView expandedMenuView = this.menuView;
        if (expandedMenuView != null) {
            expandedMenuView.saveHierarchyState(sparseArray);
        }
        // The array is stored even when the view saved nothing into it.
        bundle.putSparseParcelableArray(decodeString(17, 34, 8967), sparseArray);
        return bundle;
    }

    @Override // app.media.MenuViewPresenter
    public boolean onSubMenuSelected(SubMenuModel it) {
        // A submenu with no visible items is declined with false. Otherwise a dialog is shown and
        // the callback, if set, is told that the submenu opened.
        if (!((MenuModel) it).hasVisibleItems()) {
            return false;
        }
        new SubMenuDialog(it).show();
        PresenterCallback callback = this.callback;
        if (callback != null) {
            callback.onOpenSubMenu(it);
        }
        return true;
    }

    @Override // app.media.MenuViewPresenter
    public void setCallback(PresenterCallback callback) {
        this.callback = callback;
    }

    @Override // app.media.MenuViewPresenter
    public void updateMenuView(boolean it) {
        MenuItemsAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override // app.media.MenuViewPresenter
    public int getId() {
        return 0;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Position i maps straight to the adapter's item, which is passed to the menu together
        // with this presenter and flag 0.
        this.menu.performItemAction(this.adapter.getItem(i), this, 0);
    }
}
