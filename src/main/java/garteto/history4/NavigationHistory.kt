/*
 * Tracks back and forward navigation over IntValueBase pages. currentPage sits on neither stack:
 * navigateTo pushes it onto the back stack and clears the forward stack, while goBack and
 * goForward move it between the two stacks. After each change, stateChangeListener receives the
 * can-go-back and can-go-forward flags, and pageChangeListener is told of back and forward moves.
 */
package garteto.history4

import java.util.Stack


class NavigationHistory {
    private var backStack: Stack<IntValueBase<*>> = Stack()

    // Setting the history also replaces the stack it shares.
    var backHistory: Stack<IntValueBase<*>> = backStack
        set(value) {
            field = value
            backStack = value
        }

    private var forwardStack: Stack<IntValueBase<*>> = Stack()

    var forwardHistory: Stack<IntValueBase<*>> = forwardStack
        set(value) {
            field = value
            forwardStack = value
        }

    var config: NavigationConfig = NavigationConfig.Limited(0)

    var pendingIndex: Int = 0

    var stateChangeListener: ((Boolean, Boolean) -> Unit)? = null

    var pageChangeListener: Function3<in IntValueBase<*>?, in IntValueBase<*>, in Boolean, Unit>? = null

    var currentPage: IntValueBase<*>? = null

    fun notifyStateChanged() {
        val canGoBack = backHistory.isNotEmpty()

        val canGoForward = forwardHistory.isNotEmpty()

        stateChangeListener?.invoke(canGoBack, canGoForward)
    }

    /**
     * Reports currentPage to pageChangeListener with a null previous page and a false flag, but
     * leaves currentPage set.
     */
    fun notifyPageRemoved() {
        notifyStateChanged()
        currentPage?.let { deletedPage ->
            pageChangeListener?.invoke(null, deletedPage, false)
        }
    }

    fun navigateTo(page: IntValueBase<*>) {
        // Trimming uses backStack while pushing uses backHistory; the setters keep both pointing
        // to the same stack. With limit 3 and a back stack of [A,B,C], B at index 1 is dropped,
        // giving [A,C] before the push, so the oldest page survives. The default Limited(0) never
        // trims, since the size cannot be both 0 and above 1.
        if ((config as? NavigationConfig.Limited)?.let { backStack.size == it.limit } == true && backStack.size > 1) {
            backStack.removeAt(1)
        }
        currentPage?.let { backHistory.push(it) }
        currentPage = page
        forwardHistory.clear()
        notifyStateChanged()
    }

    fun goBack() {
        if (backHistory.isEmpty()) return
        val prevPage = backHistory.pop()
        currentPage?.let { forwardHistory.push(it) }
        // Called before currentPage is reassigned, so the listener gets the old page and then the
        // new one.
        pageChangeListener?.invoke(currentPage, prevPage, true)
        currentPage = prevPage
        notifyStateChanged()
    }

    fun goForward() {
        if (forwardHistory.isEmpty()) return
        val nextPage = forwardHistory.pop()

        currentPage?.let { backHistory.push(it) }
        pageChangeListener?.invoke(currentPage, nextPage, true)
        currentPage = nextPage
        notifyStateChanged()
    }

}
