package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Build;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplitApkCacheTest {
    @Test
    public void extractsTheLibrariesOfTheDevicesAbi() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "feature.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("lib/" + Build.SUPPORTED_ABIS[0] + "/libfilters.so"));
            zip.write(new byte[300]);
            zip.putNextEntry(new ZipEntry("lib/mips/libold.so"));
            zip.write(new byte[10]);
        }
        Activity screen = Screens.tap(Screens.launch(), "Extract a split APK's native libraries");
        Screens.type(screen, "APK path", apk.getPath());
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertEquals("libfilters.so: 300 bytes", result.substring(result.indexOf('\n') + 1));
    }
}
