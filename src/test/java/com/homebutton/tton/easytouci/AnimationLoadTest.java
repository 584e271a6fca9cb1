package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationLoadTest {
    @Test
    public void loadsTheAnimationThenFromItsDownloadCache() throws Exception {
        byte[] json = ("{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":80,\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":1,"
            + "\"nm\":\"bg\",\"sw\":100,\"sh\":80,\"sc\":\"#ff0000\",\"ks\":{},\"ip\":0,\"op\":60,\"st\":0}]}").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wave.json", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(json);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/wave.json";
        String expected = "Animation 100x80, 60 frames at 30 fps, 1 layers";
        try {
            Activity screen = Screens.tap(Screens.launch(), "Load an animation from a URL");
            Screens.type(screen, "Animation URL (JSON or zip)", url);
            assertEquals(expected, Screens.texts(Screens.tap(screen, "Run")).get(3));
        } finally {
            server.stop(0);
        }
        Activity again = Screens.tap(Screens.launch(), "Load an animation from a URL");
        Screens.type(again, "Animation URL (JSON or zip)", url);
        assertEquals(expected, Screens.texts(Screens.tap(again, "Run")).get(3));
    }
}
