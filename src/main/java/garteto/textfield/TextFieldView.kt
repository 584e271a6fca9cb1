package garteto.textfield

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.tokens.guide.ControlsGuide
import garteto.model.ControlModels

/**
 * The design system's text field: an editable value with a hint that shows while the value is
 * empty.
 */
open class TextFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /** The hint as it was given, kept while the field hides it. */
    private var hintText: CharSequence? = hint

    /** The field's box, its background. */
    val drawable = GradientDrawable().apply {
        cornerRadius = 8 * resources.displayMetrics.density
        setColor(0xFFF2F2F2.toInt())
    }

    /** The field's size model; [setControlModel] gives it another. */
    var controlsModel = ControlModels(ControlsGuide.MD)
        private set

    /** The colour of the hint: grey, fainter while the field is disabled. */
    val hintColor: Int
        get() = if (isEnabled) 0xFF8C8C8C.toInt() else 0x618C8C8C

    /** The colour of the value: near black, fainter while the field is disabled. */
    val textColor: Int
        get() = if (isEnabled) 0xFF1A1A1A.toInt() else 0x611A1A1A

    init {
        background = drawable
        setControlModel(controlsModel)
    }

    /** Clears the value back to empty. */
    fun resetValue() {
        setText("")
    }

    /** Whether the hint shows: the value is empty. */
    fun isHintVisible(): Boolean = text.isNullOrEmpty()

    /** Applies the enabled look: full or dimmed, with the hint shown only when it is visible. */
    fun applyEnabledState(hintVisible: Boolean) {
        if (hint != null) hintText = hint
        hint = if (hintVisible) hintText else null
        alpha = if (isEnabled) 1f else 0.5f
    }

    /** Shows the hint only while the field is [enabled] and its value is empty. */
    fun updateHintState(enabled: Boolean) {
        if (hint != null) hintText = hint
        hint = if (enabled && isHintVisible()) hintText else null
    }

    /** The value can be edited only while the field is [enabled]. */
    fun updateLabelState(enabled: Boolean) {
        isEnabled = enabled
    }

    /** Gives the field the size of [model]: the height its guide gives. */
    fun setControlModel(model: ControlModels) {
        controlsModel = model
        minimumHeight = model.height
        requestLayout()
    }

    /** Puts the field's typography back to the plain one: the default typeface and line spacing. */
    fun resetTypography() {
        typeface = Typeface.DEFAULT
        setLineSpacing(0f, 1f)
    }
}
