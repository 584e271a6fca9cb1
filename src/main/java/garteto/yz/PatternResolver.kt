package garteto.yz

import garteto.Az.PatternSpec
import garteto.TH.ImageDescriptor

object PatternResolver {

    @JvmStatic
    fun name(pattern: PatternSpec.Source): String = pattern.name

    /**
     * The uri of the pattern's image data, looked up by its collection and name.
     */
    @JvmStatic
    fun data(pattern: PatternSpec.Source, getImageData: Function2<String, String, ImageDescriptor>): String =
        getImageData(pattern.collection, pattern.name).uri
}
