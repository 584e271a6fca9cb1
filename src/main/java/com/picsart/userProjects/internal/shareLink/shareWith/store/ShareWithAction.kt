package com.picsart.userProjects.internal.shareLink.shareWith.store

/** What the share-with screen asks of its store. */
sealed class ShareWithAction {
    /** Load the next page of invited users. */
    object LoadNextPage : ShareWithAction()
}
