package garteto.subscription

import android.widget.RadioButton

/** A subscription option's radio button. */
class RadioBoxBinding(@JvmField val radioButton: RadioButton)
