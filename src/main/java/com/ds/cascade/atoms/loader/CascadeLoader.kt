package com.ds.cascade.atoms.loader

import android.content.Context
import android.util.AttributeSet
import com.ds.picsart.view.loader.PicsartLoader

/** The design system's loader atom: a view that shows a spinning loader of its [loaderSize]. */
open class CascadeLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PicsartLoader(context, attrs) {
    var loaderSize: LoaderSize = LoaderSize.XL
}
