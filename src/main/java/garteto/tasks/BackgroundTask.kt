/*
 * Runs one of several unrelated jobs as a Callable, chosen by the integer kind fixed at
 * construction, with target cast to the type that job expects. Each kind from 0 to 6 has its own
 * branch, and any other value goes to a ResourceReleaser branch. A target of the wrong type
 * therefore fails with ClassCastException only when call runs. Some branches return a value
 * (usable space, an ad task, a key-based map result, a list of strings), and the rest return null
 * or Unit. Text constants come from decode, which reads ranges of the shared _data table.
 */
package garteto.tasks

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.lifecycle.MutableLiveData
import com.picsart.shopNew.lib_shop.utils.ShopCursorLoader
import com.picsart.studio.ads.lib.AdLoader
import com.picsart.studio.editor.tool.motion.MotionViewModel
import com.picsart.studio.editor.tool.selection.SelectionDrawController
import com.picsart.studio.editor.tool.selection.SelectionFragment
import garteto.callbacks.ReleaseCallback
import garteto.clevertap.CleverTapEventProcessor
import garteto.logging.ErrorLogger
import garteto.motion.MotionRenderState
import garteto.preview.MotionPreviewState
import garteto.resources.ResourceReleaser
import garteto.storage.StorageHolder
import garteto.ui.ActivityHost
import garteto.util.MapUtils
import garteto.viewmodel.MotionStateHolder
import java.util.Locale
import java.util.concurrent.Callable

class BackgroundTask(val target: Any?, val kind: Int) : Callable<Any?> {
    companion object {
        /**
         * Builds a string of end - start chars by XORing each _data entry in that half-open range
         * with key. For example, decode(0x64, 0x6d, k) reads 9 entries and gives 9 chars. A range
         * past the end of _data throws when it is read.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            return String(CharArray(end - start) { i ->
                (_data[start + i].toInt() xor key).toChar()
            })
        }

        /**
         * Every decode call uses its own start, end and key into this single table, so any edit to
         * it must keep all existing ranges aligned.
         */
        private val _data = shortArrayOf(
            23807, 23751, 23774, 23765, 23764, 23801, 23748, 23765, 23773, 23747, 23780, 23761,
            23762, 23772, 23765, 29504, 29521, 29523, 29531, 29521, 29527, 29525, 29561, 29556, 25233, 25229, 25239,
            25232, 25217, 25223, 30430, 30415, 30424, 30428, 30409, 30424, 30463, 30420, 30409, 30416, 30428, 30413,
            30357, 30355, 30355, 30355, 30356, 25549, 25562, 25548, 25546, 25555, 25547, 29584, 29572, 29587, 29587,
            25835, 25838, 25833, 25826, 25830, 25845, 30283, 30294, 30294, 30285, 28775, 28796, 28767, 28796, 28772,
            28790, 28769, 28752, 28786, 28768, 28790, 28731, 28733, 28733, 28733, 28730, 28034, 28038, 28042, 28044,
            28046, 28622, 28553, 28574, 28604, 28555, 28568, 28547, 28555, 28552, 28550, 28559, 28569, 29131, 29148,
            29135, 29140, 29148, 29151, 29137, 29144, 29134, 25800, 25807, 25800, 25813, 25737, 25736, 25729, 25794,
            25792, 25805, 25805, 25796, 25797,
        )
    }

