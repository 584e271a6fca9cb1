/*
 * Holds the shared mappers, keys and optional data source, plus a lazily filled map of tool
 * loaders keyed by action type.
 */
package garteto.history2

import com.beautify.studio.impl.common.presentation.HistoryActionType
import garteto.mapper.ApiMapper
import garteto.jsonconfig.KeySet
import garteto.toolmode.EditorDataSource

class HandlerRegistry(
    val caches: ApiMapper,
    val keys:   KeySet,
    val fetcher: EditorDataSource?,
) {
    val handlers = HashMap<HistoryActionType, ToolLoader>()
}
