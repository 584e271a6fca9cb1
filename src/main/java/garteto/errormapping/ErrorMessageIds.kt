package garteto.errormapping

/**
 * The string resources that a tool mode shows for its two network errors.
 */
data class ErrorMessageIds(val noInternetRes: Int, val requestErrorRes: Int)
