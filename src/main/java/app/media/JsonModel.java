package app.media;

/**
 * A model read from a JSON object, made by its constructor that takes the JSONObject; the rules
 * evaluate such a model as their state.
 */
public interface JsonModel {
}
