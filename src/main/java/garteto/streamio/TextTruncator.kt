/*
 * Cuts long strings inside a list or map in place and reports how many were cut and how many
 * characters were dropped. truncateList and truncateMap walk their elements and call each other
 * for nested maps and collections, so any depth is handled; each string goes through
 * truncateString's threshold. Known mutable map and list classes are changed in place, while any
 * other map or collection is copied and the copy put back. The top-level container passed in must
 * therefore itself allow set or setValue.
 */
package garteto.streamio

import java.util.EnumMap
import java.util.Hashtable
import java.util.LinkedList
import java.util.TreeMap
import java.util.Vector
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArrayList

internal object TextTruncator {
    // A string is only cut when at least this many characters would be dropped
    private const val MAX_LENGTH = 25

    private val ENCODED = shortArrayOf(
        7827, 7827, 7827, 7813, 6133, 6123, 6024, 6019, 6026, 6041, 6040, 6123, 6047, 6041, 6046, 6021,
        6024, 6026, 6047, 6030, 6031, 6113, 6113, 6113
    )

    private fun decode(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }

    /**
     * Checks for the concrete map classes that are changed in place; subclasses such as
     * LinkedHashMap pass through the HashMap check
     */
    fun isMapType(value: Any?): Boolean {
        return value is HashMap<*, *> || value is TreeMap<*, *> || value is ConcurrentMap<*, *> || 
               value is EnumMap<*, *> || value is Hashtable<*, *> || value is WeakHashMap<*, *>
    }

    /**
     * A string is cut only when at least MAX_LENGTH characters would go: with maxLength 10, a
     * 40-char string keeps 10 characters plus two fixed decoded pieces around the number 30, while
     * a 34-char string (24 over) stays whole
     */
    fun truncateString(maxLength: Int, str: String): String {
        val truncatedCount = str.length - maxLength
        return if (truncatedCount < MAX_LENGTH) str 
               else str.substring(0, maxLength) + decode(0, 4, 7865) + truncatedCount + decode(4, 24, 6091)
    }

    /**
     * Returns the number of strings cut and, as the second value, the sum of length minus
     * maxLength over them; null elements and values of other types are skipped because the when
     * has no else branch
     */
    fun truncateList(maxLength: Int, list: MutableList<Any?>): TruncationResult {
        var count = 0
        var totalSize = 0
        
        for (i in list.indices) {
            val value = list[i]
            val result: TruncationResult
            
            when (value) {
                is String -> {
                    // Strings that truncateString would return unchanged are neither changed nor counted.
                    if (value.length - maxLength < MAX_LENGTH) continue
                    list[i] = truncateString(maxLength, value)
                    count++
                    totalSize += value.length - maxLength
                }
                is Map<*, *> -> {
                    if (isMapType(value)) {
                        result = truncateMap(maxLength, value as MutableMap<Any?, Any?>)
                        // Writing back the same instance leaves the slot unchanged, since the
                        // recursion already edited it
                        list[i] = value
                    } else {
                        // Other maps are replaced by a mutable copy
                        val copy = value.toMutableMap()
                        result = truncateMap(maxLength, copy)
                        list[i] = copy
                    }
                    // Nested counts add to this level's totals, so the top-level result covers
                    // every depth
                    count += result.truncatedCount
                    totalSize += result.truncatedChars
                }
                is Collection<*> -> {
                    when (value) {
                        is ArrayList<*>, is LinkedList<*>, is CopyOnWriteArrayList<*>, is Vector<*> -> {
                            // These list classes are edited in place; the cast lets truncateList
                            // write into them
                            result = truncateList(maxLength, value as MutableList<Any?>)
                            list[i] = value
                        }
                        else -> {
                            // Other collections are replaced by a mutable copy
                            val copy = value.toMutableList()
                            result = truncateList(maxLength, copy)
                            list[i] = copy
                        }
                    }
                    count += result.truncatedCount
                    totalSize += result.truncatedChars
                }
            }
        }
        
        return TruncationResult(count, totalSize)
    }

    /**
     * Mirrors truncateList over map values and leaves keys alone; entries with null values are
     * skipped, and changes go through setValue on the live entry
     */
    fun truncateMap(maxLength: Int, map: MutableMap<Any?, Any?>): TruncationResult {
        var count = 0
        var totalSize = 0
        
        for (entry in map.entries) {
            val value = entry.value ?: continue
            val result: TruncationResult
            
            when (value) {
                is String -> {
                    if (value.length - maxLength < MAX_LENGTH) continue
                    // setValue on the entry changes the value during iteration without altering
                    // the key set
                    entry.setValue(truncateString(maxLength, value))
                    count++
                    totalSize += value.length - maxLength
                }
                is Map<*, *> -> {
                    if (isMapType(value)) {
                        result = truncateMap(maxLength, value as MutableMap<Any?, Any?>)
                        entry.setValue(value)
                    } else {
                        // Other maps are replaced by a mutable copy
                        val copy = value.toMutableMap()
                        result = truncateMap(maxLength, copy)
                        entry.setValue(copy)
                    }
                    count += result.truncatedCount
                    totalSize += result.truncatedChars
                }
                is Collection<*> -> {
                    when (value) {
                        is ArrayList<*>, is LinkedList<*>, is CopyOnWriteArrayList<*>, is Vector<*> -> {
                            result = truncateList(maxLength, value as MutableList<Any?>)
                            entry.setValue(value)
                        }
                        else -> {
                            // Other collections are replaced by a mutable copy
                            val copy = value.toMutableList()
                            result = truncateList(maxLength, copy)
                            entry.setValue(copy)
                        }
                    }
                    count += result.truncatedCount
                    totalSize += result.truncatedChars
                }
            }
        }
        
        return TruncationResult(count, totalSize)
    }
}
