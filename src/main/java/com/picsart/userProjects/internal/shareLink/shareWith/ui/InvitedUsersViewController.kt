package com.picsart.userProjects.internal.shareLink.shareWith.ui

import com.picsart.userProjects.internal.shareLink.shareWith.store.ShareWithStore

/** The list of invited users on the share-with screen, paged through its [store]. */
class InvitedUsersViewController(val store: ShareWithStore)
