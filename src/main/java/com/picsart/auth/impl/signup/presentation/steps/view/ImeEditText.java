package com.picsart.auth.impl.signup.presentation.steps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The sign-up steps' text field.
 */
public class ImeEditText extends EditText {

    public ImeEditText(Context context) {
        this(context, null);
    }

    public ImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
