package garteto.source

/**
 * Where the crop tool takes the photo that it crops from.
 */
interface CropSource
