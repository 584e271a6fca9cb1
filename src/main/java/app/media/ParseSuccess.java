package app.media;

import org.json.JSONArray;

/**
 * A response read into its model, with the array that came with it.
 */
public final class ParseSuccess {
    public final JsonModel model;
    public final JSONArray extras;

    public ParseSuccess(JsonModel model, JSONArray extras) {
        this.model = model;
        this.extras = extras;
    }
}
