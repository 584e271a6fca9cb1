package com.beautify.studio.impl.hairColor.presentor

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.beautify.studio.impl.common.OverlayDrawerView
import com.beautify.studio.impl.common.component.drawerBar.DrawerBarView
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.errorHandling.ApplyType
import com.beautify.studio.impl.common.errorHandling.ToolErrorMapper
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import com.beautify.studio.impl.common.presentation.addSlider
import garteto.analytics3.ToolSelection
import garteto.analytics3.ToolSource
import garteto.databinding.HairColorBinding
import garteto.errormapping.ErrorStateMapper
import garteto.haircolor.HairColorApplyCallback
import garteto.haircolor.HairColorVisibilityCallback
import garteto.haircolor.SeekBarListener
import garteto.itemlist.ItemAdapter
import garteto.itemlist.ListItem
import garteto.palette.ColorPaletteView
import garteto.preview.MatrixListener
import garteto.resources.ResourceProvider
import garteto.storage.PreferencesKeyValueStore
import picsart.colorpickerviews.hexinput.HexInputView
import picsart.colorpickerviews.palette.model.ColorsModel
import picsart.colorpickerviews.palette.model.PaletteColor

/**
 * The hair colour tool: the recoloured photo, a palette of hair colours and a hex picker, the intensity slider,
 * and Apply, which keeps the photo as recoloured.
 */
class HairColorFragment : BeautifyBaseFragment() {
    @JvmField
    var binding: HairColorBinding? = null

    @JvmField
    var drawController = DrawController(null)

    val beautifyMainController = BeautifyMainController()

    var bitmapListener = BitmapListener {}

    /** Whether the brush erases the colour instead of painting it. */
    var isErasing = false
        private set

    /** The recoloured photo that Apply keeps; null until applied. */
    var applied: Bitmap? = null
        private set

    /** The tool's list of items, when it shows one; this screen shows its colours in a palette, so it has none. */
    var itemAdapter: ItemAdapter<ListItem<*>>? = null

    /** The gauge of the chosen colour: the palette, redrawn when the colour is painted. */
    val microColorGauge = MicroColorGauge()

    private var result: Bitmap? = null
    private var status: TextView? = null
    private var progress: ProgressBar? = null

    private val toolViewModel: HairColorViewModel by lazy {
        HairColorViewModel(PreferencesKeyValueStore(requireContext().getSharedPreferences("hair_color", Context.MODE_PRIVATE)))
    }

