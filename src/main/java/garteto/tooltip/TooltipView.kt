package garteto.tooltip

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ds.cascade.molecules.thumbnail.ThumbnailGuide
import com.tokens.guide.ControlsGuide
import garteto.theme.ColorTheme

/**
 * The design system's tooltip: an icon beside a title and a subtitle, on a rounded box whose colours follow the
 * theme (light or dark) and whose corners and text sizes follow the control size.
 */
class TooltipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val binding = Binding(ImageView(context), TextView(context), TextView(context))

    private val box = GradientDrawable()

    private var darkTheme = false

    init {
        orientation = HORIZONTAL
        background = box
        addView(binding.iconView)
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(binding.titleView)
            addView(binding.subtitleView)
        })
        // It starts at the medium size in the light theme.
        setRadius(ThumbnailGuide.THUMBNAIL.getModel(ControlsGuide.MD).radius)
        updateTitle(ControlsGuide.MD)
        updateSubtitle(ControlsGuide.MD)
        updateTheme(this, false)
        binding.titleView.setTextColor(ColorTheme.textColor.resolve(false))
        binding.subtitleView.setTextColor(ColorTheme.hintColor.resolve(false))
    }

    /** Whether the tooltip shows in the dark theme. */
    fun currentTheme(): Boolean = darkTheme

    fun setRadius(radius: Float) {
        box.cornerRadius = radius
    }

    /** Sizes the title for the control size [guide]. */
    fun updateTitle(guide: ControlsGuide) {
        binding.titleView.textSize = titleSize(guide)
    }

    /** Sizes the subtitle for the control size [guide], a step below the title. */
    fun updateSubtitle(guide: ControlsGuide) {
        binding.subtitleView.textSize = titleSize(guide) - 2f
    }

    private fun titleSize(guide: ControlsGuide): Float = when (guide) {
        ControlsGuide.XL -> 16f
        ControlsGuide.LG -> 14f
        ControlsGuide.MD -> 12f
        ControlsGuide.SM -> 10f
    }

    /** The tooltip's views. */
    class Binding(val iconView: ImageView, val titleView: TextView, val subtitleView: TextView)

    companion object {
        /** Shows [view] in the dark theme or the light one: its box takes the theme's colour. */
        @JvmStatic
        fun updateTheme(view: TooltipView, darkMode: Boolean) {
            view.darkTheme = darkMode
            view.box.setColor(ColorTheme.backgroundColor.resolve(darkMode))
        }
    }
}
