/*
 * Runs one of two jobs, chosen by kind, when invoked as a Function0, casting subject, input and
 * host to the types each branch needs. Kind 0, which GlCurveEngine.execute uses, crops a bitmap to
 * a CropRect through FilterApplier, stores the result as the engine's output and returns it. Any
 * other kind clears a player fragment's listener, grabs the TextureView's current frame, checks it
 * with BitmapBlankChecker and returns Unit.
 */
package garteto.glengine

import android.graphics.Bitmap
import android.view.TextureView
import com.appsflyer.internal.j
import com.picsart.growth.videotutorial.player.VideoTutorialPlayerFragment
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import garteto.views.ViewHost
import garteto.imagebuffer.FilterApplier
import garteto.imagebuffer.ImageBufferFactory
import garteto.blankcheck.BitmapBlankChecker
import garteto.values.CheckerBoardEffect

class EngineTask(
    @JvmField val subject: Any?,
    @JvmField val kind: Int,
    @JvmField val input: Any?,
    @JvmField val host: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // Crops the bitmap to the rectangle and stores the result on the engine.
            0 -> {
                // The rectangle's edges are truncated toward zero by toInt before being wrapped,
                // so a left edge of 10.9 becomes 10.
                val param = (subject as CropRect)
                (host as GlCurveEngine).output =
                    (FilterApplier.crop(
                        ImageBufferFactory.createImage(ImageBufferARGB8888(input as Bitmap), null, null, 14),
                        ImageBufferFactory.createInt(param.left.toInt(), 6, null),
                        ImageBufferFactory.createInt(param.top.toInt(), 6, null),
                        ImageBufferFactory.createInt(param.right.toInt(), 6, null),
                        ImageBufferFactory.createInt(param.bottom.toInt(), 6, null)
                    )) as CheckerBoardEffect
                return (host as GlCurveEngine).output
            }
            // Grabs the current video frame, retrying later when the check fails.
            else -> {
                val share = (subject as VideoTutorialPlayerFragment)
                val player = share.player
                if (player != null) {
                    // The listener is cleared before the frame grab, so the player stops reporting
                    // to it.
                    player.listener = (null)
                }
                // TextureView.bitmap is null while the view's surface is unavailable; then nothing
                // is checked and Unit is returned.
                val bitmap = ((input as TextureView).bitmap)
                if (bitmap != null) {
                    val bitmapBlankChecker = BitmapBlankChecker(((host as ViewHost).root.context.applicationContext))
                    // The check is a static call; the instance built above is used only for saving
                    // and for the delayed task.
                    val isBlank = BitmapBlankChecker.check(bitmap)
                    if (isBlank) {
                        // A blank frame is saved under a name decoded from table entries 26 to 39.
                        bitmapBlankChecker.save(bitmap, decryptString(26, 40, 23976))
                    }
                    // A non-blank frame schedules a task on the view 300 ms later, handing it the
                    // view, the fragment and the checker.
                    if (!isBlank)
                        (input as TextureView).postDelayed(j((input as TextureView), 8, share, bitmapBlankChecker), 300L)
                }
                return Unit
            }
        }
    }

    companion object {
        private val encoded = shortArrayOf(
            17908, 17910, 17895, 17874, 17891, 17891, 17919, 17914, 17904, 17906, 17895, 17914,
            17916, 17917, 17872, 17916, 17917, 17895, 17910, 17899, 17895, 17851, 17853, 17853, 17853, 17850, 24055,
            24001, 24006, 24001, 24028, 24001, 24009, 24004, 24055, 24014, 24026, 24009, 24005, 24013, 20843, 20771,
            20799, 20798, 20772, 20841, 18302, 18274, 18296, 18303, 18286, 18280
        )

        /** Decodes the characters of [encoded] from [start] to [end] by XOR with [key]. */
        private fun decryptString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
