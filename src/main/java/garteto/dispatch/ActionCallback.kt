/*
 * Adapts a nullable no-argument callback to a one-argument function, and the kind decides how the
 * argument is checked and used. Kinds 0 and 2 require an Int and call the callback only if it is
 * set. Kind 1 requires a View and a non-null callback. Any other kind draws the scope's content
 * first and then calls p.l. Every branch returns Unit.
 */
package garteto.dispatch

import android.view.View
import com.facebook.appevents.p
import io.sentry.hints.m
import garteto.drawscope.ContentScope
import garteto.drawscope.DrawingScope
import garteto.geometry.PackedSize
import garteto.relight.RelightCallback

public class ActionCallback(
    @JvmField public val kind: Int,
    @JvmField public val callback: (() -> Any?)?,
) : (Any?) -> Any? {

    public override fun invoke(param0: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks the argument's type; a non-Int throws ClassCastException
                // before the callback runs.
                param0 as Int
                callback?.invoke()
                return Unit
            }
            1 -> {
                param0 as View
                callback!!.invoke()
                return Unit
            }
            2 -> {
                param0 as Int
                callback?.invoke()
                return Unit
            }
            else -> {
                val scope = param0 as ContentScope
                scope.drawContent()
                val color = RelightCallback.fillColor
                // The callback must return a Number; for example, 0.5 with a width of 200 gives
                // 100 as the first value passed to m.b.
                val width = PackedSize.width((scope as DrawingScope).size())
                p.l(
                    scope, color, m.b(
                        (callback!!.invoke() as Number).toFloat() * width,
                        PackedSize.height((scope as DrawingScope).size())
                    ), 58
                )
                return Unit
            }
        }
    }
}
