package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriNormaliseTest {
    private static String normalise(String uri) throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Normalise a URI");
        Screens.type(screen, "URI", uri);
        return Screens.texts(Screens.tap(screen, "Run")).get(3);
    }

    @Test
    public void keepsAValidUriWithAnIpv6Host() throws Exception {
        assertEquals("Normalised: https://user@[2001:db8::ffff:1.2.3.4]:8080/a/b?q=1#top",
                normalise("https://user@[2001:db8::ffff:1.2.3.4]:8080/a/b?q=1#top"));
    }

    @Test
    public void refusesACharacterAfterTheIpv6Bracket() throws Exception {
        String result = normalise("http://[::1]x/p");
        assertTrue(result, result.startsWith("java.lang.IllegalArgumentException"));
    }

    @Test
    public void keepsOnlyThePartsBeforeAnInvalidPath() throws Exception {
        assertEquals("Normalised: http://example.com", normalise("http://example.com/a b?q=1"));
    }
}
