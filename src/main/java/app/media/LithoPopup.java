/*
 * Builds a focusable PopupWindow that hosts a LithoView and places it relative to a mounted Litho
 * element. The content component is produced by errorCallback2 given the new popup, and the view
 * is measured against the screen size so the window can take its measured width and height. The
 * anchor is then located through namedRef.source: its handle's view must be a LithoView with a
 * mounted layout state whose transitions map holds the source. If found, PopupCallback receives
 * that view and entry; if the mounted state lacks the entry, a message naming the current
 * component and the ref is reported instead.
 */
package app.media;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;

import com.facebook.litho.LithoView;

import X.C5R;
import X.FjH;
import X.G4Y;
import kotlin.jvm.functions.Function0;

public abstract class LithoPopup {
    private static short[] $ = new short[]{-8074, -8083, -8076, -8076, -9133, -9103, -9090, -9090, -9089, -9116, -9168, -9098, -9095, -9090, -9100, -9168, -9103, -9168, -9101, -9089, -9091, -9120, -9089, -9090, -9099, -9090, -9116, -9168, -9113, -9095, -9116, -9096, -9168, -9096, -9103, -9090, -9100, -9092, -9099, -9168, -4372, -4424, -4445, -4372, -4423, -4417, -4439, -4372, -4435, -4417, -4372, -4435, -4446, -4433, -4444, -4445, -4418, -4382, -4410, -4465, -4445, -4447, -4420, -4445, -4446, -4439, -4446, -4424, -4362, -4372, -7304, -7331, -7360, -7332, -7333, -7328, -7333, -7333, -7336, -7360, -7331, -7356, -7305, -7333, -7334, -7360, -7354, -7333, -7336, -7336, -7343, -7354, -7410, -7299, -7334, -7358, -7339, -7336, -7331, -7344, -7300, -7339, -7334, -7344, -7336, -7343};

    // Decodes a string stored XOR-masked in the table above.
    private static String $(int i, int i2, int i3) {
        char[] charArray = new char[(i2 - i)];
        int i4 = 0;
        while (i4 < i2 - i) {
            charArray[i4] = (char) (i3 ^ $[i + i4]);
            i4++;
        }
        return new String(charArray);
    }

    public static final void showPopup(FjH componentContext, NamedRef namedRef, Function0 callback7, ErrorCallback2 errorCallback2, int i, int i2, int i3) {
        // namedRef and callback7 are checked before any view or window is created.
        SharedChecks.checkArg(namedRef, 0);
        SharedChecks.checkArg(callback7, 6);
        LithoView lithoView = new LithoView(componentContext, null);
        PopupWindow popupWindow = new PopupWindow((View) lithoView);
        // The component factory receives the popup itself, so the content can act on the window it
        // lives in.
        G4Y component = (G4Y) errorCallback2.invoke(popupWindow);
        lithoView.setComponent(component);
        DisplayMetrics displayMetrics = ArrayFill.getDisplayMetrics(componentContext.A09);
        int defaultMode = MeasureDefaults.DEFAULT_MODE;
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the content may be narrower than the screen
        // but never wider.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, Integer.MIN_VALUE);
        // Measuring must happen before the size calls below, since they read the measured width
        // and height; the height is bounded by the screen height in the same AT_MOST mode.
        Errors.measure((View) lithoView, displayMetrics.heightPixels, Integer.MIN_VALUE, makeMeasureSpec);
        popupWindow.setWidth(((View) lithoView).getMeasuredWidth());
        popupWindow.setHeight(((View) lithoView).getMeasuredHeight());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the popup does not interact with the
        // soft keyboard.
        popupWindow.setInputMethodMode(2);
        // callback7 is wrapped so it runs when the popup is dismissed.
        popupWindow.setOnDismissListener(new DismissListener(callback7, 0));
        popupWindow.setElevation(0.0f);
        ResultFactory resultFactory = namedRef.source;
        // The three int arguments travel with the popup and ref into the callback that shows it
        // once the anchor is found.
        PopupCallback popupCallback = new PopupCallback(popupWindow, namedRef, i, i2, i3);
        SharedChecks.checkArg(resultFactory, 1);
        ResultHandle resultHandle = resultFactory.handle;
        // With no handle, no LithoView or no mounted layout, the method returns without showing
        // the popup or reporting anything.
        if (resultHandle != null) {
            View view = resultHandle.getView();
            // The instanceof test alone already rejects null.
            if (view != null && (view instanceof LithoView)) {
                LithoView lithoView2 = (LithoView) view;
                LayoutResolver mountedLayoutState = lithoView2.getMountedLayoutState();
                if (mountedLayoutState != null) {
                    IntegrityCheck.verifyIntegrity();
                    // The source is the key into the mounted layout's transitions map; a hit means
                    // the anchored element is mounted in this view.
                    Object obj = mountedLayoutState.transitions.get(resultFactory);
                    if (obj != null) {
                        popupCallback.invoke(lithoView2, obj);
                        return;
                    }
                    G4Y currentComponent = componentContext.A00;
                    String str;
                    // When there is no current component or its name is null, a fixed
                    // four-character fallback from the table is used.
                    if (currentComponent == null || (str = currentComponent.A0D()) == null) {
                        str = $(0, 4, -8168);
                    }
                    Integer num = SharedConstants.VALUE_2;
                    StringBuilder append = SharedHelpers.newBuilder().append($(4, 40, -9200));
                    append.append(resultFactory);
                    // This report path ends the method without showing the popup.
                    C5R.A00(num, $(70, 106, -7372), SharedHelpers.format($(40, 70, -4404), str, append));
                }
            }
        }
    }
}
