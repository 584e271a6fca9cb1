/*
 * Declares the one-method conversion contract that the mappers here implement, plus a helper that
 * applies a mapper to each element of a list.
 */
package garteto.mappers

import garteto.collections.sizeOrDefault

interface Mapper<SOURCE, RESULT> {
    fun map(source: SOURCE): RESULT

    object ListMapper {
        fun <SOURCE, RESULT> mapAll(mapper: Mapper<SOURCE, RESULT>, source: List<SOURCE>): ArrayList<RESULT> {
            // The capacity comes from sizeOrDefault with 10 as the fallback, and the results keep
            // source order and match its length.
            val destination = ArrayList<RESULT>(source.sizeOrDefault(10))
            source.forEach {
                destination.add(mapper.map(it))
            }
            return destination
        }
    }
}
