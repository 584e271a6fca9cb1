package picsart.colorpickerviews.hexinput

/** What is wrong with the typed hex colour: too many characters, or a character that is not a hex digit. */
enum class HexError {
    WRONG_LENGTH,
    WRONG_SYMBOL
}
