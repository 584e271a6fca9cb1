package com.picsart.chooser.media

import com.picsart.chooser.MediaChooserTouchPoint

/**
 * How the media chooser opens: from where.
 */
data class MediaChooserConfig(val touchPoint: MediaChooserTouchPoint)
