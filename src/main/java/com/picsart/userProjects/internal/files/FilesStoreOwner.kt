package com.picsart.userProjects.internal.files

import com.picsart.userProjects.internal.files.store.FilesStore

/** A screen that holds the user's files store. */
interface FilesStoreOwner {
    val store: FilesStore
}