    override fun call(): Any? {
        val t = target
        // Each branch casts target itself. Any kind outside 0..6, negatives included, falls to the
        // last branch, which releases the target and returns null.
        return when (kind) {
            0 -> {
                val processor = t as CleverTapEventProcessor
                com.clevertap.android.sdk.a.d(decode(0x64, 0x6d, 0x71bd), decode(0x6d, 0x7a, 0x64a1))
                // The callback is posted only after the static call returns, and this branch
                // yields null.
                processor.executor.post(ReleaseCallback(11))
                null
            }
            // Returns the directory's usableSpace as the call result.
            1 -> (t as StorageHolder).directory.usableSpace
            2 -> {
                val f = t as SelectionFragment
                f.setLoading(false)
                f.drawController.clearSelection()
                f.drawController.refresh()
                f.updateButtons()
                // A fill type left at CLEAR is switched to ADD; any other fill type is kept as it
                // is.
                if (f.drawController.fillType == SelectionDrawController.FILL_TYPE.CLEAR) {
                    f.drawController.setFillType(SelectionDrawController.FILL_TYPE.ADD)
                }
                null
            }
            3 -> {
                val loader = t as AdLoader
                // load() runs before the AdLoaderTask is built, and that task is the returned
                // value.
                loader.load()
                AdLoader.AdLoaderTask(loader)
            }
            // Only the key set of the fetched map is passed on; the map's values are dropped.
            4 -> MapUtils.fromKeys(MapUtils.fetch((t as ActivityHost).activity, 0, -1, null, false, null).keys)
            5 -> {
                val fragment = t as MotionViewModel
                val tool = fragment.motionTool()
                var target: Bitmap = fragment.sourceBitmap
                // A zero-length motion path skips all drawing, so the preview keeps sourceBitmap
                // itself.
                if (tool.pathMeasure.length != 0f) {
                    val items = tool.createItems()
                    // bmpA is a transparent bitmap the size of the source that receives only the
                    // part of the source inside clipPath.
                    val bmpA = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
                    // bmpB is a mutable ARGB_8888 copy of the source, and the moved copies are
                    // composited onto it.
                    val bmpB = target.copy(Bitmap.Config.ARGB_8888, true)
                    val canvasA = Canvas(bmpA).apply {
                        clipPath(tool.clipPath)
                        drawBitmap(target, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
                    }
                    val canvasB = Canvas(bmpB).apply {
                        val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
                            xfermode = tool.blendMode.xfermode
                        }
                        // Each item draws bmpA once with its own alpha, offset and rotation about
                        // its pivot, using the tool's blend mode. save/restore stops one item's
                        // transform from carrying into the next.
                        for (item in items) {
                            paint.alpha = item.alpha
                            save()
                            translate(item.offset.x, item.offset.y)
                            rotate(item.angle, item.pivot.x, item.pivot.y)
                            drawBitmap(bmpA, 0f, 0f, paint)
                            restore()
                        }
                        // The untransformed cut-out is drawn last with a plain paint, so it sits
                        // above every moved copy.
                        drawBitmap(bmpA, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
                    }
                    target = bmpB
                }
                val state = fragment.motionTool()
                val lastEventName = state.itemCount
                val maskTouchCount = state.fadeEnabled
                val selectedIndex = state.spacing
                // The label depends on isForward; the two decoded ranges are 4 and 6 chars long.
                val modeLabel = if (state.isForward) decode(0x35, 0x39, 0x73f6) else decode(0x39, 0x3f, 0x6487)
                val toolLabel = state.blendMode.name
                val locale = Locale.ROOT
                val labelStart = decode(0x3f, 0x43, 0x7619)
                val labelEnd = decode(0x43, 0x53, 0x7013)
                // The blend mode's name is combined with two decoded pieces in Locale.ROOT.
                // LiveData's setValue must run on the main thread, so this kind has to be called
                // there. The preview is published before loading is cleared.
                val motionRenderState = MotionRenderState(lastEventName, maskTouchCount, selectedIndex, state.clipPath, state.drawPath, modeLabel, com.facebook.appevents.v.r(locale, labelStart, toolLabel, locale, labelEnd), target)
                ((fragment as MotionStateHolder).previewState as MutableLiveData<Any?>).setValue(MotionPreviewState(target, motionRenderState, null))
                (fragment.loading as MutableLiveData<Boolean>).setValue(false)
                Unit
            }
            6 -> {
                val loader = t as ShopCursorLoader
                // If isDatabaseOpen is still false after openDatabase, the result is an empty list
                // and no query runs.
                loader.openDatabase()
                val values: ArrayList<String> = if (loader.isDatabaseOpen()) {
                    val cursor: Cursor? = loader.database.query(decode(0x0, 0xf, 0x5cb0), null, null, null, null, null, null)
                    val result = ArrayList<String>()
                    // The list stays empty in three cases: a null cursor, a closed cursor, or a
                    // RuntimeException from moveToFirst, which is logged under the loader's tag.
                    // Otherwise one string per row is read from a single named column.
                    if (cursor != null && !cursor.isClosed && try {
                            cursor.moveToFirst()
                        } catch (e: RuntimeException) {
                            ErrorLogger.log(e, loader.tag)
                            false
                        }) {
                        do {
                            result.add(cursor.getString(cursor.getColumnIndex(decode(0xf, 0x18, 0x7330))))
                        } while (cursor.moveToNext())
                    }
                    // closeCursor is reached on every path past the query, including when the
                    // cursor is null.
                    ShopCursorLoader.closeCursor(cursor)
                    result
                } else {
                    ArrayList()
                }
                values
            }
            else -> {
                (t as ResourceReleaser).release()
                null
            }
        }
    }
}
