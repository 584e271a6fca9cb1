package garteto.images

import garteto.alert.AlertViewFactory

/** Whether the last remote image of a notification view failed to download. */
object ImageLoadStatus {
    val loadFailed: Boolean
        get() = AlertViewFactory.imageDownloadFailed
}
