/*
 * Converts a CategoryList into a MakeToolItem that holds one MakeupLookCategoryParam per category,
 * in the same order.
 */
package garteto.e7

import com.beautify.studio.impl.styles.items.MakeupLookCategoryParam
import com.beautify.studio.impl.styles.items.ToolItem
import garteto.looks.CategoryList
import garteto.mappers.Mapper

class MakeListMapper : Mapper<CategoryList, ToolItem.MakeToolItem> {

    override fun map(input: CategoryList): ToolItem.MakeToolItem {
        // Each entry's fade, name, effectName, json and color are passed by position; an empty
        // category list gives an item with an empty list.
        return ToolItem.MakeToolItem(
            input.categories.map { entry ->
                MakeupLookCategoryParam(
                    entry.fade,
                    entry.name,
                    entry.effectName,
                    entry.json,
                    entry.color
                )
            }
        )
    }
}
