package com.beautify.studio.impl.relight

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.beautify.studio.impl.common.drawers.DrawerType
import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel
import com.beautify.studio.impl.relight.history.RelightCommandData
import com.beautify.studio.impl.relight.history.RelightCommandFaceData
import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.picore.RXGraph
import com.picsart.picore.x.RXSession
import garteto.analytics3.MessageResult
import garteto.appcontext.AppContextHolder
import garteto.curve.CurveSource
import garteto.drawerstate.DrawerState
import garteto.drawing.DrawerAction
import garteto.geometry2.ActionEnum
import garteto.history4.NavigationConfig
import garteto.history4.NavigationHistory
import garteto.models.ModelFileRequest
import garteto.relight.RelightCommandWrapper
import garteto.relight.RelightHistoryStateProviderImpl
import garteto.relight.RelightRenderData
import garteto.render.RelightModel
import garteto.render.ToolSupportChecker
import garteto.render.UpdateRunnable
import garteto.shapes.EllipseDrawer
import garteto.shapes.FaceContourDrawer
import garteto.sticker.ItemInfo
import garteto.storage.KeyValueStore
import garteto.values.CheckerBoardEffect
import garteto.values.Parameter
import java.io.File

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

    /** Finds the files of the relight's downloaded models, kept under the app's files. */
    class ModelDownloader {
        val fileStore = FileStore()

        class FileStore {
            fun getFile(request: ModelFileRequest): File =
                File(File(File(AppContextHolder.application().filesDir, "models"), request.variant.name), request.path)
        }
    }

    /** Tells whether a tool can be used here: its access checker asks the device. */
    class ToolRepository {
        val accessChecker = AccessChecker()

        class AccessChecker {
            fun isAvailable(tool: BeautifyTools): Boolean = ToolSupportChecker(AppContextHolder.application()).isSupported(tool)
        }
    }

    /** What the tool's host gives it: the texts of its messages and the state of its drawers. */
    class ToolHost {
        private val drawerStates = MutableLiveData<DrawerState>()
        private val messageFactory = MessageFactory()

        fun drawerStates(): MutableLiveData<DrawerState> = drawerStates

        fun messageFactory(): MessageFactory = messageFactory

        class MessageFactory {
            fun create(result: MessageResult): String = when (result) {
                is MessageResult.Default -> if (result.isAvailable) "No face was found in the photo" else "This tool is not available here"
            }
        }
    }

    /** The tool's onboarding; [shown] once it was shown. */
    class Onboarding {
        var shown = false
            private set

        fun show() {
            shown = true
        }
    }

    /** The drawers over the photo: the light's ellipse, and the faces' outlines with their own controller. */
    class DrawerController {
        var ellipseDrawer: EllipseDrawer? = null
        val matrixData = Matrix()
        val drawers = HashMap<DrawerType, DrawerAction>()
        val drawersLiveData = MutableLiveData<Map<DrawerType, DrawerAction>>()
        val faceContourController = FaceContourController()

        class FaceContourController {
            var contourDrawer: FaceContourDrawer? = null
            val matrixData = Matrix()
            val drawers = HashMap<DrawerType, DrawerAction>()
            val drawersLiveData: MutableLiveData<Map<DrawerType, DrawerAction>>? = MutableLiveData()
            val stateLiveData: MutableLiveData<DrawerState>? = MutableLiveData()
        }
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

    /** The face-based relight: the photo's detected faces, each with its own light. */
    val modelDownloader = ModelDownloader()
    val toolRepository = ToolRepository()
    val toolHost = ToolHost()
    val onboarding = Onboarding()
    val messages = MutableLiveData<String>()
    var faces: List<CurveSource>? = null
    private val relightData = RelightData()
    private var currentFaceIndex = 0
    val historyStateProvider = RelightHistoryStateProviderImpl(savedState)
    var renderStartTime = 0L
    val drawerController = DrawerController()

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
        val model = RelightModel(session, face, image, image, RXGraph.ShapeOfResult(image.width, image.height))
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

    fun relightData(): RelightData = relightData

    fun currentFaceIndex(): Int = currentFaceIndex

    fun currentFaceData(): RelightFaceData = relightData.faceData[currentFaceIndex]

    /** Makes the face at [index] the one whose light the sliders and the handle move. */
    fun selectFace(index: Int) {
        currentFaceIndex = index
        actions.dispatch(ActionEnum.ViewEventRefresh)
    }

    /** The faces' settings changed: the screen shows them again. */
    fun refreshFaces() {
        actions.dispatch(ActionEnum.ViewEventRefresh)
    }

    fun showMessage(message: String) {
        messages.postValue(message)
    }

    /** Renders the photo lit at each face's light into [target]. */
    fun render(target: ImageView?, data: RelightRenderData) {
        val diagonal = Math.hypot(data.bitmap.width.toDouble(), data.bitmap.height.toDouble()).toFloat()
        val lights = data.faces.map {
            val radius = diagonal / 2 * it.spread / 100f
            Light(it.lightPosition.x, it.lightPosition.y, radius, radius * it.brightness / 100f)
        }
        result = lit(data.bitmap, lights)
        target?.setImageBitmap(result)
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
            return lit(photo, listOf(Light(lightX, lightY, radius, radius * model.sliderA.getValue() / 44f)))
        }

        /** A light: where it stands, the radius of the disc it lights, and the width of the disc's soft edge. */
        private class Light(val x: Float, val y: Float, val radius: Float, val soft: Float)

        /** The photo lit by [lights]: each pixel takes the light that lights it most. */
        private fun lit(photo: Bitmap, lights: List<Light>): Bitmap {
            val width = photo.width
            val height = photo.height
            val pixels = IntArray(width * height).also { photo.getPixels(it, 0, width, 0, 0, width, height) }
            for (y in 0 until height) for (x in 0 until width) {
                val lit = lights.maxOfOrNull { light ->
                    val distance = Math.hypot((x + 0.5f - light.x).toDouble(), (y + 0.5f - light.y).toDouble()).toFloat()
                    if (light.soft < 0.001f) (if (distance <= light.radius) 1f else 0f)
                    else ((light.radius + light.soft - distance) / (2 * light.soft)).coerceIn(0f, 1f)
                } ?: 0f
                val gain = SHADOW + (LIGHT - SHADOW) * lit
                val c = pixels[y * width + x]
                pixels[y * width + x] = Color.argb(Color.alpha(c), lighten(Color.red(c), gain), lighten(Color.green(c), gain), lighten(Color.blue(c), gain))
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }

        private fun lighten(channel: Int, gain: Float) = Math.round(channel * gain).coerceAtMost(255)
    }
}
