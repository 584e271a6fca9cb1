package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HlsVideoTest {
    @Test
    public void loadsThePlaylistAndShowsItsLength() throws Exception {
        File playlist = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video.m3u8");
        Files.write(playlist.toPath(), ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:10.0,\nsegment0.ts\n#EXTINF:10.0,\nsegment1.ts\n#EXTINF:4.5,\nsegment2.ts\n#EXT-X-ENDLIST\n").getBytes());
        Activity screen = Screens.tap(Screens.launch(), "Play an HLS video");
        Screens.type(screen, "HLS stream address", playlist.toURI().toString());
        Screens.tap(screen, "Play");
        for (int i = 0; i < 100 && Screens.texts(screen).size() < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals("Playing, 24.5 s", Screens.texts(screen).get(3));
    }
}
