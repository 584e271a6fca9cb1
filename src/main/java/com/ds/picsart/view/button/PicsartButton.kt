package com.ds.picsart.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.ds.cascade.atoms.button.ButtonIconGravity
import garteto.button.IconSpec
import garteto.colors.ColorModule

/** The design system's button: its colour set, and an icon at the start or end of its label. */
open class PicsartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    fun setButtonColor(colors: ColorModule.ButtonColors) {
        backgroundTintList = ColorStateList.valueOf(colors.buttonColor)
    }

    /** Shows the icon where its gravity puts it, or no icon when it is not visible. */
    fun setIcon(spec: IconSpec) {
        val icon = if (spec.visible) spec.icon else null
        when (spec.gravity) {
            ButtonIconGravity.START -> setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        }
    }
}
