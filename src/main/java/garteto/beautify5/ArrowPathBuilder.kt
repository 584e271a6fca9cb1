/*
 * Acts as a two-argument function whose branch is chosen by kind: kind 0 prepares a beautify
 * session's processed pipeline and execution context, then hands an effect to
 * ImageProcessor.letBoth, while any other kind traces a path around a presenter's arrows. The
 * untyped state and arg are cast per branch, so callers must pair kind 0 with a
 * BeautifyImageSession and BeautifyCallbacks, and other kinds with a Path and an
 * ArrowLayoutPresenter; a mismatch fails at the first cast.
 */
package garteto.beautify5

import android.graphics.Path
import android.graphics.RectF
import com.picsart.chooser.media.grid.presenter.ArrowLayoutPresenter
import com.picsart.chooser.media.grid.presenter.SPArrow
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.runtime.Device
import kotlin.jvm.internal.Ref
import garteto.actions.PathStepAction
import garteto.callbacks.BeautifyCallbacks
import garteto.imagebuffer.ImageBufferFactory
import garteto.path.PathArcStep
import garteto.values.CheckerBoardEffect
import garteto.processing.ImageProcessor

class ArrowPathBuilder(
    val kind: Int,
    val state: Any?,
    val arg: Any?
) : Function2<Any?, Any?, Any?> {

    private companion object {
        // Strings are stored XOR-encoded and decoded on use.
        private val ENCODED = shortArrayOf(
            18617, 18614, 18605, 18604, 18603, 18117, 18131, 18133, 18137, 18136, 18130, 23346,
            23328, 23335, 23332, 23314, 23342, 23348, 23347, 23330, 23332, 23319, 23328, 23341, 23348, 23332, 20884,
            20870, 20865, 20866, 20906, 20870, 20884, 20876, 20901, 20882, 20865, 20865, 20866, 20885, 21267, 21279,
            21261, 21269, 21288, 21279, 21266, 21259, 21275, 21633, 21646, 21639, 21635, 21648, 21665, 21645, 21646,
            21645, 21648
        )

        /**
         * Builds a string of end minus start chars, each one the short at start plus index XORed
         * with key; for example decode(40, 49, key) reads the nine entries at indices 40 through
         * 48.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    override fun invoke(arrow: Any?, arrow2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val effect = arrow as CheckerBoardEffect
                val buffer = arrow2 as ImageBuffer8
                // The processed pipeline is stored on the session before the execution context is
                // built, so both are set by the time describe and PathStepAction run below.
                val pipeline = ImageBufferFactory.fromBuffer(buffer, decode(40, 49, 21374), 4)
                val session = state as BeautifyImageSession
                session.processed = pipeline
                val callbacks = arg as BeautifyCallbacks
                val context = ImageBufferFactory.fromSource(callbacks.source, decode(49, 59, 21730), Device.Unspecified)
                session.executionContext = context
                // letBoth receives the describer's result and session.output along with a
                // PathStepAction that carries the effect, session and callbacks, and its result is
                // cast to CheckerBoardEffect? and returned.
                return ImageProcessor.letBoth(
                    session.describer.describe(effect, context, session.output),
                    session.output,
                    PathStepAction(effect, 1, session, callbacks)
                ) as CheckerBoardEffect?
            }
            else -> {
                val start = arrow as SPArrow
                val end = arrow2 as SPArrow
                val x = start.x
                val y = start.y
                val path = state as Path
                // The path starts at the first arrow's point, and after the loop a line is drawn
                // back to that same point.
                path.moveTo(x, y)
                val origin = Ref.ObjectRef<SPArrow>()
                val presenter = arg as ArrowLayoutPresenter
                // origin and the later angle values are held in Ref objects so every PathArcStep
                // built in the loop shares the same holders rather than copies of the current
                // values.
                origin.element = presenter.arrowAt(0, 0.0f, presenter.arrows)
                val rectF0 = RectF(
                    origin.element.x - 0.0f, origin.element.y - 0.0f,
                    origin.element.x + 0.0f, origin.element.y + 0.0f
                )
                val subtractArrow = Ref.ObjectRef<SPArrow>()
                subtractArrow.element = end.subtractArrow(origin.element)
                // radians to degrees
                val startAngle = Ref.FloatRef()
                startAngle.element = (subtractArrow.element.angle * 57.29577951308232).toFloat()
                val sweepAngle = Ref.FloatRef()
                // The sweep is 180 minus the presenter's first angle in degrees, so an angle of
                // π/2 radians gives a sweep of 90.
                sweepAngle.element = (180 - presenter.angleAt(0, presenter.arrows) * 57.29577951308232).toFloat()
                path.arcTo(rectF0, startAngle.element, sweepAngle.element)
                path.moveTo(end.x, end.y)
                val size = presenter.arrows.size
                var index = 1
                // Segment 0 was drawn by the arc above, so the loop starts at index 1, and a
                // presenter with fewer than two arrows adds no further steps.
                while (index < size) {
                    val segment = presenter.segmentAt(index)
                    val from = segment[0]
                    val to = segment[1]
                    ImageProcessor.letBoth(
                        from, to,
                        PathArcStep(path, origin, presenter, index, rectF0, subtractArrow, startAngle, sweepAngle)
                    )
                    index++
                }
                path.lineTo(start.x, start.y)
                return Unit
            }
        }
    }
}
