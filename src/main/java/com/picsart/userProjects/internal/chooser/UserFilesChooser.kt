package com.picsart.userProjects.internal.chooser

import android.view.View
import com.picsart.userProjects.api.files.PageType
import com.picsart.userProjects.internal.files.FilesStoreOwner

/** Chooses files from the user's projects: the page it opens on, the view it is shown in, and its files store. */
class UserFilesChooser(
    @JvmField val arguments: Arguments?,
    @JvmField val host: Host,
    @JvmField val storeOwner: FilesStoreOwner,
    private val multipleSelection: Boolean,
) {
    fun allowsMultiple(): Boolean = multipleSelection

    /** What the chooser was opened with: the page to open on, or null for the default. */
    class Arguments(@JvmField val pageType: PageType?)

    /** The view that the chooser is shown in. */
    class Host(@JvmField val view: View)

    /** Holds what is done with the chosen files. */
    class ChooserCallbackHolder(@JvmField val onResult: (List<Any?>) -> Unit)
}
