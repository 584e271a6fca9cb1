package com.picsart.studio.apiv3.model.card

/**
 * A card of the challenges screen, of the given view type: a header, an image, or the top ten of a
 * challenge (the cards in topTenItems).
 */
class ChallengeCard(@JvmField val type: Int) {
    var topTenItems: List<ChallengeCard>? = null
}
