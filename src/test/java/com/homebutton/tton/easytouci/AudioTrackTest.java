package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.media.MediaFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioTrackTest {
    @Test
    public void readsTheAudioTrackBesideTheVideo() throws Exception {
        DataSource video = DataSource.toDataSource("/sdcard/clip.mp4");
        ShadowMediaExtractor.addTrack(video, MediaFormat.createVideoFormat("video/avc", 640, 360), new byte[16]);
        ShadowMediaExtractor.addTrack(video, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[16]);
        Activity screen = Screens.tap(Screens.launch(), "Read a video's audio track");
        Screens.type(screen, "Video file path", "/sdcard/clip.mp4");
        assertEquals("Audio track: audio/mp4a-latm\nChannels: 2\nSample rate: 44100 Hz", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}
