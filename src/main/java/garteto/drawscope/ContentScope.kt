package garteto.drawscope

/** A drawing scope that wraps a view's own content: it draws that content, and then what goes over it. */
interface ContentScope {
    /** Draws the wrapped content. */
    fun drawContent()
}
