/*
 * Runs one of two deferred UI jobs, picked by the constructor used. The first constructor's five
 * values go unchanged to DefaultInAppMessageFullViewFactory.a. The second makes a FrameLayout
 * square from its measured width. It decodes the collage image once into the given cell, rotates
 * it by EXIF data and refits every layout cell to that square. It then replaces the frame's
 * children with a new GridCollageView. The generic fields hold different objects per variant and
 * are cast back in run(), so constructors and run() must agree on which field holds what.
 */
package garteto.collage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import android.view.View
import android.view.ViewGroup
import com.braze.models.inappmessage.InAppMessageFull
import com.braze.ui.inappmessage.factories.DefaultInAppMessageFullViewFactory
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.ds.clean.viewGroup.container.FrameLayout
import com.picsart.chooser.media.grid.presenter.GridCollageElement
import com.picsart.chooser.media.grid.presenter.GridCollageView
import com.picsart.chooser.media.grid.presenter.SPArrow
import java.io.File
import java.io.IOException
import garteto.builders.CollageBuilder
import garteto.cards.CardAnalytics
import garteto.cells.CollageCell
import garteto.cells.CollageData
import garteto.listeners.CollageClickListener

class ViewPostRunnable : Runnable {
    val variant: Int
    val target: View
    val source: Any
    val payload: Any
    val data: Any
    val extra: Any

    constructor(view: View, inAppView: InAppMessageFullView, inAppMessage: InAppMessageFull, context: Context, sourceView: View) {
        variant = 0
        target = view
        source = inAppView
        payload = inAppMessage
        data = context
        extra = sourceView
    }

    /**
     * Fills the fields in a different order than the first constructor: extra holds the data,
     * source the cell, payload the builder and data the callback, matching the casts in run().
     */
    constructor(frame: FrameLayout, collageData: CollageData, cell: CollageCell, builder: CollageBuilder, callback: CollageCell.CollageCellCallback) {
        variant = 1
        target = frame
        extra = collageData
        source = cell
        payload = builder
        data = callback
    }

