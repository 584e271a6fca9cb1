/*
 * Top-level helpers for the beautify editor: alpha blending, centre-cropped thumbnails, asset
 * copying, deep-copying a Selection, choosing a fragment for each tool, building curve paths,
 * checking navigation history for auto edits, building analytics batches, and small UI actions for
 * toasts, dialogs, seek bars and orientation. The functions share no mutable state and need no
 * call order. The one shared piece of data is the private short table, which decode reads by index
 * range and key to produce bundle keys, exception text and analytics parameter names.
 */
package garteto.beautify6

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Transformations
import androidx.lifecycle.MutableLiveData

import com.beautify.studio.impl.auto.AutoToolFragment
import com.beautify.studio.impl.auto.HdPortraitFragment
import com.beautify.studio.impl.blemishFix.presentation.BlemishFixHolderFragment
import com.beautify.studio.impl.common.OverlayDrawerView
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.entity.MatrixData
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import com.beautify.studio.impl.detail.presentation.DetailFragment
import com.beautify.studio.impl.eyeBag.EyeBagFragment
import com.beautify.studio.impl.faceFix.presentation.FaceFixFragment
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationFragment
import com.beautify.studio.impl.glow.RetouchEffectType
import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment
import com.beautify.studio.impl.hairColor.history.BrushImageCommand
import com.beautify.studio.impl.hairColor.presentor.HairColorFragment
import com.beautify.studio.impl.hairstyles.presentor.HairStyleFragment
import com.beautify.studio.impl.heal.HealFragment
import com.beautify.studio.impl.redEye.presentation.RedEyeFragment
import com.beautify.studio.impl.relight.RelightFragment
import com.beautify.studio.impl.reshape.presentation.ReshapeFragment
import com.beautify.studio.impl.settings.entity.SessionType
import com.beautify.studio.impl.skinTone.presentation.SkinToneFragment
import com.beautify.studio.impl.smooth.presentation.SmoothHolderFragment
import com.beautify.studio.impl.styles.ui.RetouchStylesFragment
import com.beautify.studio.impl.teethWhiten.presentation.TeethWhitenFragment
import com.beautify.studio.settings.entity.BeautifyTools
import com.homebutton.tton.easytouci.R
import com.picsart.studio.common.constants.EventParam
import com.picsart.studio.view.SettingsSeekBar

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.jvm.functions.Function0

import garteto.analytics.EventBatch
import garteto.analytics.EventParams
import garteto.bitmap.prepareBitmap
import garteto.color.CacheSource
import garteto.blemishfix.FadeStateSaver
import garteto.resources.ColorResources
import garteto.curve.CurveSource
import garteto.drawer.ViewFunction
import garteto.history4.NavigationHistory
import garteto.holder.DefaultViewConfig
import garteto.holder.OverlayHolder
import garteto.preview.ViewConfig
import garteto.beautify3.SingleEventLiveData
import garteto.log.AppUtils
import garteto.preset.AnalyticsValue
import garteto.beautifyanalytics.ImageSize
import garteto.state.StateOwner
import garteto.e6.ToolState
import garteto.model.Entry
import garteto.model.Request
import garteto.model.Selection

import unnamed.WrinkleFragment

/**
 * Read only through decode. Each call site passes its own [start, end) range and key, so changing
 * any value changes the text of whichever range covers it.
 */
