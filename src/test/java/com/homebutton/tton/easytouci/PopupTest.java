package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    @Test
    @SuppressWarnings("unchecked")
    public void showsThePopupWithoutHoldingTouchesOutsideIt() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Show a popup that lets touches through");
        Screens.type(screen, null, "Saved to your album");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.endsWith("(false)\nTouch modal: false"));
        // The popup's window, beside the screen's own.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<String> shown = new ArrayList<>();
        for (View root : (List<View>) windows.getClass().getMethod("getWindowViews").invoke(windows)) {
            if (root != screen.getWindow().getDecorView() && root.findViewById(android.R.id.content) == null) {
                shown.add(root instanceof ViewGroup ? ((TextView) ((ViewGroup) root).getChildAt(0)).getText().toString() : root.toString());
            }
        }
        assertEquals("[Saved to your album]", shown.toString());
    }
}
