package garteto.image

/**
 * The quality that a decode reaches: the whole image, or the part of a progressive image read so far.
 */
interface ResultSink
