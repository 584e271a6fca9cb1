package app.media;

/**
 * Maps a page response (PageResponse) to its JSON: a pair of the model's JSONObject and a JSONArray.
 */
public interface JsonParserSource extends ResponseMapper {
}
