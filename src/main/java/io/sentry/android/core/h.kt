package io.sentry.android.core

import android.graphics.Bitmap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.picsart.studio.editor.video.squarefitNew.Mode
import com.picsart.studio.editor.video.squarefitNew.VideoSquareFitToolFragment

/**
 * A task's continuation that the shrinker merged into this class; [kind] 3 gives the video square-fit tool
 * ([owner]) the background bitmap that the task made and puts it in [value]'s mode.
 */
class h(@JvmField val owner: Any, @JvmField val kind: Int, @JvmField val value: Any?, @JvmField val extra: Any?) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            3 -> {
                val fragment = owner as VideoSquareFitToolFragment
                fragment.backgroundBitmap = task.result as Bitmap
                fragment.setMode(value as Mode)
            }
            else -> throw IllegalArgumentException("No continuation of kind $kind")
        }
        return null
    }
}
