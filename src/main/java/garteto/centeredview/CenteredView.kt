package garteto.centeredview

import android.animation.ValueAnimator
import android.view.View

/**
 * A view that keeps itself centred on an anchor; the views that are one also extend
 * [android.view.View], through which their animations attach to them. [startOffset] and [topOffset]
 * place its start and top edges; [resolveOffset] gives the offset that its state asks for.
 */
interface CenteredView {
    var startOffset: Int
    var topOffset: Int

    fun resolveOffset(): Int

    companion object {
        /** The view's length, its width: it is centred on an anchor by half of it. */
        @JvmStatic
        fun length(view: CenteredView): Int = (view as View).width

        /** Where the view's start edge is now. */
        @JvmStatic
        fun start(view: CenteredView): Int = view.startOffset

        /** Places the view's start edge so that its centre is at [center]. */
        @JvmStatic
        fun anchorCenterView(view: CenteredView, center: Int) {
            view.startOffset = center - length(view) / 2
        }

        /** The view's animation: it slides from where it is to the offset that its state asks for. */
        @JvmStatic
        fun buildContent(view: CenteredView): ValueAnimator {
            val animator = ValueAnimator.ofInt((view as View).translationX.toInt(), view.resolveOffset())
            animator.addUpdateListener { applyOffset(view, it.animatedValue as Int) }
            return animator
        }

        /** Shifts the view sideways by [offset] pixels. */
        @JvmStatic
        fun applyOffset(view: CenteredView, offset: Int) {
            (view as View).translationX = offset.toFloat()
        }
    }
}
