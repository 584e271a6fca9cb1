package com.picsart.imagebrowser.ui.adapter.uiBinder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import garteto.itembinder.ItemBinder

/** Binds the image browser's list: its layout, the list in it, and the binder of its items. */
class ImageBrowserBinder(
    @JvmField val listBinding: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val itemBinder: ItemBinder,
)
