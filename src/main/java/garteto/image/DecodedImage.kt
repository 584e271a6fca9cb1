package garteto.image

/**
 * A decoded image, with the extras that the decoders record about it (by key).
 */
abstract class DecodedImage {
    @JvmField
    val extras: MutableMap<String, Any> = HashMap()

    companion object {
        /** The extra keys that the image's users ask for; a decoder records only these. */
        @JvmField
        val supportedExtraKeys: HashSet<String> = HashSet()
    }
}
