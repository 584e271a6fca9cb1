/*
 * Shows one palette row: a name with an optional palette icon, an option icon, and an eight-column
 * grid of colour cells fed by ColorPaletteAdapter. The constructor inflates the layout, requires
 * three child views, and applies text and background styling either at once or on first attach.
 * bindModel then fills in the name, icon, colours and selected state, and routes cell clicks to
 * onCellItemClick. selectedColorPosition moves the highlighted cell through the adapter's shared
 * selectedPosition.
 */
package garteto.palette

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ds.picsart.view.text.PicsartTextView
import com.tokens.radius.RadiusSystem

import garteto.colorstates.ColorStateAttributes
import garteto.colortokens.ColorModule
import garteto.resources.ColorResources
import garteto.databinding.ColorPaletteBinding

import picsart.colorpickerviews.palette.model.ColorsModel

internal class ColorPaletteView : FrameLayout {
    
    private val binding: ColorPaletteBinding
    private val adapter: ColorPaletteAdapter
    /**
     * Read only by the styling step; when that step waits for attach, changing this or
     * selectedBackgroundColor before attachment still takes effect
     */
    internal var darkMode = false
    internal var selectedBackgroundColor = 0
    internal var backgroundColor = 0
    
    /**
     * Stays null until bindModel runs, so the option icon does nothing before the first bind
     */
    var model: ColorsModel? = null
    internal var onCellItemClick: ((position: Int) -> Unit)? = null
    internal var onOptionIconClick: ((paletteModel: ColorsModel) -> Unit)? = null

    constructor(context: Context) : super(context) {
        darkMode = (getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        selectedBackgroundColor = Color.BLACK
        backgroundColor = Color.WHITE

        val view = LayoutInflater.from(getContext()).inflate(2131558623, this, false)
        addView(view)

        // Required child views; a missing one fails with its resource name
        val recyclerView = view.findViewById(2131363056) as RecyclerView?
            ?: throw NullPointerException(decode(0, 31, 10041) + view.resources.getResourceName(2131363056))
        val cellName = view.findViewById(2131363057) as PicsartTextView?
            ?: throw NullPointerException(decode(0, 31, 10041) + view.resources.getResourceName(2131363057))
        val optionIcon = view.findViewById(2131363058) as ImageView?
            ?: throw NullPointerException(decode(0, 31, 10041) + view.resources.getResourceName(2131363058))

        // The layout root is cast to ConstraintLayout, so the inflated layout must use one
        binding = ColorPaletteBinding(view as ConstraintLayout, recyclerView, cellName, optionIcon)
        adapter = ColorPaletteAdapter()

        // The model is read at click time, so a click always passes the most recently bound model
        optionIcon.setOnClickListener { model?.let { onOptionIconClick?.invoke(it) } }

        // Styling runs now if the view is already attached; otherwise a one-shot listener applies
        // the same steps on the first attach
        if (isAttachedToWindow) {
            val textColor = ColorModule.foreground.primary.colorFor(darkMode)
            binding.cellName.setTextColor(textColor)
            binding.cellName.compoundDrawablesRelative[0]?.setTint(textColor)
            // Selected rows get a rounded fill in selectedBackgroundColor and others a transparent
            // ColorDrawable; the 50 ms exit fade softens leaving a state
            binding.root.background = StateListDrawable().apply {
                setExitFadeDuration(50)
                addState(
                    ColorStateAttributes.selectedState,
                    PaintDrawable(selectedBackgroundColor).apply { setCornerRadius(RadiusSystem.R8.pxValue) }
                )
                addState(intArrayOf(-android.R.attr.state_selected), ColorDrawable(0))
            }
            binding.optionIcon.drawable.setTint(textColor)
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing itself first makes the styling run only once, even if the view is
                    // detached and attached again
                    removeOnAttachStateChangeListener(this)
                    val textColor = ColorModule.foreground.primary.colorFor(darkMode)
                    binding.cellName.setTextColor(textColor)
                    binding.cellName.compoundDrawablesRelative[0]?.setTint(textColor)
                    binding.root.background = StateListDrawable().apply {
                        setExitFadeDuration(50)
                        addState(
                            ColorStateAttributes.selectedState,
                            PaintDrawable(selectedBackgroundColor).apply { setCornerRadius(RadiusSystem.R8.pxValue) }
                        )
                        addState(intArrayOf(-android.R.attr.state_selected), ColorDrawable(0))
                    }
                    binding.optionIcon.drawable.setTint(textColor)
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // With 8 columns and at most 30 cells, a full palette fills four rows: three of 8 and one
        // of 6
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 8)
    }

    fun bindModel(model: ColorsModel, isSelected: Boolean) {
        binding.cellName.text = model.name
        
        // The icon is loaded only for palettes and tinted to the name's current text colour; a
        // null icon clears any start drawable left from an earlier bind
        val icon = model.isPalette.takeIf { it }?.let {
            ColorResources.getDrawable(binding.cellName.context, 2131232499)?.also {
                it.setTint(binding.cellName.currentTextColor)
            }
        }

        binding.cellName.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)

        // The colour list is replaced whole and fully refreshed, so no cell keeps colours from the
        // previous model
        adapter.apply {
            colors.clear()
            colors.addAll(model.colors.map { it.colorValue })
            notifyDataSetChanged()
        }

        binding.root.isSelected = isSelected
        // The lambda reads onCellItemClick at click time, so a callback set after binding is still
        // used
        adapter.onItemClickListener = { onCellItemClick?.invoke(it) }
        this.model = model
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Whatever the caller passes, width becomes MATCH_PARENT and height WRAP_CONTENT; a null
        // value is passed on as null
        super.setLayoutParams(params?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        })
    }

    /**
     * Setting a value redraws the old selected cell before storing the new one, then redraws the
     * new cell: moving from 2 to 5 rebinds items 2 and 5
     */
    internal var selectedColorPosition = -1
        set(value) {
            field = value
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = value
            adapter.notifyItemChanged(value)
        }

    private companion object {
        private val ENCODED = shortArrayOf(
            10100, 10064, 10058, 10058, 10064, 10071, 10078, 10009, 10059, 10076, 10056, 10060, 10064, 10059,
            10076, 10077, 10009, 10063, 10064, 10076, 10062, 10009, 10062, 10064, 10061, 10065, 10009, 10096,
            10109, 9987, 10009
        )

        /**
         * Builds a string of end - start chars by XOR-ing each stored value, starting at index
         * start, with key
         */
        fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
