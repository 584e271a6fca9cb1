package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RelightTest {
    @Test
    public void theLightFollowsItsHandleAndUndoPutsItBack() throws Exception {
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x30001;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);
        Activity screen = Screens.tap(Screens.launch(), "Relight a face in a photo");
        Screens.type(screen, "Photo path", Screens.filledPhoto("grey.png", Color.GRAY, 40));
        Screens.tap(screen, "Open");
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Light at (100, 100), angle 30, blur 15"));

        View handle = ((ViewGroup) PhotoTools.image(screen).getParent()).getChildAt(1);
        Screens.touch(handle, 0, MotionEvent.ACTION_DOWN, 100, 100);
        Screens.touch(handle, 50, MotionEvent.ACTION_MOVE, 20, 20);
        Screens.touch(handle, 100, MotionEvent.ACTION_UP, 20, 20);
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Light at (20, 20), angle 30, blur 15"));
        Bitmap lit = PhotoTools.shown(screen);
        int grey = Color.red(Color.GRAY);
        assertTrue(Color.red(lit.getPixel(2, 2)) + " near, " + Color.red(lit.getPixel(37, 37)) + " far",
                Color.red(lit.getPixel(2, 2)) > grey && Color.red(lit.getPixel(37, 37)) < grey);

        SeekBar blur = PhotoTools.sliders(screen).get(1);
        PhotoTools.drag(blur, blur.getWidth() / 2f, blur.getWidth() + 10f);
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Light at (20, 20), angle 30, blur 100"));
        Screens.tap(screen, "Undo");
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Light at (20, 20), angle 30, blur 15"));
        Screens.tap(screen, "Undo");
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Light at (100, 100), angle 30, blur 15"));
        Bitmap centred = PhotoTools.shown(screen);
        assertEquals(centred.getPixel(2, 2), centred.getPixel(37, 37));
    }
}
