package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguagePickerTest {
    @Test
    public void offersTheLanguagesOfThePhonesCountryAfterTheAppsOwn() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Pick a language");
        Screens.type(screen, "Country calling code, then the phone number", "41 44 668 18 00");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.startsWith("English (United States) (en-US)\n") && result.contains("\nDeutsch (Schweiz) (de-CH)\n")
                && result.contains("\nFrançais (Suisse) (fr-CH)\n"));
    }
}
