package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTest {
    @Test
    public void showsTheErrorAndTriesAgainOnRetry() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Show an error with retry");
        Screens.type(screen, null, "Could not apply; The server did not answer");
        assertEquals("Error dialog shown: true", Screens.texts(Screens.tap(screen, "Run")).get(3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<TextView> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) texts.add(view.getText().toString());
        assertEquals(List.of("Could not apply", "The server did not answer", "Retry", "Cancel"), texts);
        views.get(2).performClick();
        assertEquals("Trying again", ShadowToast.getTextOfLatestToast());
        assertEquals(false, dialog.isShowing());
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
