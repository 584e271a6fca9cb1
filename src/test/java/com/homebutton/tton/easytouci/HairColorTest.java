package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;
import androidx.fragment.app.FragmentActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HairColorTest {
    @Test
    public void colourPickedByHexAtFullIntensityIsApplied() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Colour the hair in a photo");
        Screens.type(screen, "Photo path", PhotoTools.halfBlackPhoto().getPath());
        Screens.tap(screen, "Open");

        Screens.type(screen, "Hex digits", "c0392b");
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Hair colour #C0392B at 50%"));
        assertEquals(Color.rgb(224, 156, 149), PhotoTools.shown(screen).getPixel(15, 10));

        SeekBar intensity = PhotoTools.sliders(screen).get(0);
        PhotoTools.drag(intensity, intensity.getWidth() / 2f, intensity.getWidth() + 10f);
        Screens.tap(screen, "Apply");
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("100") && texts.contains("Applied: hair colour #C0392B at 100%"));
        Bitmap shown = PhotoTools.shown(screen);
        assertEquals(Color.rgb(192, 57, 43), shown.getPixel(15, 10));
        assertEquals(Color.BLACK, shown.getPixel(5, 10));
    }

    @Test
    public void aRecreatedScreenKeepsOneToolThatGetsThePhoto() throws Exception {
        Activity home = Screens.tap(Screens.launch(), "Colour the hair in a photo");
        FragmentActivity screen = Robolectric.buildActivity(PhotoToolActivity.class, home.getIntent()).setup().recreate().get();
        Screens.type(screen, "Photo path", PhotoTools.halfBlackPhoto().getPath());
        Screens.tap(screen, "Open");
        Screens.type(screen, "Hex digits", "c0392b");
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Hair colour #C0392B at 50%"));
    }
}
