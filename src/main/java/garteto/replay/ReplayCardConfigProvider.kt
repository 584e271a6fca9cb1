package garteto.replay

import android.content.Context
import com.picsart.studio.apiv3.model.ReplayHistoryCardConfig

/** Gives the replay history card its settings. */
object ReplayCardConfigProvider {
    /** The card's settings; the server sends none to this host, so it has no title. */
    @JvmStatic
    fun getConfig(context: Context?): ReplayHistoryCardConfig = ReplayHistoryCardConfig(null)
}
