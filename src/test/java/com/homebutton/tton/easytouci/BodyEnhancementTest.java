package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BodyEnhancementTest {
    @Test
    public void eachPersonsPowersBecomeTheEffectsParametersWithZeroForAMissingOne() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read a body enhancement step");
        Screens.type(screen, null, "{\"persons\":[{\"arms_power\":10,\"legs_power\":20,\"shoulders_power\":30,\"waist_power\":40,"
                + "\"hips_power\":50,\"height_power\":60},{\"height_power\":7}]}");
        assertEquals("Person 1: 10, 20, 30, 40, 50, 60\nPerson 2: 0, 0, 0, 0, 0, 7", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}
