package garteto.hdportrait

import com.beautify.studio.impl.common.drawers.DrawerType
import kotlin.properties.Delegates
import garteto.beautify3.ResourceKey
import garteto.beautify3.SingleEventLiveData

public class DrawerStateStore {

    /**
     * Reads and writes of state go through the delegate from Delegates.notNull(), not through a plain backing
     * field.
     */
    var state: ResourceKey by Delegates.notNull()

    val drawerStates: SingleEventLiveData<Map<DrawerType, ResourceKey>> =
        SingleEventLiveData()
}
