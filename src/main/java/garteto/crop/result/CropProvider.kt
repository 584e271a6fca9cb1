package garteto.crop.result

import com.beautify.studio.impl.crop.untestable.Cropper
import garteto.source.CropSource
import garteto.user.UserState

/**
 * Provides [Cropper] instances for [source].
 */
class CropProvider (
    val source: CropSource,
    val settings: UserState
) : EventSource {

    /**
     * Returns a [Cropper] for the [source].
     *
     * @return a [Cropper] created from [source].
     */
    override fun createCropper(): Cropper {
        // Each call builds a new Cropper; only source is passed, settings is not used here.
        return Cropper(source)
    }
}
