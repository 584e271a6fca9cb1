/*
 * Pairs each FadeConfig's fade with the source string fixed at construction to form an
 * OnlineToolItem, so one instance serves one source.
 */
package garteto.e7

import com.beautify.studio.impl.styles.items.ToolItem
import garteto.looks.FadeConfig
import garteto.mappers.Mapper

class OnlineToolMapper(private val source: String) : Mapper<FadeConfig, ToolItem.OnlineToolItem> {

    override fun map(input: FadeConfig): ToolItem.OnlineToolItem {
        return ToolItem.OnlineToolItem(input.fade, source)
    }
}
