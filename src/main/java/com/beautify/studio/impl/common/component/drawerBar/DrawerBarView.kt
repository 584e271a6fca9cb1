package com.beautify.studio.impl.common.component.drawerBar

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/** A tool's drawer bar: one button a mode, the mode in use selected. */
class DrawerBarView(context: Context, modes: List<ToolMode>) : LinearLayout(context) {
    init {
        for (mode in modes) {
            addView(TextView(context).apply {
                text = mode.modeName
                tag = mode
            })
        }
    }

    /** Shows [mode]'s button selected, the others not. */
    fun setSelectionView(mode: ToolMode) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = getChildAt(i).tag == mode
        }
    }
}
