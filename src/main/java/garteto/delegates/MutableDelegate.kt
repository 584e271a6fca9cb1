package garteto.delegates

import kotlin.properties.ReadWriteProperty

/** Kotlin's read-write property delegate under the name that this package's users import. */
typealias MutableDelegate<R, T> = ReadWriteProperty<R, T>