private val encodedStrings = shortArrayOf(
    1898, 1899, 1914, 1883, 1904, 1901, 1908, 1912, 1897, 5103, 5112, 5119, 5065, 5090, 5119, 5094, 5098, 5115, 9879, 
    9883, 9882, 9856, 9873, 9868, 9856, 2943, 2928, 2933, 2940, 2935, 2936, 2932, 2940, 8745, 8758, 8739, 8744, 
    8814, 8808, 8808, 8808, 8815, 4427, 4425, 4440, 4461, 4430, 4447, 4419, 4416, 4441, 4440, 4425, 4476, 4429, 4440, 
    4420, 4356, 4354, 4354, 4354, 4357, 1799, 1792, 1822, 1819, 1818, 1853, 1818, 1820, 1803, 1807, 1795, 3261, 
    3239, 3238, 9786, 9842, 9838, 9839, 9845, 9784, 9674, 9602, 9630, 9631, 9605, 9672, 8007, 8022, 8001, 8005, 
    8016, 8001, 8038, 8013, 8016, 8009, 8005, 8020, 7948, 7946, 7946, 7946, 7949, 4656, 4641, 4662, 4658, 4647, 
    4662, 4608, 4656, 4658, 4671, 4662, 4663, 4625, 4666, 4647, 4670, 4658, 4643, 4731, 4733, 4733, 4733, 4730, 
    4968, 4896, 4924, 4925, 4903, 4970, 8345, 8322, 8322, 8321, 8377, 8340, 8349, 8328, 9531, 9516, 9533, 9510, 
    9532, 9514, 9505, 9484, 9519, 9519, 9516, 9514, 9533, 9501, 9520, 9529, 9516, 9533, 9506, 9507, 9513, 9506, 
    9493, 9534, 9509, 9509, 9510, 3452, 3380, 3368, 3369, 3379, 3454, 9975, 9919, 9891, 9890, 9912, 9973, 223, 151, 
    139, 138, 144, 221, 376, 366, 376, 376, 354, 356, 357, 351, 370, 379, 366, 1513, 1518, 1510, 1516, 1505, 1524, 
    1509, 1448, 1454, 1454, 1454, 1449, 3131, 3084, 3096, 3100, 3072, 3099, 3084, 3085, 3145, 3103, 3080, 3077, 3100, 
    3084, 3145, 3102, 3080, 3098, 3145, 3079, 3100, 3077, 3077, 3143, 1105, 1049, 1029, 1028, 1054, 1107, 8381, 8358, 
    8383, 8383, 8435, 8368, 8370, 8381, 8381, 8380, 8359, 8435, 8369, 8374, 8435, 8368, 8370, 8352, 8359, 8435, 8359, 
    8380, 8435, 8381, 8380, 8381, 8446, 8381, 8358, 8383, 8383, 8435, 8359, 8362, 8355, 8374, 8435, 8368, 8380, 8382, 
    8445, 8369, 8374, 8370, 8358, 8359, 8378, 8373, 8362, 8445, 8352, 8359, 8358, 8375, 8378, 8380, 8445, 8378, 8382, 
    8355, 8383, 8445, 8369, 8383, 8374, 8382, 8378, 8352, 8379, 8341, 8378, 8363, 8445, 8379, 8378, 8352, 8359, 8380, 
    8353, 8362, 8445, 8341, 8370, 8375, 8374, 8336, 8380, 8382, 8382, 8370, 8381, 8375, 5135, 5140, 5133, 5133, 5185, 
    5122, 5120, 5135, 5135, 5134, 5141, 5185, 5123, 5124, 5185, 5122, 5120, 5138, 5141, 5185, 5141, 5134, 5185, 5135, 
    5134, 5135, 5196, 5135, 5140, 5133, 5133, 5185, 5141, 5144, 5137, 5124, 5185, 5122, 5134, 5132, 5199, 5123, 5124, 
    5120, 5140, 5141, 5128, 5127, 5144, 5199, 5138, 5141, 5140, 5125, 5128, 5134, 5199, 5128, 5132, 5137, 5133, 5199, 
    5129, 5120, 5128, 5139, 5154, 5134, 5133, 5134, 5139, 5199, 5129, 5128, 5138, 5141, 5134, 5139, 5144, 5199, 5155, 
    5139, 5140, 5138, 5129, 5160, 5132, 5120, 5126, 5124, 5154, 5134, 5132, 5132, 5120, 5135, 5125, 1258, 1186, 1214, 
    1215, 1189, 1256, 6314, 6319, 6304, 6307, 6309, 6335, 6309, 6314, 6307, 6281, 6321, 6312, 6307, 6324, 136, 192, 
    220, 221, 199, 138, 6406, 6423, 6410, 6406, 818, 890, 870, 871, 893, 816, 8143, 8130, 8152, 8136, 8138, 8153, 
    8143, 8169, 8135, 8132, 8136, 8128, 8227, 8243, 8244, 8242, 8233, 452, 475, 458, 456, 450, 479, 466, 2488, 2481, 
    2466, 2484, 2494, 2485, 2467, 2467, 7420, 7348, 7336, 7337, 7347, 7422, 8054, 8052, 8033, 8048, 8050, 8058, 8039, 
    8044, 8010, 8059, 8052, 8056, 8048, 8701, 8702, 8702, 8701, 8699, 8684, 8647, 8694, 8697, 8693, 8701, 2537, 2542, 
    2548, 2533, 2542, 2547, 2537, 2548, 2553, 1050, 1046, 1045, 1046, 1035, 4853, 4797, 4769, 4768, 4794, 4855, 8374, 
    8446, 8418, 8419, 8441, 8372, 6602, 6530, 6558, 6559, 6533, 6600, 811, 807, 818, 820, 815, 830
)

