package garteto.geometry

/** A width and a height in pixels, packed into one Long: the width's float bits high, the height's low. */
object PackedSize {
    @JvmStatic
    fun width(size: Long): Float = Float.fromBits((size ushr 32).toInt())

    @JvmStatic
    fun height(size: Long): Float = Float.fromBits((size and 0xFFFFFFFFL).toInt())
}
