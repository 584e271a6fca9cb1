package garteto.replay

import com.picsart.studio.apiv3.model.ReplayHistoryCardConfig

/**
 * The replay history card: its settings and the experiment variations that it is shown in. [defaults] is the
 * call's mask of the values left at their defaults; the three given here are always taken.
 */
class ReplayCardModel(
    val config: ReplayHistoryCardConfig,
    val replayVariation: String,
    val creatorCardVariation: String,
    defaults: Int,
)