// Decodes a slice of encodedStrings by XOR-ing each element with the key.
private fun decode(start: Int, end: Int, key: Int): String {
    // end must not be below start, or the array size is negative and this throws. For example,
    // decode(159, 169, …) yields a 10-char string.
    val cs = CharArray(end - start)
    for (index in 0 until end - start) {
        // Each short is widened to Int, XORed with the key, then narrowed back to a 16-bit char.
        // There is no bounds check, so a range past the table throws
        // ArrayIndexOutOfBoundsException.
        cs[index] = (encodedStrings[start + index].toInt() xor key).toChar()
    }
    return String(cs)
}

/**
 * Merges overlay into the source bitmap in place by index, with no return value. Every index of
 * the source's pixels is also read from the overlay, so an overlay with fewer pixels throws, and
 * pixels line up by row only when both widths are equal.
 */
fun blendAlpha(source: Bitmap, overlay: Bitmap) {
    // prepareBitmap is applied only to ARGB_8888 bitmaps; other configs are read and written as
    // they are, and the result is written to whichever bitmap this line yields.
    val argbSource = if (source.config == Bitmap.Config.ARGB_8888) source.prepareBitmap() else source
    val argbOverlay = if (overlay.config == Bitmap.Config.ARGB_8888) overlay.prepareBitmap() else overlay
    val pixels1 = IntArray(argbSource.width * argbSource.height)
    argbSource.setHasAlpha(true)
    argbSource.getPixels(pixels1, 0, argbSource.width, 0, 0, argbSource.width, argbSource.height)
    val pixels2 = IntArray(argbOverlay.width * argbOverlay.height)
    argbOverlay.setHasAlpha(true)
    argbOverlay.getPixels(pixels2, 0, argbOverlay.width, 0, 0, argbOverlay.width, argbOverlay.height)
    // Keep the pixel with the higher alpha; the overlay wins on ties.
    for (index in pixels1.indices) {
        val c1 = pixels1[index]
        val c2 = pixels2[index]
        // The mask is 0xFF000000 and ushr 24 leaves the alpha as 0..255 without sign trouble.
        // Example: c1 alpha 0x80 (128) against c2 alpha 0x40 (64) keeps c1.
        pixels1[index] = if ((c1 and 16777215.inv()).ushr(24) > (c2 and 16777215.inv()).ushr(24)) c1 else c2
    }
    // setPixels needs a mutable bitmap, otherwise Android throws IllegalStateException.
    argbSource.setPixels(pixels1, 0, argbSource.width, 0, 0, argbSource.width, argbSource.height)
}

/**
 * Copies an asset into the app's external files directory under the same name. Any IOException
 * from opening, creating or writing is passed to AppUtils.reportAssertion and swallowed, so
 * callers get no signal of failure.
 */
fun copyAssetToExternalFiles(context: Context, fileName: String) {
    val assetManager = context.assets
    try {
        assetManager.open(fileName).use { inputStream ->
            val externalFilesDir = context.getExternalFilesDir(null)?.absolutePath.toString()
            val outputFile = File(externalFilesDir, fileName)
            // An existing file is never overwritten, so a file left from an earlier run stays as
            // it is, even if it is stale or incomplete.
            if (!outputFile.exists()) {
                outputFile.createNewFile()
                FileOutputStream(outputFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    // The asset is streamed in 1024-byte chunks until read returns -1. Writing
                    // only length bytes keeps leftover bytes from the previous chunk out of the
                    // last write.
                    while (true) {
                        val length = inputStream.read(buffer)
                        if (length == -1) break
                        outputStream.write(buffer, 0, length)
                    }
                    outputStream.flush()
                }
            }
        }
    } catch (e: IOException) {
        AppUtils.reportAssertion(e.message)
    }
}

/**
 * Rebuilds every Request and Entry so the copy's lists can change without touching the original.
 * The field values themselves are passed across as they are. An empty selection yields an empty
 * list, and selectedIndex is copied without any range check.
 */
fun deepCopy(selection: Selection): Selection {
    val newEntries = ArrayList<Request>()
    for (request in selection.entries) {
        val newPayload = ArrayList<Entry>()
        for (entry in request.payload) {
            newPayload.add(Entry(entry.name, entry.priority, entry.category, entry.source))
        }
        newEntries.add(Request(newPayload, request.summary, request.rank, request.title, request.author))
    }
    val realSelectedIndex = selection.selectedIndex
    return Selection(newEntries, realSelectedIndex)
}

