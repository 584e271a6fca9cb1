/*
 * Two kinds of export job: a named request carrying its source, parameters and editing analytics,
 * or parameters alone; being sealed, a `when` over it can be exhaustive.
 */
package garteto.export

import com.picsart.export.ExportParams
import garteto.source.ExportSource

sealed class ExportTask {
    class SavedRequest(
        val name: String,
        val source: ExportSource,
        val params: ExportParams,
        val editingContext: EditingAnalytics
    ) : ExportTask()

    class ParamsOnly(val exportParams: ExportParams) : ExportTask()
}
