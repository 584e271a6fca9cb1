package garteto.editorhandlers

/**
 * The base of the editor's canvas components (the zoom parameters among them).
 */
open class BaseComponent