/**
 * Centre-crops to the shorter side, then scales to 100x100 with filtering. Example: for 400x300,
 * squareSize is 300, x is 50 and y is 0. With 401x300, integer division still gives x = 50, so the
 * extra column is dropped on the right.
 */
fun cropToSquareThumbnail(source: Bitmap): Bitmap {
    val squareSize = minOf(source.width, source.height)
    val x = (source.width - squareSize) / 2
    val y = (source.height - squareSize) / 2
    val croppedBitmap = Bitmap.createBitmap(source, x, y, squareSize, squareSize)
    return Bitmap.createScaledBitmap(croppedBitmap, 100, 100, true)
}

fun invalidateOverlay(view: OverlayDrawerView) {
    view.invalidate()
}

/**
 * Returns a new fragment per call, and any tool not listed returns null, so callers must handle
 * null. GLOW is the only case that passes arguments: it reuses RetouchEffectFragment and puts the
 * Glow type in the bundle under a decoded key.
 */
fun createToolFragment(tools: BeautifyTools): BeautifyBaseFragment? {
    return when (tools) {
        BeautifyTools.FACE -> FaceTransformationFragment()
        BeautifyTools.SKIN_TONE -> SkinToneFragment()
        BeautifyTools.TEETH_WHITEN -> TeethWhitenFragment()
        BeautifyTools.AUTO -> AutoToolFragment()
        BeautifyTools.HD_PORTRAIT -> HdPortraitFragment()
        BeautifyTools.BLEMISH_FIX -> BlemishFixHolderFragment()
        BeautifyTools.DETAILS -> DetailFragment()
        BeautifyTools.RESHAPE -> ReshapeFragment()
        BeautifyTools.HAIR_COLOR -> HairColorFragment()
        BeautifyTools.HAIRSTYLE -> HairStyleFragment()
        BeautifyTools.FACE_FIX -> FaceFixFragment()
        BeautifyTools.EYE_BAG_REMOVAL -> EyeBagFragment()
        BeautifyTools.WRINKLE_REMOVAL -> WrinkleFragment()
        BeautifyTools.SMOOTH -> SmoothHolderFragment()
        BeautifyTools.RED_EYE_REMOVAL -> RedEyeFragment()
        BeautifyTools.GLOW -> {
            val type = RetouchEffectType.Glow
            val bundle = Bundle()
            bundle.putSerializable(decode(159, 169, 9546), type)
            val fragment = RetouchEffectFragment()
            fragment.arguments = bundle
            fragment
        }
        BeautifyTools.RELIGHT -> RelightFragment()
        BeautifyTools.HEAL -> HealFragment()
        BeautifyTools.STYLES -> RetouchStylesFragment()
        else -> null
    }
}

/**
 * Builds one quadratic curve from startPoints[100] to endPoints[size - 10], bowed left by a third
 * of the bounds width and then shifted left by a fifth of it. A null list falls back to (0, 0).
 * Non-null lists need more than 100 start points and at least 10 end points, or get throws.
 */
fun buildLeftCurvePath(curveSource: CurveSource): Path {
    val path = Path()
    path.reset()
    val startPoints = curveSource.startPoints
    val point1 = startPoints?.get(100) ?: Point(0, 0)
    path.moveTo(point1.x.toFloat(), point1.y.toFloat())
    val endPoints = curveSource.endPoints
    val point2 = endPoints?.get(endPoints.size - 10) ?: Point(0, 0)
    val bounds = curveSource.bounds
    // Integer arithmetic: with point1 (200,100), point2 (220,500) and width 300, the control point
    // is (210 - 100, 300) = (110, 300).
    val controlX = (point2.x + point1.x) / 2 - bounds.width() / 3
    val controlY = (point2.y + point1.y) / 2
    val controlPoint = Point(controlX, controlY)
    path.quadTo(controlPoint.x.toFloat(), controlPoint.y.toFloat(), point2.x.toFloat(), point2.y.toFloat())
    // Float division here, so width 301 shifts by 60.2, while the control offset above truncates
    // 301/3 to 100.
    path.offset(-bounds.width() / 5.0f, 0.0f)
    return path
}

/**
 * Mirror of the left curve: it runs from startPoints[50] to endPoints[0], bows right by width/3
 * and is shifted right by width/5. Non-null start lists need more than 50 entries, and a non-null,
 * empty end list throws.
 */
