package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VCardTest {
    @Test
    public void readsTheCardsProperties() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read a contact card");
        Screens.type(screen, "Contact card text", "BEGIN:VCARD\nVERSION:3.0\nN:Lovelace;Ada;;;\nFN:Ada Lovelace\n"
                + "TEL;TYPE=CELL,VOICE:+44 20 7946 0000\nNOTE:Wrote the first\n  program\nEND:VCARD\n");
        assertEquals("VERSION: 3.0\nN: Lovelace;Ada;;;\nFN: Ada Lovelace\nTEL (CELL,VOICE): +44 20 7946 0000\nNOTE: Wrote the first program",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }

    @Test
    public void joinsAQuotedPrintableValueAcrossItsSoftLineBreak() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read a contact card");
        Screens.type(screen, "Contact card text", "BEGIN:VCARD\nVERSION:2.1\nTEL;CELL;PREF:+1 555 0100\n"
                + "NOTE;ENCODING=QUOTED-PRINTABLE:caf=C3=A9 =\nau lait\nEND:VCARD\n");
        assertEquals("VERSION: 2.1\nTEL (CELL,PREF): +1 555 0100\nNOTE: caf\u00e9 au lait", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}
