/*
 * Base for drawable layers: stores the state cast to T, requires draw, leaves prepare empty.
 */
package garteto.layerdraw

import android.graphics.Canvas

abstract class LayerBase<T : Layer>(state: Layer) {

    val state = state as T

    open fun prepare(canvas: Canvas) {

    }

    abstract fun draw(canvas: Canvas)

    var flags = 0
}
