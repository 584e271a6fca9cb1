/*
 * Keeps a MatrixData together with a concurrent map of drawer resources and a single-event live
 * data, and wires both into a DrawState so that its updates land in these shared objects.
 */
package garteto.render

import com.beautify.studio.impl.common.drawers.DrawerType
import com.beautify.studio.impl.common.entity.MatrixData
import java.util.concurrent.ConcurrentHashMap
import garteto.beautify3.DrawState
import garteto.beautify3.ResourceKey
import garteto.beautify3.SingleEventLiveData
import garteto.layerdraw.RotateHandleState

class DrawerHolder(val matrixData: MatrixData) {

    val drawerStates = SingleEventLiveData<Map<DrawerType, ResourceKey>>()

    /**
     * This is the same instance as drawerStates, not a copy.
     */
    val drawerStatesView: SingleEventLiveData<Map<DrawerType, ResourceKey>> = drawerStates
    val drawers = ConcurrentHashMap<DrawerType, ResourceKey>()
    var nav: RotateHandleState? = null

    internal val drawerRunner = DrawState(matrixData).apply {
        drawersByType = this@DrawerHolder.drawers
        drawersLiveData = drawerStates
    }
}
