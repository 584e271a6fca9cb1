package garteto.queue

import garteto.listener.ActionListener

/**
 * A canvas's gesture handler: the gesture listeners that each touch of the canvas is fed to, in
 * the order they were added.
 */
class ActionQueue {
    val listeners: MutableList<ActionListener> = ArrayList()

    /**
     * Adds the listener once; a second add of the same listener changes nothing.
     */
    fun addListener(listener: ActionListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }
}
