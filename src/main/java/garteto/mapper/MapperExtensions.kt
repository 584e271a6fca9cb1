package garteto.mapper

import garteto.mappers.Mapper

/**
 * Maps each item of source, in order, into a new list (Mapper.ListMapper.mapAll).
 */
fun <SOURCE, RESULT> Mapper<SOURCE, RESULT>.mapAll(source: List<SOURCE>): ArrayList<RESULT> =
    Mapper.ListMapper.mapAll(this, source)
