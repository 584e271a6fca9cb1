package com.picsart.userProjects.internal.shareLink.sharedItem

import androidx.fragment.app.Fragment

/** The screen that shows a project shared by a link. */
class SharedProjectViewFragment : Fragment() {

    /** The arguments that it is opened with, read out of its arguments bundle. */
    class Arguments
}
