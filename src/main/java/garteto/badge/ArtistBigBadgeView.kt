package garteto.badge

import android.content.Context
import garteto.widget.NotBadgedText

/**
 * The large badge of an artist: the artist as a user view.
 */
class ArtistBigBadgeView(context: Context) : NotBadgedText(context) {
    val binding = ArtistBigBadgeBinding(UserView(context))

    init {
        addView(binding.userView)
    }
}

/**
 * The views of an artist's large badge.
 */
class ArtistBigBadgeBinding(val userView: UserView)
