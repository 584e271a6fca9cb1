/*
 * Holds an insertion-ordered map of arbitrary keys and values; the context is not stored.
 */
package garteto.transform

import android.content.Context
import java.util.LinkedHashMap

class ContextCache(context: Context) {
    val cache: LinkedHashMap<Any?, Any?> = LinkedHashMap()
}
