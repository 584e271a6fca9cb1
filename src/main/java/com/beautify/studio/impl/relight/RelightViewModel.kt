package com.beautify.studio.impl.relight

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel
import com.beautify.studio.impl.relight.history.RelightCommandData
import com.beautify.studio.impl.relight.history.RelightCommandFaceData
import com.picsart.picore.RXGraph
import com.picsart.picore.x.RXSession
import garteto.curve.CurveSource
import garteto.geometry2.ActionEnum
import garteto.history4.NavigationConfig
import garteto.history4.NavigationHistory
import garteto.relight.RelightCommandWrapper
import garteto.render.RelightModel
import garteto.render.UpdateRunnable
import garteto.sticker.ItemInfo
import garteto.storage.KeyValueStore
import garteto.values.CheckerBoardEffect
import garteto.values.Parameter

/**
 * The relight tool's state: the photo, the relight model of its face (the whole photo), the light's place on the
 * screen and its angle and blur, the relit photo, and the history of applied changes, which [undo] steps back through.
 */
class RelightViewModel(stateStore: KeyValueStore) : BeautifyBaseViewModel(stateStore) {
    /** The sliders' values, each 0 to 100. */
    class Settings(@JvmField var angle: Int, @JvmField var blur: Int)

    /** The relight model of the face being lit, once a photo is open. */
    class RelightHolder {
        @JvmField
        var model: RelightModel? = null
    }

    /** Hands the view events (repaint, refresh) to the screen. */
    class Actions {
        var onEvent: (ActionEnum) -> Unit = {}

        fun dispatch(event: ActionEnum) = onEvent(event)
    }

    val settings = Settings(DEFAULT_SPREAD, DEFAULT_BRIGHTNESS)

    @JvmField
    val relightHolder = RelightHolder()

    @JvmField
    val actions = Actions()

    val session = RXSession()
    val lightPosition = PointF()
    val history = NavigationHistory().apply {
        config = NavigationConfig.Limited(HISTORY_LIMIT)
        pageChangeListener = { _, step, _ -> restore((step as RelightCommandWrapper).data) }
    }
    var source: Bitmap? = null
        private set
    var result: Bitmap? = null
        private set

    /** Opens the photo, shown on the screen in [onScreen], with the light at its centre, as the first history step. */
    fun open(photo: Bitmap, onScreen: Rect) {
        val image = CheckerBoardEffect(photo.width, photo.height)
        val face = ItemInfo(0, 0, PointF(onScreen.exactCenterX(), onScreen.exactCenterY()), CurveSource(onScreen), "", "", "")
        val model = RelightModel(session, face, image, image, RXGraph.ShapeOfResult())
        model.sliderA = Parameter()
        model.xSlider = Parameter()
        model.ySlider = Parameter()
        model.angleSlider = Parameter()
        source = photo
        relightHolder.model = model
        lightPosition.set(onScreen.exactCenterX(), onScreen.exactCenterY())
        val first = command()
        history.navigateTo(RelightCommandWrapper(first))
        restore(first)
        actions.dispatch(ActionEnum.ViewEventRefresh)
    }

    /** The light handle is dragged to [point] on the screen. */
    fun moveLight(point: PointF) {
        val model = relightHolder.model ?: return
        lightPosition.set(point)
        model.loadingB = session.schedule { model.moveTo(point) }
        actions.dispatch(ActionEnum.ViewEventPaint)
    }

    /** A drag has ended: its result becomes a history step. */
    fun applyChanges() {
        history.navigateTo(RelightCommandWrapper(command()))
        actions.dispatch(ActionEnum.ViewEventRefresh)
    }

    /** Steps back to the history's step before the current one. */
    fun undo() {
        history.goBack()
        actions.dispatch(ActionEnum.ViewEventRefresh)
    }

    fun render() {
        result = relit(source ?: return, relightHolder.model ?: return)
    }

    private fun command() =
        RelightCommandData(0, listOf(RelightCommandFaceData(settings.blur, settings.angle, PointF(lightPosition.x, lightPosition.y))))

    private fun restore(data: RelightCommandData) {
        val model = relightHolder.model ?: return
        val face = data.faces[data.faceIndex]
        settings.blur = face.brightness
        settings.angle = face.spread
        lightPosition.set(face.lightPosition)
        session.schedule(UpdateRunnable(face.brightness, model, face.spread, PointF(lightPosition.x, lightPosition.y)))
    }

    companion object {
        /** A face's first blur and angle, before the user moves them. */
        const val DEFAULT_BRIGHTNESS = 15
        const val DEFAULT_SPREAD = 30
        const val HISTORY_LIMIT = 20

        /** What an unlit pixel keeps of its brightness, and what a lit one is raised to. */
        private const val SHADOW = 0.6f
        private const val LIGHT = 1.3f

        /**
         * The photo lit from the model's light. The light stands at its offset from the centre of the face's rectangle
         * on the screen (y up); it lights a disc whose radius grows with its angle (pi reaches half the photo's
         * diagonal), and its blur (0 to 44) softens the disc's edge over up to that radius. A lit pixel's colour is
         * raised to [LIGHT] times, an unlit one's lowered to [SHADOW] times.
         */
        @JvmStatic
        fun relit(photo: Bitmap, model: RelightModel): Bitmap {
            val face = model.imageHolder.style.sequence
            val width = photo.width
            val height = photo.height
            val lightX = (model.xSlider.getValue() + face.width() / 2) * width / face.width()
            val lightY = (face.height() / 2 - model.ySlider.getValue()) * height / face.height()
            val radius = Math.hypot(width.toDouble(), height.toDouble()).toFloat() / 2 * model.angleSlider.getValue() / Math.PI.toFloat()
            val soft = radius * model.sliderA.getValue() / 44f
            val pixels = IntArray(width * height).also { photo.getPixels(it, 0, width, 0, 0, width, height) }
            for (y in 0 until height) for (x in 0 until width) {
                val distance = Math.hypot((x + 0.5f - lightX).toDouble(), (y + 0.5f - lightY).toDouble()).toFloat()
                val lit = if (soft < 0.001f) (if (distance <= radius) 1f else 0f) else ((radius + soft - distance) / (2 * soft)).coerceIn(0f, 1f)
                val gain = SHADOW + (LIGHT - SHADOW) * lit
                val c = pixels[y * width + x]
                pixels[y * width + x] = Color.argb(Color.alpha(c), lighten(Color.red(c), gain), lighten(Color.green(c), gain), lighten(Color.blue(c), gain))
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }

        private fun lighten(channel: Int, gain: Float) = Math.round(channel * gain).coerceAtMost(255)
    }
}