    // Variant 0 builds the in-app message view; any other value lays out the collage preview.
    override fun run() {
        if (variant == 0) {
            DefaultInAppMessageFullViewFactory.a(this.target, this.source as InAppMessageFullView, this.payload as InAppMessageFull, this.data as Context, this.extra as View)
        } else {
            val frame = this.target as FrameLayout
            // The measured width becomes the side of the square; before the frame is measured it
            // is 0, giving a zero-height frame and preview.
            val value = frame.getMeasuredWidth()
            val layoutParams = frame.getLayoutParams() as ViewGroup.LayoutParams
            layoutParams.height = value
            frame.setLayoutParams(layoutParams)
            val collageData = this.extra as CollageData
            val layout = collageData.layout
            // A null layout or image path skips the preview build but still reaches the click
            // listener at the end.
            if (layout != null) {
                val str = collageData.imagePath
                if (str != null) {
                    val arrayList = ArrayList<Bitmap>()
                    val cells = layout.cells
                    val size = cells.size
                    // Every cell of the preview gets the same source image.
                    for (i in 0 until size) {
                        val cell = this.source as CollageCell
                        // cell.bitmap works as a cache: once set, later iterations and later runs
                        // reuse it instead of decoding again, so the list gets one entry per cell,
                        // all the same bitmap.
                        var result = cell.bitmap
                        if (result == null) {
                            val options = BitmapFactory.Options()
                            options.outHeight = 256
                            options.outWidth = 256
                            // If decoding fails, the elvis branch sets the click listener and
                            // returns, so no preview is built.
                            val bitmap: Bitmap = BitmapFactory.decodeFile(File(str).absolutePath, options)
                                ?: return frame.setOnClickListener(CollageClickListener(this.payload as CollageBuilder, 6, collageData, this.data as CollageCell.CollageCellCallback))
                            result = try {
                                // The attribute is read as an int with default 1; 3, 6 and 8
                                // choose 180, 90 and 270 degrees, and any other value keeps the
                                // bitmap as decoded, as does an IOException while reading.
                                val attributeInt = ExifInterface(str).getAttributeInt(decode(87, 98, -25713), 1)
                                val degrees = if (attributeInt == 3) {
                                    180
                                } else if (attributeInt == 6) {
                                    90
                                } else if (attributeInt == 8) {
                                    270
                                } else {
                                    0
                                }
                                if (degrees != 0) {
                                    val matrix = Matrix()
                                    matrix.postRotate(degrees.toFloat())
                                    val rotated: Bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                                    rotated
                                } else {
                                    bitmap
                                }
                            } catch (e: IOException) {
                                bitmap
                            }
                            cell.bitmap = result
                        }
                        arrayList.add(result)
                    }
                    for (item in cells) {
                        item.size = value
                        val element = item as? GridCollageElement
                        if (element != null) {
                            element.aspectRatio = 1.0f
                            val elementSize = element.size.toFloat()
                            val rect = RectF(element.sourceRect)
                            element.matrix.mapRect(rect)
                            // Factor that fits the element into the square, e.g. size 600, width
                            // 800, height 400 gives min(0.75, 1.5) = 0.75. Only values below 1
                            // shrink it, about the anchors' center. A zero width gives infinity
                            // and no shrink.
                            val min = Math.min(1.0f * elementSize / element.width, elementSize / element.height)
                            val arrow = element.centerOf(element.anchors)
                            element.center = arrow
                            if (min < 1.0f) {
                                element.scale(min, arrow.getX(), element.center.getY())
                            }
                            val previousWidth = element.width
                            val ratio = element.aspectRatio
                            // aspectRatio was just set to 1.0, so the else branch runs and width
                            // and height both become the square side.
                            if (ratio > 1.0f) {
                                element.width = element.size.toFloat()
                                element.height = 1.0f / ratio * element.width
                            } else {
                                element.height = element.size.toFloat()
                                element.width = ratio * element.height
                            }
                            val arrows = element.arrows
                            val count = arrows.size
                            for (index in 0 until count) {
                                // arrows and relativeArrows are read by the same index, so
                                // relativeArrows needs at least as many entries; e.g. relative
                                // (0.5, 0.25) in a 600 square lands at (300, 150).
                                val relative = element.relativeArrows.get(index) as SPArrow
                                val point = arrows.get(index) as SPArrow
                                point.setXY(element.width * relative.getX(), relative.getY() * element.height)
                            }
                            val path = element.buildPath()
                            if (path != null) {
                                path.computeBounds(element.bounds, true)
                            }
                            element.applyParams(element.params)
                            // Ratio of the new width to the width held before resizing; the
                            // element is rescaled by it about the origin after its center is
                            // recomputed.
                            val factor = element.width / previousWidth
                            element.center = element.centerOf(element.anchors)
                            element.scale(factor, 0.0f, 0.0f)
                            element.shape = element.createShape()
                        }
                    }
                    CardAnalytics.applyBitmaps(cells, arrayList)
                    val gridCollageView = GridCollageView(frame.getContext(), null, 6)
                    var str2 = layout.layoutFileName
                    if (str2 == null) {
                        str2 = ""
                    }
                    gridCollageView.setLayoutFileName(str2)
                    // Clearing first leaves the new preview as the only child, so repeated runs
                    // don't stack views.
                    frame.removeAllViews()
                    frame.addView(gridCollageView)
                    gridCollageView.setCollageCellsArray(layout)
                    // Read after addView, which gives the child the frame's default layout params;
                    // before that the params would be null and this cast would throw.
                    val layoutParams2 = gridCollageView.getLayoutParams() as ViewGroup.LayoutParams
                    gridCollageView.setId(View.generateViewId())
                    layoutParams2.width = value
                    layoutParams2.height = value
                    gridCollageView.setLayoutParams(layoutParams2)
                }
            }
            // Reached whether or not the preview was built; the decode-failure return sets an
            // identical listener itself.
            frame.setOnClickListener(CollageClickListener(this.payload as CollageBuilder, 6, collageData, this.data as CollageCell.CollageCellCallback))
        }
    }

    companion object {
        private val ENCODED = shortArrayOf(-18388, -18377, -18386, -18386, -18334, -18399, -18397, -18388, -18388, -18387, -18378,
                -18334, -18400, -18393, -18334, -18399, -18397, -18383, -18378, -18334, -18378, -18387, -18334, -18388,
                -18387, -18388, -18321, -18388, -18377, -18386, -18386, -18334, -18378, -18373, -18382, -18393, -18334,
                -18397, -18388, -18394, -18384, -18387, -18389, -18394, -18324, -18380, -18389, -18393, -18379, -18324,
                -18412, -18389, -18393, -18379, -18427, -18384, -18387, -18377, -18382, -18324, -18418, -18397, -18373,
                -18387, -18377, -18378, -18414, -18397, -18384, -18397, -18385, -18383, -24649, -24650, -24656, -24644,
                -24649, -24650, -24683, -24646, -24641, -24650, -24581, -24579, -24579, -24579, -24582, -25664, -25603,
                -25626, -25622, -25631, -25605, -25618, -25605, -25626, -25632, -25631, -20780, -20795, -20782, -20778,
                -20797, -20782, -20747, -20770, -20797, -20774, -20778, -20793, -20833, -20839, -20839, -20839, -20834)

        // XORs each entry of ENCODED[start, end) with the key to rebuild the text.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Gives end - start chars; each Short is sign-extended to Int before the XOR and
            // toChar keeps the low 16 bits, e.g. decode(87, 98, key) yields 11 chars.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
