package garteto.controls

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ds.cascade.atoms.badge.Type
import com.tokens.guide.ControlsGuide

/**
 * The design system's control: a label on a rounded background that ripples when pressed, in one of
 * the [ControlsGuide] sizes. Its observers repaint it when its state changes.
 */
class ControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    val binding: ControlsBinding
    val colorSelector = ControlsColorSelector()
    val textColorSelector = ControlsColorSelector()
    val backgroundDrawable = GradientDrawable().apply { cornerRadius = io.sentry.util.c.m(8) }
    val rippleDrawable = RippleDrawable(colorSelector.rippleColorFor(false), backgroundDrawable, null)
    var size: ControlsGuide = ControlsGuide.MD
        private set

    /** The badge shown on the control; none while null. */
    var badgeType: Type? by BadgeTypeObserver(this, this)
    val badgeView = TextView(context).apply { visibility = GONE }

    init {
        val root = FrameLayout(context)
        val label = TextView(context)
        root.addView(label)
        root.addView(badgeView)
        addView(root, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        binding = ControlsBinding(root, label)
    }

    /** Enabled or disabled, the state that picks the fill and label colours. */
    fun currentState(): ControlsState = if (isEnabled) ControlsState.ENABLED else ControlsState.DISABLED

    /** Shows [type]'s badge, or none when it is null. */
    fun applyBadgeType(type: Type?) {
        badgeView.text = type?.label
        badgeView.visibility = if (type == null) GONE else VISIBLE
    }

    /** Takes the size of [guide]: the label's text size grows with it. */
    fun applyGuide(guide: ControlsGuide) {
        size = guide
        binding.label.textSize = when (guide) {
            ControlsGuide.XL -> 16f
            ControlsGuide.LG -> 14f
            ControlsGuide.MD -> 12f
            ControlsGuide.SM -> 10f
        }
    }
}

/** The views of a [ControlsView]: its content frame and the label in it. */
class ControlsBinding(val root: FrameLayout, val label: TextView)

/** The states of a [ControlsView] that its colours depend on. */
enum class ControlsState { ENABLED, DISABLED }

/** The colours of a [ControlsView]: its fill and label for a state, its ripple for the light or dark theme. */
class ControlsColorSelector {
    fun colorFor(state: ControlsState): Int =
        if (state == ControlsState.ENABLED) 0xFFF0F0F0.toInt() else 0xFFF8F8F8.toInt()

    fun textColorFor(state: ControlsState): Int =
        if (state == ControlsState.ENABLED) 0xFF000000.toInt() else 0xFF9E9E9E.toInt()

    fun rippleColorFor(darkMode: Boolean): ColorStateList =
        ColorStateList.valueOf(if (darkMode) 0x33FFFFFF else 0x33000000)
}
