/*
 * Handles setup work, chosen by mode. Mode 0 connects the item, state-change and apply callbacks
 * of an ActionSet to this fragment. Any other mode receives an ApplyType and shows a notification
 * for the Notification type.
 */
package garteto.events

import com.beautify.studio.impl.common.errorHandling.ApplyType
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationFragment
import garteto.actions.ActionSet
import garteto.lambdas.FaceTransformLambda

class FaceTransformSetupHandler(val fragment: FaceTransformationFragment, val mode: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val actionSet = value as ActionSet
                // Each callback gets the same fragment, so all of them act on one screen.
                actionSet.onItemClick = FaceTransformLambda(fragment, 27)
                actionSet.onStateChange = FaceTransformEventHandler(fragment, 0)
                actionSet.onApply = FaceTransformActionHandler(fragment, 0)
            }
            else -> {
                val type = value as ApplyType
                // Any other ApplyType is ignored.
                if (type == ApplyType.Notification) {
                    fragment.errorHandler.showNotification()
                }
            }
        }
        return Unit
    }
}
