package garteto.editor

/**
 * One editing session of the editor, which tools report their results to.
 */
interface EditorSession
