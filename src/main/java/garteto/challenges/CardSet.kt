package garteto.challenges

import com.picsart.studio.apiv3.model.card.ChallengeCard

/** The cards that the challenges screen shows, in order. */
class CardSet {
    val cards: MutableList<ChallengeCard> = ArrayList()

    companion object {
        // A new card of the view type, with nothing in it yet.
        @JvmStatic
        fun createCard(type: Int): ChallengeCard = ChallengeCard(type)
    }
}
