package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatDialogTest {
    @Test
    public void showsTheMessageInADialog() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Show a chat dialog");
        Screens.type(screen, "Message", "see you soon");
        assertEquals("Dialog shown", Screens.texts(Screens.tap(screen, "Run")).get(3));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("see you soon", shadowOf(dialog).getMessage().toString());
    }
}
