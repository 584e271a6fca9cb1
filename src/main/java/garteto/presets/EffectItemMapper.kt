/*
 * Turns preset data into bottom-bar effect items grouped by category. mapByCategory uses the
 * category list when it has entries, falls back to the flat item list under one category built
 * from decoded constants, and otherwise returns an empty map. Each item passes through
 * toBottomBarItem, which chooses between a simple item and a full preset item by comparing the
 * preset id to a decoded constant. Both kinds start with ImageSource.ErrorSource as their image
 * source. The companion's decode supplies every constant string the mapper compares or emits.
 */
package garteto.presets

import com.beautify.studio.impl.common.component.bottomBar.effect.EffectItem
import com.beautify.studio.impl.common.component.bottomBar.effect.ItemLicense
import com.picsart.effect.core.ImageSource
import garteto.resources.ResourceProvider
import garteto.bottompanel.SelectableItem

class EffectItemMapper(
    val resourceProvider: ResourceProvider,
) {
    fun toBottomBarItem(
        data: PresetItem,
        categoryId: String,
    ): EffectItem {
        // Only an exact match of presetId against the decoded constant gives a Simple item. Every
        // other id, including an empty one, becomes a Preset. In both branches the item's
        // localizedKey, not its presetId, fills the presetId argument.
        return if (data.presetId == decode(34, 38, 8961)) {
            EffectItem.Simple(
                imageSource = ImageSource.ErrorSource,
                itemId = data.presetId,
                presetId = data.localizedKey,
                categoryId = categoryId,
            )
        } else {
            // The license is PREMIUM only when the string equals the decoded constant exactly, so
            // a null or differently cased license maps to FREE. The params argument is null
            // whenever data.params is null, because of the safe call.
            EffectItem.Preset(
                itemId = data.presetId,
                imageSource = ImageSource.ErrorSource,
                presetId = data.localizedKey,
                placeholder = resourceProvider.getItemCoverPlaceholder(
                    2131232319,
                    decode(47, 98, 2010),
                    key = decode(38, 47, 5110),
                ),
                itemLicense = if (data.license == decode(98, 105, 5208)) ItemLicense.PREMIUM else ItemLicense.FREE,
                fallbackCoverFilePath = data.icon,
                params = data.params?.s(),
                categoryId = categoryId,
            )
        }
    }

    fun mapByCategory(
        rawCategories: List<PresetCategory>,
        rawItems: List<PresetItem>,
    ): Map<SelectableItem, List<EffectItem>> {
        // Categories take priority: as soon as any category is present, rawItems is ignored
        // entirely, even when it is not empty.
        if (rawCategories.isNotEmpty()) {
            // associate keeps the source order and keeps only the last pair for keys that compare
            // equal. Categories that yield equal keys therefore collapse into the last one's
            // items.
            return rawCategories.associate { category ->
                val bottomBarCategory =
                    SelectableItem(
                        category.categoryId ?: "",
                        category.categoryLocalizedName ?: "",
                    )
                // A null categoryId becomes "" both in the key and in every item's categoryId, so
                // the two always match for a given category.
                val bottomBarItems =
                    category.presets.map { item ->
                        toBottomBarItem(
                            item,
                            category.categoryId ?: "",
                        )
                    }
                bottomBarCategory to bottomBarItems
            }
        } else {
            // With no categories, every item is grouped under a single key whose id and name are
            // decoded constants. Each item gets a third decoded string as its categoryId, separate
            // from the key's id.
            return if (rawItems.isNotEmpty()) {
                mapOf(
                    SelectableItem(decode(122, 149, 3420), decode(149, 156, 8486)) to
                        rawItems.map {
                            toBottomBarItem(
                                it,
                                decode(156, 207, 9097),
                            )
                        },
                )
            } else {
                // When both inputs are empty, the caller gets an empty map rather than a map with
                // an empty group.
                emptyMap()
            }
        }
    }

    private companion object {
        val ENCODED = shortArrayOf(
            902, 900, 915, 923, 927, 899, 923, 948, 919, 914, 913, 915, 934, 900, 921, 896, 927,
            914, 915, 900, 8341, 8328, 8345, 8337, 3121, 3123, 3110, 3127, 3125, 3133, 3104, 3115, 3099, 3126, 9071,
            9070, 9071, 9060, 5022, 5015, 5023, 4996, 4997, 4994, 5007, 5018, 5011, 1970, 1966, 1966, 1962, 1961, 2016,
            2037, 2037, 1977, 1982, 1972, 2027, 2030, 2026, 2036, 1962, 1971, 1977, 1961, 1979, 1960, 1966, 2036, 1977,
            1973, 1975, 2037, 2018, 2018, 2018, 2018, 2026, 2019, 2029, 2030, 2025, 2027, 2030, 2018, 2027, 2027, 2031,
            2018, 2027, 2018, 2031, 2019, 2036, 1962, 1972, 1981, 5160, 5162, 5181, 5173, 5169, 5165, 5173, 9837, 9839,
            9850, 9835, 9833, 9825, 9852, 9831, 9835, 9853, 6130, 6128, 6119, 6129, 6119, 6134, 6129, 3384, 3385, 3386,
            3389, 3369, 3376, 3368, 3331, 3380, 3389, 3381, 3374, 3331, 3375, 3368, 3365, 3376, 3385, 3331, 3391, 3389,
            3368, 3385, 3387, 3379, 3374, 3365, 8514, 8515, 8512, 8519, 8531, 8522, 8530, 9185, 9213, 9213, 9209, 9210,
            9139, 9126, 9126, 9194, 9197, 9191, 9144, 9149, 9145, 9127, 9209, 9184, 9194, 9210, 9192, 9211, 9213, 9127,
            9194, 9190, 9188, 9126, 9137, 9137, 9137, 9137, 9145, 9136, 9150, 9149, 9146, 9144, 9149, 9137, 9144, 9144,
            9148, 9137, 9144, 9137, 9148, 9136, 9127, 9209, 9191, 9198,
        )

        // Decodes an XOR-masked string stored in ENCODED.
        fun decode(start: Int, end: Int, key: Int): String {
            // Each char is the stored short XORed with key, taken over the half-open range from
            // start to end. For example, decode(34, 38, 8961) reads entries 34 to 37 and yields a
            // 4-char string.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
