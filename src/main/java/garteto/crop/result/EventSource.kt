package garteto.crop.result

import com.beautify.studio.impl.crop.untestable.Cropper

/**
 * Makes the croppers that the crop tool works with.
 */
interface EventSource {
    fun createCropper(): Cropper
}
