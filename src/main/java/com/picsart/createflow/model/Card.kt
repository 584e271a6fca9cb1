package com.picsart.createflow.model

/**
 * A card of the create flow: its type (as shown, as analytics name it, and as the see-all listener takes it), the
 * sources it names, and its see-all button.
 */
class Card(
    @JvmField val type: String,
    @JvmField val cardType: String,
    @JvmField val analyticsCardType: String,
    @JvmField val customSource: String?,
    @JvmField val seeAll: SeeAll
) {
    /** A see-all button: the action it opens. */
    class SeeAll(@JvmField val action: String)
}
