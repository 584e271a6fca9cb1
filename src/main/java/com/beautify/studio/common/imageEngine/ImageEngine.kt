package com.beautify.studio.common.imageEngine

import android.graphics.Bitmap
import com.picsart.picore.x.RXSession

/**
 * A tool's image engine: it renders a bitmap with the tool's parameters of type [T], running its work as tasks on
 * the engine session that [getSession] gives. [flags] are the engine's option bits (the GL engines set none).
 */
abstract class ImageEngine<T>(@JvmField val flags: Int) {

    /** Whether a result of this engine may be kept and given again for the same bitmap and parameters. */
    open fun isCacheable(): Boolean = true

    /** Renders [bitmap] with [param]; what it gives back is the engine's result. */
    protected abstract fun execute(bitmap: Bitmap, param: T): Any?

    protected abstract fun getSession(): RXSession

    /** Runs [task] on the engine's session and hands back what it returned. */
    fun runTask(task: () -> Any?): Any? = getSession().h0(task)
}
