package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import garteto.filecache.CacheHub;
import garteto.imagecache2.CacheConfig;
import garteto.imagecache2.CacheHolder;
import garteto.imagecache2.LazyBitmapCacheHolder;
import garteto.imagecache2.PrimaryCache;
import garteto.tasks.InAppLogger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InAppImageCacheTest {
    @Test
    public void keepsTheImageInMemoryAndReadsItBackFromDisk() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity screen = Screens.tap(Screens.launch(), "Cache an in-app message's image");
        Screens.type(screen, "Image file path", image.getPath());
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertEquals("In memory: 30x20\nOn disk: " + image.length() + " bytes\nRead back from disk: 30x20", result);
    }

    @Test
    public void askingWhetherAnImageIsCachedKeepsIt() {
        File directory = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in-app-images");
        directory.mkdirs();
        CacheConfig config = new CacheConfig(1024, 1024, directory);
        PrimaryCache cache = new PrimaryCache(new CacheHub(new CacheHolder(config, new InAppLogger()), new CacheHolder(config, new InAppLogger()),
                new LazyBitmapCacheHolder(config, new InAppLogger())), new InAppLogger());
        File file = cache.writeFile("card.png", new byte[] {1, 2, 3});
        assertTrue(cache.contains("card.png"));
        assertTrue(file.exists());
    }
}
