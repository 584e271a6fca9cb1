package com.homebutton.tton.easytouci;

import android.app.Activity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program in its host, Robolectric: the Application and the launcher Activity that the manifest names.
 * Taps the home-screen entry named by -Dentry=..., if any, types -Dinput=... into its first field and taps Run (or the button
 * named by -Dtap=...), then prints the screen's text and saves it as
 * target/screen.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Activity screen = Screens.launch();
        String entry = System.getProperty("entry", "");
        if (!entry.isEmpty()) screen = Screens.tap(screen, entry);
        String input = System.getProperty("input");
        if (input != null) {
            Screens.type(screen, null, input);
            screen = Screens.tap(screen, System.getProperty("tap", "Run"));
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Screens.texts(screen)) System.out.println(text);
        File png = new File("target/screen.png");
        Screens.save(screen, png);
        System.out.println("Saved " + png.getPath());
    }
}
