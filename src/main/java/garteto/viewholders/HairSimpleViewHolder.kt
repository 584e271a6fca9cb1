package garteto.viewholders

import android.view.View
import garteto.effectlist.EffectViewHolder

/**
 * A plain hair style of the hair style list (the list's view type 0): an effect holder on a view with no name,
 * so it shows only whether it is the chosen one; a tap reports it to the list's click listener.
 */
class HairSimpleViewHolder(view: View) : EffectViewHolder(view)
