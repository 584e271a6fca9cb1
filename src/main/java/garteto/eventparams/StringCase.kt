package garteto.eventparams

import java.util.Locale

/**
 * Lower-cases with the given locale, under the older name that the rule filter calls (the standard library's own
 * is now an error to call).
 */
fun String.toLowerCase(locale: Locale): String = lowercase(locale)
