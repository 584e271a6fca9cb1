// Stand-in for the Facebook SDK's Graph API response (shrunk to h): its error (c), null when the request succeeded, and the JSON body that came back (d).
package com.facebook;

import org.json.JSONObject;

public final class h {
    public final Exception c;
    public final JSONObject d;

    public h(Exception c, JSONObject d) {
        this.c = c;
        this.d = d;
    }
}
