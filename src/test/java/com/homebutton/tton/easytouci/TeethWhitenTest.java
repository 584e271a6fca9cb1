package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import com.beautify.studio.impl.teethWhiten.presentation.TeethWhitenFragment;
import garteto.teethwhiten.TeethWhitenCallback;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeethWhitenTest {
    @Test
    public void eachStrokeWhitensTheTeethFurtherAndTheApplyWaitsForASubscription() throws Exception {
        Bitmap teeth = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        teeth.eraseColor(Color.rgb(200, 180, 120));
        for (int y = 0; y < 20; y++) for (int x = 0; x < 2; x++) teeth.setPixel(x, y, Color.BLACK);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "teeth.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            teeth.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity screen = Screens.tap(Screens.launch(), "Whiten the teeth in a photo");
        Screens.type(screen, "Photo path", photo.getPath());
        Screens.tap(screen, "Open");

        ImageView image = PhotoTools.image(screen);
        PhotoTools.drag(image, 0f, image.getWidth() * 0.9f);
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("auto brush result: teeth whitened\nApply: for subscribers only"));
        Bitmap shown = PhotoTools.shown(screen);
        assertEquals(Color.rgb(239, 233, 215), shown.getPixel(10, 10));
        assertEquals(Color.rgb(200, 180, 120), shown.getPixel(10, 2));
        assertEquals(Color.BLACK, shown.getPixel(1, 10));
        PhotoTools.drag(image, image.getWidth() / 2f, image.getWidth() / 2f);
        assertEquals(Color.rgb(250, 248, 243), PhotoTools.shown(screen).getPixel(10, 10));
        assertEquals(Color.rgb(239, 233, 215), PhotoTools.shown(screen).getPixel(3, 10));
    }

    @Test
    public void anErrorInAutoModeIsShownAsAnAutoModeError() throws Exception {
        FragmentActivity screen = (FragmentActivity) Screens.tap(Screens.launch(), "Whiten the teeth in a photo");
        Screens.type(screen, "Photo path", Screens.filledPhoto("teeth.png", Color.WHITE, 20));
        Screens.tap(screen, "Open");
        TeethWhitenFragment tool = (TeethWhitenFragment) screen.getSupportFragmentManager().getFragments().get(0);
        new TeethWhitenCallback(tool, 1).invoke(new IOException());
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Error: NetworkError(errorType=REQUEST_ERROR, toolMode=AUTO_MODE)"));
    }
}
