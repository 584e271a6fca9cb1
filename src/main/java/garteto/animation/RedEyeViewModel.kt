/*
 * Keeps a map from drawer type to the resource key of the drawer to show, and publishes that map
 * through a StateLiveData after every change. bindView creates the eye drawer state only once,
 * from the shared matrix data, and registers it under RED_EYE with the presenter. Repeated binds
 * reuse that state. removeDrawer drops a type and republishes the same map.
 */
package garteto.animation

import com.beautify.studio.impl.common.drawers.AddEyeDrawerData
import com.beautify.studio.impl.common.drawers.DrawerType
import com.beautify.studio.impl.common.drawers.EyeData
import com.beautify.studio.impl.common.drawers.EyeDrawerData
import com.beautify.studio.impl.common.drawers.EyePairData
import com.beautify.studio.impl.common.entity.MatrixData
import com.beautify.studio.impl.redEye.presentation.RedEyePresenter
import garteto.beautify3.ResourceKey
import garteto.state.StateLiveData
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class RedEyeViewModel(val matrixData: MatrixData) {

    val drawersLiveData = StateLiveData<Map<DrawerType, ResourceKey>>()
    val unitEvent: StateLiveData<Unit>? = null
    val drawersObservable = drawersLiveData
    /**
     * A concurrent map, so entries can be added and removed from more than one thread.
     */
    val drawers = ConcurrentHashMap<DrawerType, ResourceKey>()

    var addEyeDrawerData: AddEyeDrawerData? = null
    var eyeDrawer : EyeDrawerData? = null

    fun bindView(presenter: RedEyePresenter) {

        if (eyeDrawer == null) {
            // Created only on the first bind; later binds keep the eye pairs and selection already
            // stored here.
            eyeDrawer = EyeDrawerData(matrixData, 0, ArrayList(), null, true, 3.0f, 500.0f)
        }

        eyeDrawer?.let {
            val eyeKey = ResourceKey(presenter, it)
            drawers[DrawerType.RED_EYE] = eyeKey
            // The live data receives the map instance itself, so later changes to drawers are
            // visible through the value already published.
            drawersLiveData.setValue(drawers)
        }

    }

    companion object {

        @JvmStatic
        fun createDefaultEyePair(width: Int, height: Int) : EyePairData {
            // Places two eyes on the horizontal centre line, one-tenth of the width left and right
            // of centre, each with a radius of width/20. For example, 1000×800 gives eyes at
            // (400,400) and (600,400) with radius 50. The first eye starts as the selected one.
            val widthF = width.toFloat()
            // The horizontal offset uses integer division of the width.
            val offset = (width / 10).toFloat()
            val x1 = widthF/2 - offset
            val x2 = widthF/2 + offset
            val y = height/2.0f
            val circleWidth = widthF/20

            val eye1 = EyeData(x1, y, circleWidth)
            val eye2 = EyeData(x2, y, circleWidth)

            return EyePairData(eye1, eye2, eye1)

        }

        @JvmStatic
        fun removeDrawer(viewModel: RedEyeViewModel, type: DrawerType) {
            val drawers = viewModel.drawers
            drawers.remove(type)
            // The same map is republished after the removal, so observers see the remaining
            // drawers.
            viewModel.drawersLiveData.setValue(drawers)
            viewModel.unitEvent?.setValue(Unit)

        }
    }
}
