package garteto.analytics

/**
 * An analytics event: its name and its parameters by key. Parameters may be added until the
 * event is sent.
 */
open class AnalyticsEvent(val name: String, params: Map<String, Any?> = emptyMap()) {
    val params: MutableMap<String, Any?> = LinkedHashMap(params)

    override fun toString(): String = "AnalyticsEvent(name=$name, params=$params)"
}
