package com.picsart.userProjects.internal.shareLink.shareWith.store

import com.picsart.mvi.store.BaseStore
import garteto.shared.PagingLoading
import kotlinx.coroutines.flow.MutableStateFlow

/** The share-with screen's store: the pages of invited users loaded so far, and whether a page is loading. */
class ShareWithStore : BaseStore<ShareWithAction, ShareWithStore.State, Nothing>(State(0, false, null)) {
    fun accept(action: ShareWithAction) {
        val current = state.value
        when (action) {
            ShareWithAction.LoadNextPage -> update(State(current.pages, current.isEndReached, PagingLoading))
        }
    }

    private fun update(next: State) {
        (state as MutableStateFlow<State>).value = next
    }

    /** The [pages] loaded, whether the last one is in ([isEndReached]), and the next page's [loadState]. */
    class State(val pages: Int, val isEndReached: Boolean, val loadState: Any?)
}
