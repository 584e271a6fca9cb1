/*
 * Holds LabeledValue entries, and an omitted list defaults to empty.
 */
package garteto.geometry

data class SectionBatch(
    val entries: List<LabeledValue> = emptyList()
)
