/*
 * Defines two element kinds: an index with a direction, and a string key/value pair.
 */
package garteto.layerdraw

import com.beautify.studio.impl.common.drawers.Direction

interface Element2 {
    class IndexedDirection : Element2 {
        var index: Int? = null
        /**
         * direction must be assigned before it is read, or Kotlin throws.
         */
        lateinit var direction: Direction
    }

    class StringPair(val key: String, val value: String) : Element2
}
