package garteto.mapper

import garteto.H6.SubTool
import garteto.geometry.LabeledValue
import garteto.mappers.Mapper

/**
 * Turns a saved sub-tool into its name and value.
 */
class MaskMapper : Mapper<SubTool, LabeledValue> {
    override fun map(source: SubTool): LabeledValue = LabeledValue(source.subToolName, source.value)
}
