/*
 * Wraps a required, star-projected ArrayList whose records read only as Any?.
 */
package garteto.geometry

data class Journal(
    val records: ArrayList<*>
): BaseConfig()
