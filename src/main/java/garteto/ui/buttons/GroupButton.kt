package garteto.ui.buttons

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import com.tokens.guide.ControlsGuide
import garteto.darkmode.DarkModeButton

/** One button of a ButtonGroup: sized by the controls guide, coloured for the theme. */
open class GroupButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs), DarkModeButton {

    /** Sizes the label by the guide: XL 18sp, LG 16sp, MD 14sp, SM 12sp. */
    fun setControl(guide: ControlsGuide) {
        val size = when (guide) {
            ControlsGuide.XL -> 18f
            ControlsGuide.LG -> 16f
            ControlsGuide.MD -> 14f
            ControlsGuide.SM -> 12f
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    override fun setDarkMode(isDark: Boolean) {
        setTextColor(if (isDark) Color.WHITE else Color.BLACK)
    }
}
