/*
 * Renders a snackbar panel that holds a text view between an optional action button and a close
 * button, colored by the current ViewType. Colors are resolved against the theme and applied on
 * attach, again whenever viewType changes on a live view tree, and on refresh. onMeasure fits the
 * text between the buttons, caps the panel at the display width and sets the corner radius of the
 * shared panelBackground drawable. When measuring changes the text width, it sets needsRelayout,
 * which onDraw reads to request a new layout of the text view. Click listeners are wired on
 * attach, and the event receiver is dropped on detach.
 */
package garteto.snackbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ds.cascade.atoms.snackbar.ViewType
import com.ds.clean.viewGroup.container.ConstraintLayout
import com.picsart.extensions.android.ViewExtensions
import com.tokens.radius.RadiusSystem
import com.tokens.spacing.SpacingSystem
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import garteto.action.ActionClickListener
import garteto.ue.ClickDispatcher
import garteto.databinding.SnackbarLayoutBinding
import garteto.event.EventReceiver
import garteto.textfield.PicsartTextViewExt
import garteto.typography.TypographyModel

open class SnackbarView : ConstraintLayout {

    /**
     * Identifier of this snackbar, set by its owner through [setId].
     */
    @JvmField
    var snackbarViewID: String? = null

    /**
     * Set during measuring when the text view width was changed; while set,
     * [onDraw] requests a new layout of the text view.
     */
    @JvmField
    var needsRelayout: Boolean = false

    /**
     * Receives the events of this snackbar; released when the view is detached.
     */
    @JvmField
    var eventReceiver: EventReceiver<SnackbarEvent>? = null

    // Re-applies colors when the type changes while the view tree is alive
    var viewType: ViewType by object : ObservableProperty<ViewType>(ViewType.INFO) {
        override fun afterChange(property: KProperty<*>, oldValue: ViewType, newValue: ViewType) {
            // Setting the same type again does nothing; a type set before the view is attached is
            // applied later by onAttachedToWindow.
            if (oldValue != newValue && this@SnackbarView.viewTreeObserver.isAlive) {
                applyBackground(newValue)
                applyTextColors(newValue)
                invalidate()
            }
        }
    }

