package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Build;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeLibrariesTest {
    @Test
    public void unpacksTheSplitsLibrariesAndLoadsThem() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String abi = Build.SUPPORTED_ABIS[0];
        byte[] hostLibrary = Files.readAllBytes(Paths.get(System.getProperty("java.home"), "lib", "libprefs.so"));
        File base = zip(new File(dir, "base.apk"), "classes.dex", new byte[8]);
        File strings = zip(new File(dir, "split_strings.apk"), "resources.arsc", new byte[8]);
        File natives = zip(new File(dir, "split_natives.apk"), "lib/" + abi + "/libprefs.so", hostLibrary,
                "lib/unknown-abi/libother.so", new byte[4]);
        Activity screen = Screens.tap(Screens.launch(), "Unpack and load an app's native libraries");
        Screens.type(screen, "Base APK path, then its split APK paths", base + " " + strings + " " + natives);
        assertEquals("Sources: base.apk, split_natives.apk\nABIs: " + abi + "\nlibprefs.so: loaded",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }

    private static File zip(File file, Object... entries) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) entries[i]));
                zip.write((byte[]) entries[i + 1]);
            }
        }
        return file;
    }
}
