package garteto.subscription

import android.widget.TextView

/** A subscription option's subtitle view. */
class SubtitleBinding(@JvmField val subtitleView: TextView)
