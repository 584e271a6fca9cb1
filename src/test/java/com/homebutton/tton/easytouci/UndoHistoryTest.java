package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UndoHistoryTest {
    @Test
    public void undoingTheLastRemovalLeavesAChange() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Undo and redo effects");
        Screens.type(screen, null, "glow, blur, -blur, -glow, undo");
        assertEquals("Step 3 of 4\nHas changes: true", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }

    @Test
    public void replaysTheSavedSettingsOfAStep() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Replay a saved history step");
        Screens.type(screen, null, "{\"type\":\"smooth\",\"effect_value\":40,\"color\":\"#ff8800\"}");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.contains("40") && result.contains("#ff8800") && result.contains("smooth"));
    }
}
