package garteto.sticker

/** The range of values that a slider offers, from [min] to [max]. */
class SupportedRange {
    var min: Int = 0
    var max: Int = 0
}
