package garteto.presenter

/**
 * The beautify tools' presenter: it opens the screens that a tool leads to, such as the media chooser.
 */
interface Presenter
