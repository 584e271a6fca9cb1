package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppImageTest {
    @Test
    public void downloadsTheImageFromTheServerAndShowsIt() throws Exception {
        Bitmap image = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/card.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png.toByteArray());
            }
        });
        server.start();
        try {
            Activity screen = Screens.tap(Screens.launch(), "Download an in-app message's image");
            Screens.type(screen, "Image URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/card.png");
            String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
            assertEquals("Download: SUCCESS\nImage: 6x4, " + png.size() + " bytes", result);
        } finally {
            server.stop(0);
        }
    }
}
