package garteto.scaling

import android.util.Size
import kotlin.math.roundToInt

object ImageScaler {
    /**
     * [size] made to fit [maxSide]: a longer side above it is brought down to it and the other side in proportion
     * (3000x2000 in 1024 gives 1024x683); a size that fits already is kept.
     */
    @JvmStatic
    fun scale(size: Size, maxSide: Int): Size {
        val longer = maxOf(size.width, size.height)
        if (longer <= maxSide) return size
        val factor = maxSide.toFloat() / longer
        return Size(maxOf(1, (size.width * factor).roundToInt()), maxOf(1, (size.height * factor).roundToInt()))
    }
}
