package app.media;

import org.json.JSONObject;

/**
 * A tree request's raw response, as TreeResponseHandler parses it (the AR model callbacks read
 * their TreeRequestContext's response parsed already).
 */
public final class RawTreeRequestContext {
    public JSONObject response;
}
