package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.media.MediaFormat;
import app.media.PlatformMuxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MuxVideoTest {
    @Test
    public void writesEachTracksSamplesThroughTheAppsMuxer() throws Exception {
        DataSource clip = DataSource.toDataSource("/sdcard/clip.mp4");
        ShadowMediaExtractor.addTrack(clip, MediaFormat.createVideoFormat("video/avc", 640, 360), new byte[100]);
        ShadowMediaExtractor.addTrack(clip, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[40]);
        Activity screen = Screens.tap(Screens.launch(), "Mux a video's samples into a file");
        Screens.type(screen, "Source video path, then the output file name", "/sdcard/clip.mp4 remuxed.mp4");
        assertEquals("Wrote 1 video and 1 audio samples as " + new PlatformMuxer().getFormatName() + " into remuxed.mp4: 140 bytes",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}