fun buildRightCurvePath(curveSource: CurveSource): Path {
    val path = Path()
    path.reset()
    val startPoints = curveSource.startPoints
    val point1 = startPoints?.get(50) ?: Point(0, 0)
    path.moveTo(point1.x.toFloat(), point1.y.toFloat())
    val endPoints = curveSource.endPoints
    val point2 = endPoints?.get(0) ?: Point(0, 0)
    val x2 = point2.x
    val x3 = point1.x
    val y2 = point2.y
    val y3 = point1.y
    val bounds = curveSource.bounds
    // Example: x3 = 100, x2 = 140, width 300 gives controlX = 120 + 100 = 220.
    val controlX = (x2 + x3) / 2 + bounds.width() / 3
    val controlY = (y2 + y3) / 2
    val controlPoint = Point(controlX, controlY)
    path.quadTo(controlPoint.x.toFloat(), controlPoint.y.toFloat(), point2.x.toFloat(), point2.y.toFloat())
    path.offset(bounds.width() / 5.0f, 0.0f)
    return path
}

/**
 * Example: a start 1500 ms ago returns 1.5f. A wall-clock change between the two reads can make
 * the result negative.
 */
fun elapsedSeconds(startMillis: Long): Float {
    return (System.currentTimeMillis() - startMillis).toFloat() / 1000.0f
}

/**
 * Inflates one of two layouts into the stub's place and returns a holder bound to the stub's
 * parent and the inflated view's id. GPU sessions get a ViewConfig, and every other type gets a
 * DefaultViewConfig.
 */
fun inflateOverlayStub(stub: ViewStub, type: SessionType): OverlayHolder {
    // The parent must be captured before inflate, because ViewStub.inflate takes the stub out of
    // its parent. A second call on the same stub finds no parent and throws here.
    val parent = stub.parent as? ViewGroup
        ?: throw IllegalStateException(decode(210, 234, 3177))
    val inflatedPair: Pair<View, OverlayHolder> = if (type == SessionType.GPU) {
        stub.setLayoutResource(2131559949)
        val inflatedView = stub.inflate()
        Pair(inflatedView, ViewConfig(parent, inflatedView.id))
    } else {
        stub.setLayoutResource(2131560049)
        val inflatedView = stub.inflate()
        Pair(inflatedView, DefaultViewConfig(parent, inflatedView.id))
    }
    val (inflatedView, holder) = inflatedPair
    inflatedView.setBackgroundColor(
        ColorResources.getColor(
            stub.context,
            R.dimen.m3_badge_with_text_vertical_offset
        )
    )
    return holder
}

/**
 * True if the back history or the current page holds a FadeStateSaver with a non-zero value, or a
 * BrushImageCommand whose ToolState is in AUTO mode and not visible. A value of another type makes
 * the cast throw ClassCastException. An empty history with a null current page returns false,
 * because the is-checks fail on null.
 */
fun hasAutoChanges(history: NavigationHistory): Boolean {
    for (entry in history.backHistory) {
        // Number.toInt truncates, so a fade of 0.4f counts as no change. Example: back history
        // [FadeStateSaver(0)] falls through to the current-page checks.
        if (entry is FadeStateSaver && (entry.value as Number).toInt() != 0) {
            return true
        }
        if (entry is BrushImageCommand) {
            val entryValue = entry.value as ToolState
            if (entryValue.mode == ToolMode.AUTO && !entryValue.visible) {
                return true
            }
        }
    }
    // The current page is checked apart from backHistory, because the back-history loop does not
    // cover it.
    val currentPage = history.currentPage
    if (currentPage is FadeStateSaver) {
        if ((currentPage.value as Number).toInt() != 0) {
            return true
        }
    }
    val pageAgain = history.currentPage
    if (pageAgain is BrushImageCommand) {
        if ((pageAgain.value as ToolState).mode == ToolMode.AUTO) {
            val currentPageAgain = history.currentPage
            if (!((currentPageAgain as BrushImageCommand).value as ToolState).visible) {
                return true
            }
        }
    }
    return false
}

/**
 * Example: fraction 0.25, start 10, end 20 gives 5 + 7.5 = 12.5. There is no clamping, so a
 * fraction outside 0..1 extrapolates.
 */
fun lerp(fraction: Float, start: Float, end: Float): Float {
    return fraction * end + (1.0f - fraction) * start
}

