package app.media;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/** Opens connections by URL. */
public final class BoolPacker {
    private BoolPacker() {
    }

    public static URLConnection openConnection(String url) throws IOException {
        return new URL(url).openConnection();
    }
}
