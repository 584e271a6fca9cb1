package garteto.beautifyutils

import com.picsart.studio.common.constants.EventParam
import garteto.beautifyanalytics.ImageSize

/** An event's image size parameter: one entry of the image's width and height. */
fun buildSizeParams(imageSize: ImageSize): List<Map<String, Int>> =
    listOf(linkedMapOf(EventParam.WIDTH.value to imageSize.width, EventParam.HEIGHT.value to imageSize.height))
