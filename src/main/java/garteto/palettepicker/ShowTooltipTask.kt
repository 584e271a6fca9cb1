/*
 * Shows a tooltip built from a snapshot of anchorView. run marks the host as showing a tooltip.
 * When a fragment manager is found, it prepares the carousel, locks the pager, and queues removal
 * of any earlier fragment under the same tag. It then draws the anchor into a bitmap and hands the
 * window x, bottom edge, bitmap and width to a Tooltip through a Bundle, with its listeners
 * attached. With no fragment manager, the flag is cleared again.
 */
package garteto.palettepicker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import garteto.CS.D
import picsart.colorpickerviews.carousel.CarouselView
import picsart.colorpickerviews.palette.model.PaletteColor
import picsart.core.Tooltip

class ShowTooltipTask(
    val host: Panel,
    val paletteColor: PaletteColor,
    val index: Int,
    val anchorView: View,
    val carouselView: CarouselView
) : Runnable {

    companion object {
        // Encoded string data, decoded at runtime
        private val STRING_DATA = shortArrayOf(
            -18899, -18902, -18904, -18906, -18911, -18917, -18883, -18898, -18911, -18884, -18898,
            -18900, -18885, -18906, -18912, -18911, -18841, -18847, -18847, -18847, -18842, -22508, -22513, -22513,
            -22516, -22508, -22519, -22512, -22465, -22508, -22527, -22521, -16545, -16562, -16551, -16547, -16568,
            -16551, -16514, -16555, -16568, -16559, -16547, -16564, -16620, -16622, -16622, -16622, -16619, -18069,
            -18080, -18051, -18076, -18072, -18055, -19675, -19699, -19662, -19666, -19876, -19851, -19894, -19882,
            -26607, -26610, -26622, -26608, -26568, -26608, -26610, -26621, -26605, -26609, -22917, -22943, -22939,
            -22920, -22940, -22931, -22965, -22940, -22943, -22933, -22941, -22972, -22943, -22917, -22916, -22931,
            -22938, -22931, -22918
        )

        /**
         * Builds a string of end - start chars by XOR-ing each STRING_DATA entry from start
         * (inclusive) to end (exclusive) with key.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (STRING_DATA[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    override fun run() {
        // The flag is set before the fragment-manager lookup and cleared at the end when none is
        // found, so it stays set only on the path that builds the tooltip.
        host.tooltipShowing = true

        val manager = Panel.findFragmentManager(host.context)
        if (manager != null) {
            val view = carouselView
            view.prepareForTooltip()

            host.viewPager?.isUserInputEnabled = false

            val xyLocation = intArrayOf(0, 0)
            // Window coordinates give x and the anchor's bottom edge as top y plus height. For
            // example, an anchor at y 400 with height 120 gives a bottom of 520.
            anchorView.getLocationInWindow(xyLocation)

            val transaction = androidx.fragment.app.b(manager)
            val tag = decode(21, 32, -22432)
            // removes already added dialog if there is any
            val prev = manager.J(tag)
            if (prev != null) {
                transaction.o(prev)
            }
            transaction.h(null)

            val x = xyLocation[0]
            val bottom = xyLocation[1] + anchorView.height
            // The bitmap matches the anchor's current size, and ARGB_8888 keeps alpha so
            // see-through areas stay see-through. A zero width or height makes createBitmap throw
            // IllegalArgumentException.
            val bitmap = Bitmap.createBitmap(anchorView.width, anchorView.height, Bitmap.Config.ARGB_8888)
            val canvas: Canvas = com.facebook.appevents.r.g(bitmap, decode(32, 49, -16580), bitmap)
            val background = anchorView.background
            // The background is drawn first and the view on top of it. With no background, the
            // canvas is filled with transparent colour.
            if (background != null) {
                background.draw(canvas)
            } else {
                canvas.drawColor(Color.TRANSPARENT)
            }
            anchorView.draw(canvas)
            if (bitmap != null) {
                val width = anchorView.width
                val bitmapKey = decode(49, 55, -18167)
                val tooltip = Tooltip()
                val bundle = Bundle()
                bundle.putInt(decode(55, 59, -19619), x)
                bundle.putInt(decode(59, 63, -19931), bottom)
                bundle.putParcelable(bitmapKey, bitmap)
                bundle.putInt(decode(63, 73, -26521), width)
                tooltip.arguments = bundle
                tooltip.onTooltipClickListener = TooltipCallback(paletteColor, view, index, host)
                tooltip.onDismissListener = garteto.X4.c(host, 9)
                tooltip.onShowHidePaletteListener = D(7, view, host)
                // The transaction given to show already holds the removal of any earlier tooltip
                // under the same tag.
                tooltip.show(transaction, tag)
            }
        } else {
            host.tooltipShowing = false
        }
    }
}
