package garteto.geometry

/** A width and a height in pixels, packed into one Long: the width's float bits high, the height's low. */
object PackedSize {
    @JvmStatic
    fun pack(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun width(size: Long): Float = Float.fromBits((size ushr 32).toInt())

    @JvmStatic
    fun height(size: Long): Float = Float.fromBits((size and 0xFFFFFFFFL).toInt())
}
