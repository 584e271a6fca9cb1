package com.picsart.studio.editor.home.ui

import android.widget.ImageView

/** A badge on a tool of the editor: where it leads when tapped (a link), if anywhere. */
class Badge(val link: String?) {
    /** Called with the image view that shows the badge, once it is shown; null when nothing waits for it. */
    var imageCallback: ((ImageView) -> Unit)? = null
}
