package garteto.radiusview

/**
 * A view whose corner radius and flags are held in observed properties (RadiusChangeCallback,
 * FlagChangeNotifier ...); each observer calls back here when its value changes while the view is
 * alive, and the view redraws.
 */
interface RadiusHost {

    /** The radius, or a flag that shapes it, has changed. */
    fun onRadiusChanged()

    /** A flag of the view has flipped. */
    fun onFlagChanged()
}
