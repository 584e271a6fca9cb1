package com.picsart.imagebrowser.ui.fragment

import androidx.fragment.app.Fragment

/** The image browser: pages through the images that its arguments carry, from the position that they give. */
open class ImageBrowserFragment : Fragment()
