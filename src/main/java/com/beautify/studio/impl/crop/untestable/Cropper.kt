package com.beautify.studio.impl.crop.untestable

import garteto.source.CropSource

/**
 * Crops the photo that its [source] gives.
 */
class Cropper(val source: CropSource)
