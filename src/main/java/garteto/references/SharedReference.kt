package garteto.references

import android.graphics.Bitmap
import java.io.Closeable

/**
 * A counted reference to a decoded bitmap: each holder closes its own, and the bitmap is recycled when
 * the last one is closed.
 */
class SharedReference private constructor(private val shared: Shared) : Closeable {
    constructor(bitmap: Bitmap) : this(Shared(bitmap))

    private var closed = false

    val bitmap: Bitmap
        get() {
            check(!closed) { "closed" }
            return shared.bitmap
        }

    /** Another reference to the same bitmap, which keeps it alive until it is closed too. */
    fun cloneReference(): SharedReference {
        synchronized(shared) {
            check(!closed) { "closed" }
            shared.count++
        }
        return SharedReference(shared)
    }

    override fun close() {
        synchronized(shared) {
            if (closed) return
            closed = true
            if (--shared.count == 0) shared.bitmap.recycle()
        }
    }

    private class Shared(val bitmap: Bitmap) {
        var count = 1
    }
}
