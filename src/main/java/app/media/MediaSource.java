package app.media;

import java.io.File;
import java.net.URL;

/** Where a composition item's media is read from: a file, or else a URL. */
public final class MediaSource {
    public final File file;
    public final URL url;

    public MediaSource(File file, URL url) {
        this.file = file;
        this.url = url;
    }
}
