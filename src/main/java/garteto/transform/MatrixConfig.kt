package garteto.transform

/**
 * The anchor settings of a canvas matrix, which the zoom parameters and the matrix state carry.
 * It holds nothing of its own: every anchor is the same.
 */
class MatrixConfig
