package garteto.params

/**
 * The values of one editor analytics event, filled in one by one before the event is built.
 */
class AnalyticsParams {
    var sid: String? = null
    var origin: String? = null
    var source: String? = null
    var categoryName: String? = null
    var effectName: String? = null
    var isPremium: Boolean = false
    var isSubscribed: Boolean = false
}
