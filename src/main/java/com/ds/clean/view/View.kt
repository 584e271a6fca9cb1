package com.ds.clean.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet

/** The design system's plain view: it reads its colours and drawables through its context's theme. */
open class View : android.view.View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /** The theme of the view's context. */
    val theme: Resources.Theme
        get() = context.theme
}
