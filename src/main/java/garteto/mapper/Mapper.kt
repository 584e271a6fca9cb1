package garteto.mapper

/** The one-way mapper, which the mapper files also name from this package. */
typealias Mapper<SOURCE, RESULT> = garteto.mappers.Mapper<SOURCE, RESULT>
