package garteto.decoration

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the item spacing that a [DecorationSpacingProvider] asks for to a list.
 */
interface DecorationAttachable {
    fun attachDecoration(view: RecyclerView, provider: DecorationSpacingProvider?)
}
