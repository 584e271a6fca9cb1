package com.ds.cascade.molecules.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.beautify.studio.impl.common.errorHandling.displayer.PopupAction

/**
 * The design system's popup: a dialog fragment that shows the text its arguments carry.
 */
open class CascadePopup : DialogFragment() {

    /** Where the popup's owner takes the actions on it; null for none. */
    var actionListener: ((PopupAction) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args = arguments ?: return null
        // The popup's message is the one text value among its arguments.
        val text = args.keySet().map { args.get(it) }.firstOrNull { it is CharSequence } as CharSequence?
        return TextView(inflater.context).apply { this.text = text }
    }
}
