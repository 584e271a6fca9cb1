package com.picsart.imagebrowser.ui.fragment

import androidx.fragment.app.Fragment
import garteto.resources.ResourceProvider

/** One page of the image browser: the image at [position], its texts read through [resourceProvider]. */
open class ImageBrowserItemFragment : Fragment() {
    var position: Int = 0

    lateinit var resourceProvider: ResourceProvider
}
