package garteto.userfiles

import android.content.Context
import com.picsart.userProjects.api.files.PageType

/** Presents the user's files on a page: whether they can be selected, one or several, and where the choice goes. */
class UserFilesPresenter(
    @JvmField val pageType: PageType,
    @JvmField val context: Context,
    @JvmField val selectionEnabled: Boolean,
    @JvmField val allowsMultiple: Boolean,
    @JvmField val onResult: (List<Any?>) -> Unit,
)
