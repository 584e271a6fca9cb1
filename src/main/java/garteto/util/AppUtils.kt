package garteto.util

object AppUtils {
    /** The value [percent] of the way (0 to 100) from [min] to [max]: 50 from 120 to 175 gives 147.5. */
    fun mapPercent(percent: Float, min: Float, max: Float): Float = min + (max - min) * percent / 100f
}
