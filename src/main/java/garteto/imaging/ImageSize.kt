package garteto.imaging

/**
 * The image size (width and height in pixels) under the name that this package's files import.
 */
typealias ImageSize = garteto.beautifyanalytics.ImageSize
