package garteto.centeredview

/**
 * A view that keeps itself centred on an anchor; the views that are one also extend
 * [android.view.View], through which their animations attach to them.
 */
interface CenteredView
