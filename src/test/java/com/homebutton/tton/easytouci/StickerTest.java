package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    @Test
    public void makesAnAnimatedWebpStickerOfEachFrameOfAGif() throws Exception {
        File gif = gif("wave.gif", 8, 3, 10);
        Activity screen = Screens.tap(Screens.launch(), "Make a sticker from a video or GIF");
        Screens.type(screen, "GIF or video file path", gif.getPath());
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.startsWith("Sticker: 8x8, 3 frames, shortest 100 ms\nFile: "));
    }

    @Test
    public void aLongGifsSampledFramesKeepItsPlayingTime() throws Exception {
        File gif = gif("long.gif", 8, 60, 10);
        Activity screen = Screens.tap(Screens.launch(), "Make a sticker from a video or GIF");
        Screens.type(screen, "GIF or video file path", gif.getPath());
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertTrue(result, result.startsWith("Sticker: 8x8, 30 frames, shortest 200 ms\nFile: "));
    }

    /** A square GIF of the given frames, frame k all of palette colour k mod 4, each shown for the delay (1/100 s). */
    private static File gif(String name, int size, int frames, int delay) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("GIF89a".getBytes("US-ASCII"));
        out.write(new byte[] {(byte) size, 0, (byte) size, 0, (byte) 0x81, 0, 0});
        out.write(new byte[] {(byte) 255, 0, 0, 0, (byte) 255, 0, 0, 0, (byte) 255, (byte) 255, (byte) 255, 0});
        for (int frame = 0; frame < frames; frame++) {
            out.write(new byte[] {0x21, (byte) 0xF9, 4, 0, (byte) delay, 0, 0, 0});
            out.write(new byte[] {0x2C, 0, 0, 0, 0, (byte) size, 0, (byte) size, 0, 0, 2});
            // 3-bit LZW codes, a clear code (4) before every two pixels so that the code size stays 3.
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            int bits = 0;
            int count = 0;
            for (int pixel = 0; pixel <= size * size; pixel++) {
                int[] codes = pixel == size * size ? new int[] {5} : pixel % 2 == 0 ? new int[] {4, frame % 4} : new int[] {frame % 4};
                for (int code : codes) {
                    bits |= code << count;
                    count += 3;
                    for (; count >= 8; count -= 8, bits >>>= 8) data.write(bits);
                }
            }
            if (count > 0) data.write(bits);
            out.write(data.size());
            data.writeTo(out);
            out.write(0);
        }
        out.write(0x3B);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.writeTo(stream);
        }
        return file;
    }
}
