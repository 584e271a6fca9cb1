/*
 * Returns the first matching item's label, or the key itself when none matches.
 */
package garteto.stretch

import garteto.config.LabelConfig

fun LabelConfig.findLabel(key: String): String {
    return this.items().find { item: LabelConfig.Item -> item.key() == key }?.label() ?: key
}
