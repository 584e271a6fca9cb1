/*
 * Builds one popup presenter on demand and caches it until the popup is dismissed. createPopup
 * chooses a cascading presenter when the smaller side of the display's real size reaches a
 * dimension resource, and a standard presenter otherwise. It then copies the adapter, anchor,
 * callback, overlap flag and gravity into the presenter. showPopup needs an anchor to create and
 * show the popup. onPopupDismissed drops the cache and forwards the event, so settings changed
 * while a popup exists only take effect on the next creation.
 */
package app.media;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import com.homebutton.tton.easytouci.R;

/**
 * Creates, shows and dismisses a popup anchored to a view.
 */
public class PopupMenuHelper {
	/**
	 * Encoded system service name, decoded when the popup is first created.
	 */
	private static short[] encoded = {-6344, -6362, -6367, -6357, -6368, -6344};

	@NonNull
	public final Context context;

	public final MenuBuilder adapter;

	public View anchorView;

	public final boolean isRtl;

	public MenuPresenter.Callback callback;

	public final int styleAttr;

	public final int styleRes;

	public boolean overlapAnchor;

	// The gravity used for popup positioning.
	public int gravity = Gravity.START;

	public PopupWindow.OnDismissListener dismissListener;

	public PopupPresenter popup;

	@NonNull
	public final PopupWindow.OnDismissListener internalDismissListener = new DismissForwarder(this, 0);

	// XOR-decodes a slice of the encoded table.
	private static String decodeString(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encoded[start + offset] ^ key);
		}
		return new String(chars);
	}

	public PopupMenuHelper(@NonNull Context context, View anchor, @Nullable MenuBuilder adapter, boolean isRtl) {
		// Uses a fixed style attribute id and style resource 0.
		this(context, anchor, adapter, 2130968621, 0, isRtl);
	}

	public PopupMenuHelper(@NonNull Context context, View anchor, @Nullable MenuBuilder adapter, int styleAttr, int styleRes, boolean isRtl) {
		this.context = context;
		this.adapter = adapter;
		this.anchorView = anchor;
		this.isRtl = isRtl;
		this.styleAttr = styleAttr;
		this.styleRes = styleRes;
	}

	public static void fillRealSize(Point size, Display display) {
		display.getRealSize(size);
	}

	@NonNull
	public PopupPresenter createPopup() {
		var popup = this.popup;

		if (null == popup) {
			// The decoded service name is expected to yield a WindowManager, because the result is
			// cast to one.
			var display = ((WindowManager) context.getSystemService(decodeString(0, 6, -6321))).getDefaultDisplay();
			var smallestWidth = new Point();
			fillRealSize(smallestWidth, display);

			// For example, a real size of 1080x2400 compares 1080 with the dimension; the
			// cascading presenter gets the adapter only through setAdapter below.
			if (Math.min(smallestWidth.x, smallestWidth.y) >= context.getResources().getDimensionPixelSize(R.drawable.$mtrl_checkbox_button_icon_indeterminate_unchecked__2)) {
				popup = new CascadingPopup(this.context, this.anchorView, this.styleAttr, this.styleRes, this.isRtl);
			} else {
				popup = new StandardPopup(this.context, this.anchorView, this.adapter, this.styleAttr, this.styleRes, this.isRtl);
			}

			popup.setAdapter(this.adapter);
			popup.setOnDismissListener(this.internalDismissListener);
			popup.setAnchorView(this.anchorView);
			popup.setCallback(this.callback);
			popup.setOverlapAnchor(this.overlapAnchor);
			popup.setGravity(this.gravity);
			// Caching here makes later calls return the same presenter until onPopupDismissed
			// clears it.
			this.popup = popup;
		}

		return popup;
	}

	public void dismiss() {
		if (null != this.popup && this.popup.isShowing()) {
			this.popup.dismiss();
		}
	}

	public void onPopupDismissed() {
		this.popup = null;

		if (null != this.dismissListener) {
			this.dismissListener.onDismiss();
		}
	}

	public boolean showPopup() {
		// A popup that is already showing counts as success and is not shown again.
		if (!(null != this.popup && this.popup.isShowing())) {

			if (null != this.anchorView) {
				var popup = this.createPopup();
				popup.setShowTitle(false);
				popup.show();
			} else {
				// false only when no popup is showing and there is no anchor to build one against.
				return false;
			}
		}

		return true;
	}
}
