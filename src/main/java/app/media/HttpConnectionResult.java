package app.media;

import java.net.HttpURLConnection;

/** An opened HTTP connection of an animation download; closing it disconnects. */
public final class HttpConnectionResult {
    public final HttpURLConnection connection;

    public HttpConnectionResult(HttpURLConnection connection) {
        this.connection = connection;
    }

    public void close() {
        this.connection.disconnect();
    }
}
