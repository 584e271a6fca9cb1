package garteto.beautify

import garteto.items.SelectableEffectItem

/**
 * A beautify effect as the editor lists it, which a tool also hands back as the applied effect.
 */
open class BeautifyEffectItem(name: String, selected: Boolean) : SelectableEffectItem(name, selected), garteto.effects.AppliedEffectItem
