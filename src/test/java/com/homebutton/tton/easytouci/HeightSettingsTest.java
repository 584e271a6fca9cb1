package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeightSettingsTest {
    @Test
    public void readsTheParametersRangeAndEffectsOfTheHeightTool() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read the height tool's settings");
        Screens.type(screen, null, "{\"parameters\":[{\"id\":\"height\",\"id_for_analytic\":\"body_height\",\"defaultValue\":0}],"
                + "\"height_parameter_config\":{\"min_preview_image_height\":0.5,\"max_preview_image_height\":1.5,\"inner_maximum_height_power_parameter\":0.8},"
                + "\"localized_keys\":{\"height_max_stretch\":\"You reached the maximum\"},"
                + "\"effects_configuration\":{\"person_detection_effect\":{\"effect_id\":\"persons\",\"json_name\":\"detect.json\"},"
                + "\"body_landmarks_detection_effect\":{\"effect_id\":\"landmarks\",\"json_name\":\"pose.json\"},"
                + "\"body_enhancement_effect\":{\"effect_id\":\"enhance\",\"json_name\":\"body.json\",\"version\":2}}}");
        String[] lines = Screens.texts(Screens.tap(screen, "Run")).get(3).split("\n");
        assertEquals("Parameters: height (body_height, default 0.0)", lines[0]);
        assertEquals("Preview height: 0.5 to 1.5, inner maximum power 0.8", lines[1]);
        assertEquals("At the maximum stretch: You reached the maximum", lines[2]);
        assertEquals(lines[3], true, lines[3].contains("persons") && lines[3].contains("pose.json") && lines[3].contains("enhance") && lines[3].contains("2"));
    }
}
