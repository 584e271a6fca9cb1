package garteto.graphops

import com.picsart.picore.RXGraph.Factory
import com.picsart.picore.runtime.Device
import com.picsart.picore.runtime.RType
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8

/** The value steps of the preview graph: each adds its node to the graph and gives the node's output. */
object GraphOps {

    /** [value] evaluated against [operand] on [device], the node named [name] when one is given. */
    @JvmStatic
    fun evaluate(value: Any, operand: Any, name: String?, device: Device): RXVirtualImageARGB8 =
        node(name ?: "evaluate", listOf(value, operand), device)

    /** [first] merged with [second]. */
    @JvmStatic
    fun merge(first: Any, second: Any): RXVirtualImageARGB8 = node("merge", listOf(first, second), Device.Unspecified)

    /** [first] combined with [second]. */
    @JvmStatic
    fun combine(first: Any, second: Any): RXVirtualImageARGB8 = node("combine", listOf(first, second), Device.Unspecified)

    private fun node(name: String, inputs: List<Any>, device: Device): RXVirtualImageARGB8 =
        Factory.createOperation(name, name, 0L, Array(inputs.size) { "input$it" }, inputs, device).output(name, RType.Int)
}
