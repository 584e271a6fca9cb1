package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
    @Test
    public void picksTheColourOfTheCellTapped() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Pick a colour from a palette");
        RecyclerView grid = find(screen.getWindow().getDecorView());
        assertEquals(10, grid.getChildCount());
        grid.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("Picked: #43A047, colour 4 of 10"));
        assertTrue(grid.getChildAt(3).isSelected());
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
