package garteto.history

/**
 * One recorded action on the editor's history stack.
 */
interface EditorActionStackItem
