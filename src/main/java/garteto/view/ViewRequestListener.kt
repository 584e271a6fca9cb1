package garteto.view

/** Told when a view that was asked for after a delay is due. */
interface ViewRequestListener
