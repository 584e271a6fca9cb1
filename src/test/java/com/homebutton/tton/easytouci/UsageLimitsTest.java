package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsageLimitsTest {
    @Test
    public void anUnpaidUserGetsThreeFreeUsesThenThePaywall() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Use a premium tool within its limits");
        Screens.type(screen, null, "hd portrait 5");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.startsWith("Paid: false\nTrial started: false\nOptions: ")
                && result.endsWith("\nhd portrait: used, used, used, paywall, paywall"));
    }

    @Test
    public void aPlainPaywallRequestOpensTheTransformableScreen() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Open the paywall");
        Screens.type(screen, null, "editor, hd portrait, plain");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.startsWith("Transformable screen: ") && result.contains("sourceSid=editor")
                && result.contains("subSource=hd portrait"));
    }
}
