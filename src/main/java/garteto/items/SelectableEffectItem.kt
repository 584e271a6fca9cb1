package garteto.items

/**
 * An effect item as an effect data source lists it: its name and whether it is the selected one.
 */
public open class SelectableEffectItem(
    public val name: String,
    public val selected: Boolean,
)
