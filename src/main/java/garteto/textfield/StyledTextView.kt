package garteto.textfield

import android.content.Context
import android.widget.TextView

/** The design system's text view. */
class StyledTextView(context: Context) : TextView(context)
