package garteto.imagebrowseritem

import androidx.fragment.app.Fragment
import garteto.resources.ResourceProvider

/** Drives one page of the image browser: the page's [position], its [item] argument, its screen and its texts. */
class ImageBrowserItemController(
    val position: Int,
    val item: String?,
    val fragment: Fragment,
    val resourceProvider: ResourceProvider,
)
