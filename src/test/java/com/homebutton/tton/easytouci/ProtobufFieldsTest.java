package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtobufFieldsTest {
    @Test
    public void readsVarintFixedAndLengthDelimitedFields() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read protocol buffer fields");
        // field 1 varint 300, field 2 "hi" and byte 1 (escaped in octal), field 3 fixed32 1, field 4 fixed64 2
        Screens.type(screen, "Message bytes (hex)", "08ac02 1203686901 1d01000000 210200000000000000");
        assertEquals("Field 1: 300\nField 2: \"hi\\001\"\nField 3: 1\nField 4: 2", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}
