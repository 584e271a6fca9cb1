package garteto.hdportrait

import com.beautify.studio.impl.common.drawers.DrawerType
import com.facebook.appevents.t
import kotlin.properties.Delegates
import garteto.beautify3.ResourceKey
import garteto.beautify3.SingleEventLiveData

public class DrawerStateStore {

    /**
     * Reads and writes of state go through the delegate from t.s, not through a plain backing
     * field.
     */
    var state: ResourceKey by t.s(Delegates)

    val drawerStates: SingleEventLiveData<Map<DrawerType, ResourceKey>> =
        SingleEventLiveData()
}
