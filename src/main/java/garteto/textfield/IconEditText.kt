package garteto.textfield

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import garteto.colors.ColorModule
import garteto.resources.ColorResources

/**
 * PicsartTextField's extension which displays single-line input field with one or two separated icons.
 */
internal class IconEditText(
    context: Context,
    attrs: AttributeSet?,
) : PicsartTextFieldExt(context, attrs) {

    var onEndIconClick: ((id: Int) -> Unit)? = null

    /**
     * The tints are read again in updateIconTints. The setStartIcon and setEndIcon methods tint
     * with whichever value is current.
     */
    private var startTint = ColorModule.palette.startIcon.tint.resolve(isEnabledState())
    private var endTint = ColorModule.palette.endIcon.tint.resolve(isEnabledState())

    private val drawablePadding: Int
        get() = controlModel.spacing.drawablePadding.getPxValueInt()

    init {
        setGravity(Gravity.LEFT)
        setSingleLine(true)
        applyDrawablePadding()
    }

    /**
     * Consumes the touch only when an end icon exists and rawX falls in a strip at the right edge
     * of the visible rect, widened by end padding and touch slop. For example, right 500, icon 24,
     * padding 16 and slop 8 give a hit at rawX >= 452.
     */
    override fun handleEndIconTouch(event: MotionEvent): Boolean {
        // Index 2 of the relative drawables array is the end slot. A null there means no icon, so
        // the touch is not consumed.
        return getCompoundDrawablesRelative()[2]?.let { drawable ->
            val visibleRect = Rect().also(::getGlobalVisibleRect)
            if (event.rawX >= visibleRect.right - drawable.bounds.width() - controlModel.spacing.endPadding.getPxValueInt() - controlModel.spacing.iconTouchSlop.getPxValueInt()) {
                // The listener receives this view's id.
                onEndIconClick?.invoke(id)
                true
            } else false
        } ?: false
    }

    override fun updateIconTints(isEnabled: Boolean) {
        startTint = ColorModule.palette.startIcon.tint.resolve(isEnabled)
        endTint = ColorModule.palette.endIcon.tint.resolve(isEnabled)
        // mutate() keeps the tint from reaching other holders of the same drawable state.
        getCompoundDrawablesRelative().let { drawables ->
            drawables[0]?.mutate()?.setTint(startTint)
            drawables[2]?.mutate()?.setTint(endTint)
        }
    }

    fun applyDrawablePadding() {
        compoundDrawablePadding = drawablePadding
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Centered gravity shows no icons. They are cleared here because setGravity clears them
        // only once the view is attached.
        if (gravity == Gravity.CENTER) setCompoundDrawablesRelative(null, null, null, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        /**
         * Height is fixed to the value defined by the control model
         */
        setMeasuredDimension(measuredWidth, controlModel.height)
    }

    override fun setCompoundDrawablePadding(pad: Int) {
        /**
         * Once the view is laid out, the padding from the control model is used instead of the given value.
         */
        super.setCompoundDrawablePadding(
            if (isLaidOut) drawablePadding else pad,
        )
    }

    /**
     * Place start drawable. The 'start' and 'left' drawable renders on the left side in LTR layout
     * @param drawableId - start drawable resId
     */
    fun setStartIcon(@DrawableRes drawableId: Int) {
        setStartIcon(ColorResources.getDrawable(context, drawableId))
    }

    /**
     * Place start drawable. The 'start' and 'left' drawable renders on the left side in LTR layout
     * @param drawable - start drawable
     */
    fun setStartIcon(drawable: Drawable?) {
        // Only the start slot is replaced and the end icon is kept. Passing null removes the start
        // icon.
        setCompoundDrawablesRelative(
            drawable?.let {
                val size = controlModel.iconSize
                // setCompoundDrawablesRelative uses the drawable's own bounds, so it is sized here
                // to a square of iconSize.
                it.mutate().apply {
                    setTint(startTint)
                    setBounds(0, 0, size, size)
                }
            },
            null,
            compoundDrawablesRelative[2],
            null,
        )
    }

    /**
     * Place end drawable. The 'end' and 'right' drawable renders on the right side in LTR layout
     * @param drawableId - end drawable resId
     */
    fun setEndIcon(@DrawableRes drawableId: Int) {
        setEndIcon(ColorResources.getDrawable(context, drawableId))
    }

    /**
     * Place end drawable. The 'end' and 'right' drawable renders on the right side in LTR layout
     * @param drawable - end drawable
     */
    fun setEndIcon(drawable: Drawable?) {
        // Only the end slot is replaced and the start icon is kept. Passing null removes the end
        // icon.
        setCompoundDrawablesRelative(
            compoundDrawablesRelative[0],
            null,
            drawable?.let {
                val size = controlModel.iconSize
                it.mutate().apply {
                    setTint(endTint)
                    setBounds(0, 0, size, size)
                }
            },
            null,
        )
    }

    /**
     * Any value other than exactly CENTER becomes LEFT, so RIGHT or CENTER_VERTICAL also end up
     * LEFT.
     */
    override fun setGravity(gravity: Int) {
        super.setGravity(
            when (gravity) {
                Gravity.CENTER -> {
                    // Before attach, onAttachedToWindow does the clearing instead.
                    if (isAttachedToWindow) {
                        setCompoundDrawablesRelative(null, null, null, null)
                    }
                    gravity
                }
                else -> Gravity.LEFT
            },
        )
    }
}
