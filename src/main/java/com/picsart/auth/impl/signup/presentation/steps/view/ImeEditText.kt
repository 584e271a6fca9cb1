package com.picsart.auth.impl.signup.presentation.steps.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * The sign-up steps' text field.
 */
open class ImeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : EditText(context, attrs)
