package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class ImageFetchTest {
    @Test
    public void fetchesTheImageAndItsPart() throws Exception {
        Bitmap image = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        int size = png.size();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/photo.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Range", "bytes 0-" + (size - 1) + "/" + (size * 2));
            exchange.sendResponseHeaders(206, size);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png.toByteArray());
            }
        });
        server.start();
        try {
            Activity screen = Screens.tap(Screens.launch(), "Fetch an image over HTTP");
            Screens.type(screen, "Image URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/photo.png");
            assertEquals("Fetched " + size + " of " + size + " bytes\nImage: 5x3\nPart: bytes 0-" + (size - 1) + " (flags 8)",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aServerErrorFailsTheFetch() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/photo.png", exchange -> {
            exchange.sendResponseHeaders(500, 2);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write("no".getBytes());
            }
        });
        server.start();
        try {
            Activity screen = Screens.tap(Screens.launch(), "Fetch an image over HTTP");
            Screens.type(screen, "Image URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/photo.png");
            String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
            assertTrue(result, result.startsWith("Failed: ") && result.contains("code=500") && !result.contains("Image:"));
        } finally {
            server.stop(0);
        }
    }
}
