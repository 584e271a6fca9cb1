/*
 * Gives two kinds of user feedback: a short toast, or a tooltip anchored to a view. The tooltip is
 * built through Assertions, shown, and then handed to a follow-up task on ExecutorHolder's
 * executor after a fixed delay.
 */
package garteto.feedback2

import android.content.Context
import android.view.View
import android.widget.Toast

import garteto.assertions.Assertions
import garteto.executor.ExecutorHolder
import garteto.listener.OnSuccessAdapter
import garteto.tooltip.PopupTooltip
import garteto.transform.FunctionDispatcher

object FeedbackHelper {
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showAnimatedTooltip(view: View, message: String, context: Context, tooltipDurationMillis: Int) {
        Assertions.getInstance()
        val builder: PopupTooltip = Assertions.createTooltipBuilder(null, context, view, message, null)
        builder.setDuration(tooltipDurationMillis)
        builder.mode = 1
        builder.dismissible = false
        val tooltip = builder.build()
        tooltip.show()
        // The follow-up runs three seconds after showing, whatever tooltipDurationMillis was, and
        // passes the tooltip to a FunctionDispatcher.
        ExecutorHolder.delay(3000, null).addOnSuccessListener(ExecutorHolder.executor, OnSuccessAdapter(FunctionDispatcher(tooltip, 4)))
    }
}
