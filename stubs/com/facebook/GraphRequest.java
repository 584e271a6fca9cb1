// Stand-in for the Facebook SDK's Graph API request: the Graph API server is not here, so a request never reaches it and its callback gets a response with the connection error.
package com.facebook;

import org.json.JSONObject;

import java.io.IOException;

public final class GraphRequest {

    /** The callback that a request's response is handed to (its shrunk name). */
    public interface b {
        void a(h response);
    }

    private final String graphPath;
    private final b callback;

    public GraphRequest(String graphPath, JSONObject parameters, b callback) {
        this.graphPath = graphPath;
        this.callback = callback;
    }

    // Runs the request on the SDK's executor; with no server to reach, the callback gets the failure.
    public void executeAsync() {
        c.c().execute(() -> {
            if (callback != null) {
                callback.a(new h(new IOException("Graph API server not reachable: " + c.t + "/" + graphPath), null));
            }
        });
    }
}
