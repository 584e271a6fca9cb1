package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import app.media.Flavor;
import app.media.FoldingFeatureType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoldableProbeTest {
    @Test
    public void keepsOnlyTheFoldsThatCrossTheWholeWindow() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Find the folds across the window");
        Rect window = screen.getWindowManager().getCurrentWindowMetrics().getBounds();
        int w = window.width(), h = window.height();
        Screens.type(screen, "fold or hinge, flat or half-opened, left top right bottom; ...",
                "fold half-opened 0 200 " + w + " 200; hinge flat 0 0 " + w + " " + h + "; fold flat 10 10 50 50; hinge flat 150 0 160 " + h);
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertEquals("Window: " + window.toShortString() + "\n"
                + FoldingFeatureType.FIRST + " " + Flavor.SECOND + " [0, 200, " + w + ", 200]\n"
                + FoldingFeatureType.SECOND + " " + Flavor.FIRST + " [150, 0, 160, " + h + "]", result);
    }
}
