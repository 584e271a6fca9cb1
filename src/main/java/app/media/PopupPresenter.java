package app.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

import com.homebutton.tton.easytouci.R;

/**
 * A menu shown in a list popup under its anchor view: a tap on an item runs it and closes the popup, and closing
 * tells the callback and the dismiss listener. How a submenu opens is the kind's own (openSubMenu).
 */
public abstract class PopupPresenter implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    public final Context context;
    public final int styleAttr;
    public final int styleRes;
    public final boolean isRtl;
    public MenuBuilder menu;
    public View anchorView;
    public MenuPresenter.Callback callback;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean overlapAnchor;
    public boolean showTitle;
    public int gravity;
    public MenuPopupWindow window;

    public PopupPresenter(Context context, View anchorView, MenuBuilder menu, int styleAttr, int styleRes, boolean isRtl) {
        this.context = context;
        this.anchorView = anchorView;
        this.menu = menu;
        this.styleAttr = styleAttr;
        this.styleRes = styleRes;
        this.isRtl = isRtl;
    }

    /** Opens a submenu of this popup's menu. */
    public abstract void openSubMenu(SubMenuBuilder subMenu);

    public void setAdapter(MenuBuilder menu) {
        this.menu = menu;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    public void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowing() {
        return this.window != null && this.window.isShowing();
    }

    /** Shows the menu's items in a list popup as wide as its widest item, below the anchor or over it. */
    public void show() {
        if (isShowing()) {
            return;
        }
        MenuPopupWindow window = new MenuPopupWindow(this.context, null, this.styleAttr, this.styleRes);
        MenuAdapter adapter = new MenuAdapter(this.menu, LayoutInflater.from(this.context), false, R.layout.abc_popup_menu_item_layout);
        window.setAdapter(adapter);
        window.setModal(true);
        window.setOnItemClickListener(this);
        window.setOnDismissListener(this);
        window.setAnchorView(this.anchorView);
        window.setDropDownGravity(this.gravity);
        window.setContentWidth(measureWidth(adapter));
        if (this.overlapAnchor) {
            window.setVerticalOffset(-this.anchorView.getHeight());
        }
        this.window = window;
        window.show();
        CharSequence title = this.menu.getHeaderTitle();
        if (this.showTitle && title != null && window.getListView() != null) {
            TextView header = new TextView(this.context);
            header.setText(title);
            header.setEnabled(false);
            window.getListView().addHeaderView(header, null, false);
            window.show();
        }
    }

    public int measureWidth(ListAdapter adapter) {
        FrameLayout parent = new FrameLayout(this.context);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int width = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, parent);
            item.measure(unspecified, unspecified);
            width = Math.max(width, item.getMeasuredWidth());
        }
        return width;
    }

    public void dismiss() {
        if (isShowing()) {
            this.window.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuItemImpl item = (MenuItemImpl) parent.getAdapter().getItem(position);
        if (item.hasSubMenu()) {
            openSubMenu((SubMenuBuilder) item.getSubMenu());
            return;
        }
        this.menu.performItemAction(item, 0);
        dismiss();
    }

    @Override
    public void onDismiss() {
        this.window = null;
        if (this.callback != null) {
            this.callback.onCloseMenu(this.menu, true);
        }
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }
}
