/*
 * Holds a label with an optional score and optional detail, both null by default.
 */
package garteto.beautifyanalytics

class ItemRecord(
    val label: String,
    val score: Float? = null,
    val detail: String? = null
)