fun bindOverlay(view: OverlayDrawerView, owner: StateOwner, events: SingleEventLiveData<*>?) {
    // A null events source passes null to observeState. Otherwise the source is mapped through
    // ViewFunction. The cast holds because Transformations.map returns a MediatorLiveData, which
    // extends MutableLiveData.
    view.observeState(owner, events?.let { Transformations.map(it, ViewFunction(view, 3)) as MutableLiveData<*> })
}

/**
 * Shows a centred toast with a custom layout. The toast is always created as LENGTH_LONG and then
 * cancelled after duration milliseconds on the main looper. That cancel can only cut the toast
 * short, so values longer than the long duration do not lengthen it.
 */
fun showToast(context: Context, duration: Int, message: String) {
    val view = View.inflate(context, 2131558624, null)
    val textView = view.findViewById<TextView>(2131367670)
    textView.text = message
    val toast = Toast(context)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.duration = Toast.LENGTH_LONG
    toast.view = view
    toast.show()
    Handler(Looper.getMainLooper()).postDelayed({ toast.cancel() }, duration.toLong())
}

/**
 * The positive button hands the callback to ConfirmClickListener. The negative button has no
 * listener, so pressing it only closes the dialog.
 */
fun showConfirmDialog(activity: FragmentActivity, function: Function0<Any?>) {
    val builder = AlertDialog.Builder(activity, 2132083374)
    builder.h(2132017820)
    builder.setPositiveButton(2132018702, ConfirmClickListener(function))
        .setNegativeButton(2132018670, null).i()
}

/**
 * The first bar alone decides the state of all three. Only GONE counts as hidden, so a first bar
 * that is INVISIBLE makes all three GONE.
 */
fun toggleVisibility(firstBar: SettingsSeekBar, secondBar: SettingsSeekBar, thirdBar: SettingsSeekBar) {
    if (firstBar.visibility == View.GONE) {
        firstBar.visibility = View.VISIBLE
        secondBar.visibility = View.VISIBLE
        thirdBar.visibility = View.VISIBLE
    } else {
        firstBar.visibility = View.GONE
        secondBar.visibility = View.GONE
        thirdBar.visibility = View.GONE
    }
}

/**
 * Builds one EventParams per map entry, holding the key and the label. Int values are added as
 * numbers and CacheSource values as hex colour strings; values of any other type are skipped.
 */
fun buildAnalyticsParams(map: Map<String, AnalyticsValue>): EventBatch {
    val batch = EventBatch()
    for ((key, analyticsValue) in map) {
        val params = EventParams()
        params.putString(decode(503, 516, 7957), key)
        params.putString(decode(516, 527, 8600), analyticsValue.label)
        for ((_, value) in analyticsValue.values) {
            when (value) {
                is Int -> params.putNumber(decode(527, 536, 2432), value)
                is CacheSource -> {
                    // toHexString does not pad: 0xFFFF0000 gives "ffff0000", but 0x0000FF00 gives
                    // "ff00".
                    val hexColor = Integer.toHexString(value.color)
                    params.putString(decode(536, 541, 1145), hexColor)
                }
            }
        }
        batch.add(params)
    }
    return batch
}

/**
 * Puts width and height into a single EventParams and wraps it in a one-item batch.
 */
fun buildSizeParams(imageSize: ImageSize): EventBatch {
    val batch = EventBatch()
    val params = EventParams()
    params.putNumber(EventParam.WIDTH.value, imageSize.width)
    params.putNumber(EventParam.HEIGHT.value, imageSize.height)
    batch.add(params)
    return batch
}

/**
 * When locked, the requested orientation follows the current configuration: landscape picks one
 * value and anything else, square or undefined included, picks the other. Unlocking keeps the
 * initial value and clears a window flag. No window flag is set on either path.
 */
fun setOrientationLocked(activity: Activity, locked: Boolean) {
    var orientation = 13
    if (locked) {
        val landscape = activity.resources.configuration.orientation == 2
        orientation = if (landscape) 6 else 7
    } else {
        activity.window.clearFlags(16)
    }
    activity.requestedOrientation = orientation
}

/**
 * Matrix.getValues fills the 3x3 in row-major order, so indices 0, 2 and 5 are scale X, translate
 * X and translate Y. Example: scale 2 with a shift of (10, 20) gives scaleX 2, translateX 10 and
 * translateY 20. Scale Y, skew and perspective are dropped, so a rotated or non-uniformly scaled
 * matrix is not fully captured.
 */
fun extractMatrixValues(matrix: Matrix, data: MatrixData) {
    val values = FloatArray(9)
    matrix.getValues(values)
    data.scaleX = values[0]
    data.translateX = values[2]
    data.translateY = values[5]
}
