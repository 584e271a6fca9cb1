package garteto.bitmap

/**
 * Follows the requests for a tool's bitmap that the beautify launcher makes.
 */
interface BitmapRequest
