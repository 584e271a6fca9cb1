package com.ds.cascade.atoms.loader

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.ds.picsart.view.loader.PicsartLoader
import io.sentry.util.c

/**
 * The design system's loading overlay: a dialog that shows a spinning loader while work runs. The loader takes the
 * size that the arguments carry (the LoaderSize among them), or XL.
 */
open class CascadeLoaderDialog : DialogFragment() {

    /** The size of the loader shown. */
    val loaderSize: LoaderSize
        get() = arguments?.let { args -> args.keySet().map { args.get(it) }.filterIsInstance<LoaderSize>().firstOrNull() } ?: LoaderSize.XL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val size = c.y(loaderSize.dp.toFloat())
        return FrameLayout(inflater.context).apply {
            addView(PicsartLoader(inflater.context), FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        }
    }
}