    fun getViewModel(): HairColorViewModel = toolViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val colors = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val model = ColorsModel("hair", "Hair colours", HAIR_COLORS.map { PaletteColor(it.toInt()) }.toMutableList(), false, true)
        val palette = ColorPaletteView(context)
        palette.bindModel(model, false)
        palette.onCellItemClick = { position ->
            palette.selectedColorPosition = position
            pick(model.colors[position].colorValue)
        }
        colors.addView(palette)
        microColorGauge.gaugeView = palette
        colors.addView(HexInputView(context).apply {
            editText.hint = "Hex digits"
            colorChangeCallback = { pick(it) }
        })
        val status = TextView(context)
        val preview = ImageView(context)
        val drawerView = OverlayDrawerView(context)
        root.addView(status)
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        root.addView(progress)
        this.progress = progress
        root.addView(preview, LinearLayout.LayoutParams(200, 200))
        root.addView(drawerView)
        root.addView(colors)
        val drawerBar = DrawerBarView(context, listOf(ToolMode.AUTO, ToolMode.BRUSH, ToolMode.DRAW_ERASE))
        root.addView(drawerBar)
        val intensity = root.addSlider("Intensity", 100, toolViewModel.settings.progress / 100f)
        root.addView(Button(context).apply {
            text = "Apply"
            setOnClickListener { HairColorApplyCallback(this@HairColorFragment, 1).invoke(ApplyType.CONFIRM) }
        })
        val binding = HairColorBinding(root, colors, drawerBar, intensity, drawerView)
        intensity.setOnSeekBarChangeListener(SeekBarListener(this, binding))
        drawController = DrawController(drawerView)
        bitmapListener = BitmapListener { bitmap ->
            result = bitmap
            preview.setImageBitmap(bitmap)
        }
        toolViewModel.onChanged = {
            toolViewModel.render()?.let { HairColorVisibilityCallback(this, 0).invoke(it) }
            status.text = "Hair colour #%06X at %d%%".format(toolViewModel.settings.color and 0xFFFFFF, toolViewModel.settings.progress)
        }
        this.status = status
        this.binding = binding
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        status = null
        progress = null
        microColorGauge.gaugeView = null
        drawController = DrawController(null)
    }

    /** Opens [photo] in the tool. */
    fun open(photo: Bitmap) {
        toolViewModel.source = photo
        binding?.drawerView?.sourceImage = photo
        bitmapListener.onBitmapReady(photo)
    }

    private fun pick(color: Int) {
        toolViewModel.settings.color = color
        toolViewModel.markChanged(true)
        toolViewModel.notifyChanged(true)
    }

    fun updateBrushState(erasing: Boolean) {
        isErasing = erasing
    }

    fun switchErasePaintView(erase: Boolean) = updateBrushState(erase)

    fun mainController(): BeautifyMainController = beautifyMainController

    /** The gauge that shows the chosen colour; null while the screen has no view. */
    class MicroColorGauge {
        var gaugeView: View? = null
    }

    /** The view drawn over the photo, redrawn when the colour changes. */
    class DrawController(@JvmField val overlay: MatrixListener?)

    /** Where the tool hands each new render. */
    fun interface BitmapListener {
        fun onBitmapReady(bitmap: Bitmap)
    }

    /**
     * The editor's side of the tool: applying keeps the recoloured photo; messages and errors are shown, an error as
     * the error state that the tool's error mapper makes of it.
     */
    inner class BeautifyMainController {
        val drawerController = DrawerController()

        val useCases = UseCases(ToolErrorMapper { error, mode ->
            ErrorStateMapper(object : ResourceProvider {
                override fun getString(resId: Int) = requireContext().getString(resId)
            }).mapThrowable(error, mode)
        })

        fun showMessage(context: Context, message: String, long: Boolean) {
            Toast.makeText(context, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }

        fun showError(error: ToolSelection) {
            status?.text = when (val state = error.source) {
                is ToolSource.TextSource -> state.value
                is ToolSource.IconSource -> "${state.title}\n${state.description}"
                is ToolSource.LinkSource -> "${state.title}\n${state.subtitle}"
            }
        }

        fun applyChanges() {
            applied = result ?: return
            status?.text = "Applied: hair colour #%06X at %d%%".format(toolViewModel.settings.color and 0xFFFFFF, toolViewModel.settings.progress)
        }
    }

    /** The tool's drawer bar: the mode in use, automatic until the user picks the brush. */
    inner class DrawerController {
        fun currentToolMode(): ToolMode = if (isErasing) ToolMode.DRAW_ERASE else ToolMode.AUTO
    }

    /** What the tool's work uses: the mapper from a failure to the error shown. */
    class UseCases(val errorMapper: ToolErrorMapper)

    companion object {
        const val FLAGS = 0

        /** Shows [fragment]'s progress while its work runs, or hides it. */
        @JvmStatic
        fun showProgress(fragment: HairColorFragment, show: Boolean) {
            fragment.progress?.visibility = if (show) View.VISIBLE else View.GONE
        }

        /** The palette: black, browns, auburn, copper, blondes, red, blue and pink. */
        private val HAIR_COLORS = listOf(0xFF1C1C1C, 0xFF3B2417, 0xFF6A4E42, 0xFF922724, 0xFFB87333, 0xFFD6B370, 0xFFE5E4E2, 0xFFC0392B, 0xFF2E5EAA, 0xFFE91E63)
    }
}
