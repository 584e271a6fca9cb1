package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasDragTest {
    @Test
    public void thePhotoFollowsTheFinger() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Drag a photo across the canvas");
        Screens.type(screen, "Photo path", Screens.filledPhoto("drag.png", Color.BLUE, 100));
        Screens.tap(screen, "Run");
        ImageView canvas = PhotoTools.image(screen);
        Screens.touch(canvas, 0, MotionEvent.ACTION_DOWN, 50, 50);
        Screens.touch(canvas, 50, MotionEvent.ACTION_MOVE, 70, 60);
        Screens.touch(canvas, 100, MotionEvent.ACTION_MOVE, 80, 90);
        Screens.touch(canvas, 150, MotionEvent.ACTION_UP, 80, 90);
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Offset (30, 40)"));
    }
}
