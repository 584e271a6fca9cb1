package com.homebutton.tton.easytouci;

import static android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE;
import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest {
    @Test
    public void readsTheVideosSizeTurnLengthAndSound() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File video = new File(context.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[2048]);
        // The host has no video parser: the retriever is told what the device's would read from this file.
        DataSource source = DataSource.toDataSource(context, Uri.fromFile(video));
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_VIDEO_ROTATION, "90");
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_DURATION, "4500");
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_BITRATE, "800000");
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_HAS_AUDIO, "yes");
        Activity screen = Screens.tap(Screens.launch(), "Read a video's details");
        Screens.type(screen, "Video file path", video.getPath());
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertEquals("Size: 1920x1080, turned 90 degrees\nLength: 4500 ms at 800000 bit/s\nSound: true\nFile: 2048 bytes", result);
    }
}
