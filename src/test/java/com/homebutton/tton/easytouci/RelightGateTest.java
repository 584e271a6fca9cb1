package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelightGateTest {
    @Test
    public void relightNeedsOpenGlEs31() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Check whether a tool runs on this device");
        Screens.type(screen, null, "relight");
        glEsVersion(screen, 0x30000);
        assertEquals("relight does not run on this device (OpenGL ES 3.0)", Screens.texts(Screens.tap(screen, "Run")).get(3));
        glEsVersion(screen, 0x30002);
        assertEquals("relight runs on this device (OpenGL ES 3.2)", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }

    private static void glEsVersion(Activity activity, int version) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = version;
        shadowOf(activity.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(info);
    }
}
