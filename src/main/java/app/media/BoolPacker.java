package app.media;

import java.io.IOException;
import java.net.URLConnection;

/** Opens connections by URL; hands on to ClockSource2.openConnection. */
public final class BoolPacker {
    private BoolPacker() {
    }

    public static URLConnection openConnection(String url) throws IOException {
        return ClockSource2.openConnection(url);
    }
}
