package com.picsart.userProjects.internal.files.store

import com.picsart.mvi.store.BaseStore

/** The store of the user's files screen. */
class FilesStore(initialState: Any) : BaseStore<Any?, Any, Any?>(initialState) {
    /** The files screen's state: whether its files can be selected. */
    class UserFilesStoreState(@JvmField val selectionEnabled: Boolean)
}
