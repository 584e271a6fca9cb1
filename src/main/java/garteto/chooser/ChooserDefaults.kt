package garteto.chooser

import com.picsart.chooser.media.MediaChooserConfig

/**
 * The media chooser's configs for the editor's tools.
 */
object ChooserDefaults {
    /** The config that a tool opens the chooser with: the given one, which holds all it sets. */
    @JvmStatic
    fun createConfig(config: MediaChooserConfig): MediaChooserConfig = config
}
