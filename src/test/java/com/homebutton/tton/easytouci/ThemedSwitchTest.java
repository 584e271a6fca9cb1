package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemedSwitchTest {
    @Test
    public void coloursTheSwitchForItsStateAndTheme() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Turn a themed switch on and off");
        List<String> texts = Screens.texts(Screens.tap(screen, "Switch"));
        assertTrue(texts.toString(), texts.contains("On, light theme: track #5A3CF0, thumb #FFFFFF"));
        texts = Screens.texts(Screens.tap(screen, "Light or dark theme"));
        assertTrue(texts.toString(), texts.contains("On, dark theme: track #8A75FF, thumb #F1F3F4"));
    }
}
