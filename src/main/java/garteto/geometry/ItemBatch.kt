/*
 * Groups SectionBatch items under BaseConfig, with an empty list by default.
 */
package garteto.geometry

data class ItemBatch(
    val items: List<SectionBatch> = emptyList()
): BaseConfig()
