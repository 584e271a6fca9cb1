package garteto.filecache

import org.json.JSONObject

/**
 * Returns null rather than throwing when the name is absent; a present key still goes through
 * getString.
 */
object JsonUtils2 {
    /**
     * Parses value from json obj by [name] in safe way.
     *
     * If there is no such [name], calling that function instead of
     * [JSONObject.getString] or [JSONObject.optString] is safe and helps
     * to avoid empty strings.
     */
    @JvmStatic
    fun optString(name: String, json: JSONObject) = if (json.has(name)) json.getString(name) else null
}
