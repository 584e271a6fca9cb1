/*
 * Switch widget that keeps its own track and thumb drawables, tints them from the shared design
 * palette for light or dark mode, and stays transparent at a fixed measured size. Dark mode starts
 * from the context's night-mode setting and changes through setDarkMode, whose observable property
 * re-applies both tints when the value really changes. Tint and drawable setters are overridden so
 * that once the view is laid out with no layout pending, any value passed in is replaced by the
 * widget's own.
 */
package garteto.switcher

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import kotlin.properties.Delegates
import garteto.design.ColorModule.ButtonColors
import garteto.design.ColorModule.ButtonTokens
import garteto.design.ColorModule.Palette
import garteto.resources.ColorResources
import garteto.widget.BaseSwitch

open class DarkModeSwitch(
    context: Context,
    attrs: AttributeSet?
) : BaseSwitch(context, attrs) {

    /**
     * Loaded once at construction; the drawable setters put these back once the view is laid out.
     */
    private val trackDrawable = ColorResources.getDrawable(this.context, 2131235177)
    private val thumbDrawable = ColorResources.getDrawable(this.context, 2131235176)

    // Starts out following the night mode of the view's context.
    var isDarkModeEnabled: Boolean by Delegates.observable(
        (this.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
        onChange = { _, oldValue, newValue ->
            if (oldValue != newValue && viewTreeObserver.isAlive) {
                // Goes through the overridden setters, which rebuild the tint anyway when laid
                // out.
                trackTintList = trackTintColor()
                thumbTintList = thumbTintColor()
            }
        }
    )
        private set

    /**
     * At construction the view is not laid out, so the overridden setters keep these arguments as
     * given.
     */
    init {
        setTrackDrawable(trackDrawable)
        setThumbDrawable(thumbDrawable)
        setBackgroundColor(Color.TRANSPARENT)
        trackTintList = trackTintColor()
        thumbTintList = thumbTintColor()
    }

    private fun thumbTintColor() =
        ColorStateList.valueOf(Palette.dashboard.switcher.active.getColor(isDarkModeEnabled))

    /**
     * Rows map unchecked and checked, each unpressed or pressed, to the color at the same index;
     * the first matching row wins.
     */
    private fun trackTintColor() =
        ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_pressed),
                intArrayOf(-android.R.attr.state_checked, android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_checked, -android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed)
            ),
            intArrayOf(
                ButtonTokens.primaryFilledEnableContainer.normalColor.getColor(isDarkModeEnabled),
                ButtonTokens.primaryFilledEnableContainer.pressedColor.getColor(isDarkModeEnabled),
                ButtonColors.primaryFilledEnableContainer.normalCheckedColor.getColor(isDarkModeEnabled),
                ButtonColors.primaryFilledEnableContainer.pressedCheckedColor.getColor(isDarkModeEnabled)
            )
        )

    final override fun setTrackTintList(tint: ColorStateList?) {
        // Before layout, or while a layout is pending, the caller's tint is kept; otherwise it is
        // rebuilt from the current mode.
        super.setTrackTintList(if (isLaidOut && !isLayoutRequested) trackTintColor() else tint)
    }

    final override fun setThumbTintList(tint: ColorStateList?) {
        super.setThumbTintList(if (isLaidOut && !isLayoutRequested) thumbTintColor() else tint)
    }

    /**
     * Whatever color is requested, the background stays transparent.
     */
    final override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(Color.TRANSPARENT)
    }

    final override fun setTrackDrawable(background: Drawable?) {
        super.setTrackDrawable(if (isLaidOut && !isLayoutRequested) trackDrawable else background)
    }

    final override fun setThumbDrawable(thumb: Drawable?) {
        super.setThumbDrawable(if (isLaidOut && !isLayoutRequested) thumbDrawable else thumb)
    }

    final override fun setDarkMode(darkMode: Boolean) {
        isDarkModeEnabled = darkMode
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs and sets width and height from io.sentry.util.c.y applied to
        // 64f and 32f.
        setMeasuredDimension(io.sentry.util.c.y(64.0f), io.sentry.util.c.y(32.0f))
    }

}
