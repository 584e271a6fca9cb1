package garteto.dispatch

import garteto.json.JsonElement
import garteto.model.Describable
import garteto.output.ResultSink

/**
 * Runs a task on a JSON element and a model and hands what it gives to the sink.
 */
interface TaskDispatcher {
    fun dispatch(sink: ResultSink, element: JsonElement, model: Describable, first: Any?, second: Any?)
}
