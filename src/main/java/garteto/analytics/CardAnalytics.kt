package garteto.analytics

import com.google.gson.JsonParser

/** Checks the saved settings text before it is read: it must be one JSON object. */
open class CardAnalytics {

    open fun isValid(json: String): Boolean =
        try {
            JsonParser.parseString(json).isJsonObject
        } catch (e: RuntimeException) {
            false
        }
}
