/*
 * Wraps a Journal's records in an ItemList and then an ItemListWrapper, passing the records in as
 * they are.
 */
package garteto.mappers

import garteto.geometry.Journal
import garteto.effects2.ItemList
import garteto.effects2.ItemListWrapper

class NestedMapper : Mapper<Journal, ItemListWrapper> {
    override fun map(source: Journal) = ItemListWrapper(ItemList(source.records))
}
