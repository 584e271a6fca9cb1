package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonWriteTest {
    @Test
    public void writesTheNamedValuesAsAJsonObject() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Write values as JSON");
        Screens.type(screen, "Names and values: name=value, ...", "name=Ann \"A\", age=41, height=1.68");
        assertEquals("{\"name\":\"Ann \\\"A\\\"\",\"age\":41,\"height\":1.68}",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }

    @Test
    public void refusesANumberThatIsNotFinite() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Write values as JSON");
        Screens.type(screen, "Names and values: name=value, ...", "ratio=NaN");
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.startsWith("app.media.TypeMismatchException"));
    }
}
