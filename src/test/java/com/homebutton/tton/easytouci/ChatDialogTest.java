package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatDialogTest {
    @Test
    public void showsTheMessageInADialog() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Show a chat dialog");
        Screens.type(screen, "Message", "see you soon");
        String shown = Screens.texts(Screens.tap(screen, "Run")).get(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("see you soon", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Dialog shows: see you soon", shown);
    }
}
