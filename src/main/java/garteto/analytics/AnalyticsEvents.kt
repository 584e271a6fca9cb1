package garteto.analytics

/** The analytics events of the create flow's cards. */
object AnalyticsEvents {
    /** A card's see-all button was clicked. */
    @JvmStatic
    fun seeAllClick(position: Int, cardType: String, source: String, analyticsCardType: String): Map<String, Any> =
        mapOf("event" to "see_all_click", "position" to position, "card_type" to cardType, "source" to source, "analytics_card_type" to analyticsCardType)
}
