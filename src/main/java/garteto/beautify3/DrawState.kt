/*
 * Plain holder for a matrix, nullable live-data slots, a shape group and a concurrent drawer map;
 * stateLiveData is read-only and always null.
 */
package garteto.beautify3

import com.beautify.studio.impl.common.drawers.DrawerType
import com.beautify.studio.impl.common.entity.MatrixData
import java.util.concurrent.ConcurrentHashMap
import garteto.geometry2.ActionEnum
import garteto.layerdraw.ShapeGroupState

internal class DrawState(
    val matrixData: MatrixData
) {
    val stateLiveData: SingleEventLiveData<ActionEnum>? = null
    var drawersLiveData: SingleEventLiveData<Map<DrawerType, ResourceKey>>? = null
    var drawer: ShapeGroupState? = null
    var drawersByType = ConcurrentHashMap<DrawerType, ResourceKey>()
}