    /**
     * Inflating with this as parent adds the layout's children to this view at construction, so
     * the binding views exist before any setter runs.
     */
    val binding: SnackbarLayoutBinding = SnackbarLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * One drawable is shared by applyBackground, which sets its color and installs it as
     * background, and by onMeasure, which changes its corner radius.
     */
    val panelBackground: GradientDrawable = GradientDrawable()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Width taken by the action button including its start margin, or 0 when it is not visible.
     */
    private fun getActionButtonMeasuredWidth(): Int {
        // Stays 0 for a hidden button, so its margin is not counted either.
        var width = 0
        if (binding.actionButton.visibility == View.VISIBLE) {
            val measuredWidth = binding.actionButton.measuredWidth
            val layoutParams = binding.actionButton.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                width = layoutParams.marginStart
            }
            width += measuredWidth
        }
        return width
    }

    /**
     * Width taken by the close button including its end margin.
     */
    private fun getCloseButtonMeasuredWidth(): Int {
        // Unlike the action button, the close button is counted whatever its visibility.
        val measuredWidth = binding.closeButton.measuredWidth
        val layoutParams = binding.closeButton.layoutParams
        val margin = if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.marginEnd
        } else {
            0
        }
        return measuredWidth + margin
    }

    private fun getTextViewHeight(): Int {
        return binding.textView.measuredHeight
    }

    /**
     * Sets the padding of either the action button or the close button.
     */
    private fun setButtonPadding(forActionButton: Boolean) {
        val verticalPadding = SpacingSystem.S12.pxValueInt
        val outerPadding = SpacingSystem.S16.pxValueInt
        val innerPadding = SpacingSystem.S6.pxValueInt
        // Outer edges get the larger S16 padding and inner edges get S6; the outer edges are the
        // action button's start and the close button's end.
        if (forActionButton) {
            binding.actionButton.setPadding(outerPadding, verticalPadding, innerPadding, verticalPadding)
        } else {
            binding.closeButton.setPadding(innerPadding, verticalPadding, outerPadding, verticalPadding)
        }
    }

    fun getSnackbarViewID(): String? {
        return snackbarViewID
    }

    public final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyBackground(viewType)
        applyTextColors(viewType)
        val verticalPadding = SpacingSystem.S12.pxValueInt
        // The start padding follows the action button's visibility at attach time only; a later
        // setActionIcon call does not change it.
        val startPadding = (if (binding.actionButton.visibility == View.VISIBLE) SpacingSystem.S0 else SpacingSystem.S16).pxValueInt
        val endPadding = SpacingSystem.S0.pxValueInt
        val textView = binding.textView
        textView.setPadding(startPadding, verticalPadding, endPadding, verticalPadding)
        (textView as PicsartTextViewExt).setTypographyApiModel(TypographyModel(Typography.T5, FontWights.SEMI_BOLD))
        // Listeners are installed again on every attach, replacing those from a previous attach.
        binding.closeButton.setOnClickListener(ClickDispatcher(this, 2))
        binding.actionButton.setOnClickListener(ActionClickListener(this, 11))
        setButtonPadding(true)
        setButtonPadding(false)
    }

    public final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After re-attaching, no events are delivered until setEventReceiver is called again.
        eventReceiver = null
    }

    public final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (needsRelayout) {
            val textView = binding.textView
            textView.requestLayout()
            textView.invalidate()
        }
    }

    /**
     * Fits the text view between the buttons. A snackbar narrower than the screen gets
     * rounded corners; otherwise it takes the screen width with square corners.
     */
    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super pass measures the children first, so the button and text widths read below
        // come from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val isExactWidth = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY
        var resultWidth = resources.displayMetrics.widthPixels
        var contentWidth = binding.textView.measuredWidth + getCloseButtonMeasuredWidth() + getActionButtonMeasuredWidth()
        // Example: display 1080, exact spec 1200, text 600, close 120, no action. Content 720
        // differs from 1200, so the text width becomes 1080. contentWidth 1200 is not below 1080,
        // so the corners go square, the text width becomes 1080 − 120 = 960 and the panel is 1080
        // wide.
        if (isExactWidth) {
            if (measuredWidth != contentWidth) {
                val exactWidth = measuredWidth
                needsRelayout = true
                binding.textView.setWidth(exactWidth - getCloseButtonMeasuredWidth() - getActionButtonMeasuredWidth())
            }
            contentWidth = measuredWidth
        }

        // Example without an exact spec: text 600 plus close 120 gives 720, which is below 1080,
        // so the corners are rounded and the panel is 720 wide.
        if (contentWidth < resultWidth) {
            panelBackground.cornerRadius = RadiusSystem.R12.pxValue
            binding.textView.requestLayout()
            resultWidth = contentWidth
        } else {
            panelBackground.cornerRadius = RadiusSystem.R0.pxValue
            needsRelayout = true
            binding.textView.setWidth(resultWidth - getCloseButtonMeasuredWidth() - getActionButtonMeasuredWidth())
        }

        // The height is the text view's height from the super pass, measured before any setWidth
        // call here; the layout request in onDraw lets the text re-measure at its new width.
        setMeasuredDimension(resultWidth, getTextViewHeight())
    }

    /**
     * Shows the action button with the given icon resource.
     */
    fun setActionIcon(iconResId: Int) {
        val actionButton = binding.actionButton
        actionButton.setImageResource(iconResId)
        ViewExtensions.show(actionButton)
    }

    /**
     * Shows the action button with the given icon, or hides it when the icon is null.
     */
    fun setActionIcon(actionDrawable: Drawable?) {
        val actionButton = binding.actionButton
        actionButton.setImageDrawable(actionDrawable)
        // A null icon hides the button, so getActionButtonMeasuredWidth returns 0 on the next
        // measure.
        if (actionDrawable == null) {
            ViewExtensions.hide(actionButton)
        } else {
            ViewExtensions.show(actionButton)
        }
    }

    fun setEventReceiver(receiver: EventReceiver<SnackbarEvent>) {
        eventReceiver = receiver
    }

    /**
     * Overloads View.setId(Int) with a String parameter, so the view's integer id is left
     * untouched.
     */
    fun setId(id: String?) {
        snackbarViewID = id
    }

    /**
     * @param resourceText represents a text content of the view.
     */
    fun setText(resourceText: CharSequence?) {
        binding.textView.setText(resourceText)
    }

    /**
     * Unlike the viewType setter, this applies colors even when the type has not changed and
     * whatever the view tree state.
     */
    fun refresh(shouldRequestLayout: Boolean) {
        applyTextColors(viewType)
        applyBackground(viewType)
        invalidate()
    }

    fun applyBackground(viewType: ViewType) {
        val color = viewType.colorPackage.background.color.resolve(currentTheme())
        panelBackground.setColor(color)
        // Installing panelBackground, rather than a new drawable, keeps the corner radius set by
        // onMeasure.
        background = panelBackground
    }

    fun applyTextColors(viewType: ViewType) {
        val color = viewType.colorPackage.text.color.resolve(currentTheme())
        binding.textView.setTextColor(color)
        // SRC_IN tints each icon with the text color while keeping the icon's own alpha shape.
        binding.actionButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.closeButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
