/*
 * Runs one of five unrelated callbacks from a single Function1 object, picked by actionId, and
 * casts the four captured values to whatever types that branch expects. Branch 0 takes the face
 * curves found for a RelightFragment. It hides the controls when the model parameter file is
 * missing, and otherwise restores or seeds undo/redo history, maps saved light positions into
 * image coordinates, builds render parameters for each face, and starts rendering with ellipse and
 * face-contour overlays. Branch 1 pushes a palette color into several color-picker views, branch 2
 * reapplies a preview state to a video preview, and branch 3 opens a card's see-all action and
 * logs it. Any other id finishes a pending profile update. Every literal key and file name comes
 * from decodeString, which XORs a slice of the shared short table with a key given per call.
 */
package garteto.render

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PointF
import android.util.SizeF
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beautify.studio.impl.common.drawers.DrawerType
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel
import com.beautify.studio.impl.relight.RelightData
import com.beautify.studio.impl.relight.RelightFaceData
import com.beautify.studio.impl.relight.RelightFragment
import com.beautify.studio.impl.relight.history.RelightCommandData
import com.beautify.studio.impl.relight.history.RelightCommandFaceData
import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.createflow.model.Card
import com.picsart.studio.Resource
import com.picsart.studio.apiv3.util.AnalyticUtils
import com.picsart.studio.editor.video.previewnew.VideoPreviewFragment
import com.picsart.user.model.ViewerUser

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Stack

import kotlin.Pair
import kotlin.Unit

import garteto.adapters.FaceLabelAdapter
import garteto.adapters.LabelAdapter
import garteto.analytics.AnalyticsEvents
import garteto.callbacks.FragmentCallbacks
import garteto.cards.CardViewHolder
import garteto.colorpicker.ColorSettingsSheet
import garteto.colorviews.RecentColorHolder
import garteto.drawerstate.DrawerState
import garteto.drawing.DrawerAction
import garteto.beautify3.ResourceKey
import garteto.curve.CurveSource
import garteto.geometry.FaceOutline
import garteto.history.Command
import garteto.analytics3.MessageResult
import garteto.models.ModelFileRequest
import garteto.models.ModelLocation
import garteto.models.ModelVariant
import garteto.navigation.ActionNavigator
import garteto.palette.PalettePickerView
import garteto.paths.FacePaths
import garteto.player.PreviewPlayer
import garteto.preview.PreviewState
import garteto.profile.ProfileActions
import garteto.relight.FaceRenderParams
import garteto.relight.RelightRenderData
import garteto.relighthistory.RelightCommand
import garteto.shapes.EllipseDrawer
import garteto.shapes.FaceContourDrawer
import garteto.showcase.ShowcaseCardBinder
import garteto.userevents.UserUpdate
import garteto.userstate.UserStateHolder
import garteto.util.BooleanUtils

import picsart.colorpickerviews.advancepicker.AdvancePicker
import picsart.colorpickerviews.carousel.CarouselView
import picsart.colorpickerviews.palette.model.PaletteColor

/**
 * Several callbacks sharing one class; [actionId] selects which one runs
 * and the captured values are interpreted accordingly.
 */
class ActionHandler(val ownerRef: Any?, val capturedA: Any?,
    val capturedB: Any?, val capturedC: Any?,
    val actionId: Int) : Function1<Any?, Any?> {

    // XOR-decodes the slice [encodedStart, encodedEnd) of encodedStrings.
    private fun decodeString(encodedStart: Int, encodedEnd: Int, xorKey: Int): String {
        // The end index is exclusive, so the slice (0, 8) yields 8 characters. If start is greater
        // than end, the length is negative and CharArray throws.
        val len = encodedEnd - encodedStart
        val out = CharArray(len)
        var i = 0
        while (i < len) {
            // Each short is widened to Int, XORed with the key and narrowed back to a Char, so key
            // bits above the low 16 never reach the output.
            val c = encodedStrings[encodedStart + i].toInt()
            out[i] = (c xor xorKey).toChar()
            i++
        }
        return String(out)
    }

    /**
     * Every branch returns Unit. p1 is cast only in branches 0 to 2, and branch 3 and the default
     * ignore it; a value of the wrong type throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        // Decoded on every call before the dispatch, even for branches that never use it; branch 0
        // uses it both for the saved-state check and for reading the saved commands.
        val KEY_RELIGHT_COMMANDS = decodeString(0, 8, 26595)
        when (actionId) {
            0 -> {
                // The cast is unchecked, so a list of some other element type only fails when its
                // elements are accessed.
                val it = p1 as List<CurveSource>
                val fragment = ownerRef as RelightFragment
                // A curve is kept only when both landmarks and contour are non-null.
                val validCurves = ArrayList<CurveSource>()
                for (curve in it) {
                    if (curve.landmarks != null && curve.contour != null) {
                        validCurves.add(curve)
                    }
                }
                (it as? ArrayList<CurveSource>)?.apply {
                    // The list is rewritten in place only when it is an ArrayList; for any other
                    // List the safe cast gives null, nothing is replaced, and the rest of the
                    // branch still works on the unfiltered curves.
                    clear()
                    addAll(validCurves)
                }
                // The downloader's file store resolves the local copy of the Default model
                // variant, whose file name is decoded on the next line.
                val storage = fragment.relightViewModel().modelDownloader
                val curTool = ModelVariant.Default()
                val syncSettings = ModelLocation.Local
                val relightTempPath = decodeString(26, 39, 17704)
                val cachedPath = ModelFileRequest(relightTempPath, curTool, syncSettings)
                val faceParamsFile = storage.fileStore.getFile(cachedPath)
                // Everything from here to the end of the branch needs this file; when it is
                // absent, only the controls container is hidden.
                if (faceParamsFile.exists()) {
                    // With no usable faces, nothing is rendered; the controls are hidden and a
                    // message is shown, built from the tool's availability and the subscription
                    // state.
                    if (it.isEmpty()) {
                        val binding = fragment.binding
                        binding?.controlsContainer?.visibility = View.GONE
                        val viewModel = fragment.relightViewModel()
                        // BooleanUtils.isTrue turns a null shared view model or a null flag into
                        // false.
                        val isSubscribed =
                        BooleanUtils.isTrue(fragment.sharedViewModel()?.isSubscribed())
                        val isAvailable = viewModel.toolRepository.accessChecker.isAvailable(
                        BeautifyTools.RELIGHT)
                        viewModel.showMessage(viewModel.toolHost.messageFactory()
                        .create(MessageResult.Default(isAvailable, isSubscribed)))
                    }
                    else {
                        // In this branch capturedA must be the BeautifySharedViewModel.
                        val sharedModel = capturedA as BeautifySharedViewModel
                        val relightItem = sharedModel.toolSettings()?.items?.get(
                        BeautifyTools.RELIGHT)
                        val vm = fragment.relightViewModel()
                        val relightOriginalPath = relightItem?.origin
                        // A null shared view model counts as not subscribed here as well.
                        val isSub = fragment.sharedViewModel()?.isSubscribed() ?: false
                        // Onboarding is shown only to non-subscribers whose relight settings item
                        // has an origin equal to the decoded string.
                        if (!isSub && relightOriginalPath != null &&
                            relightOriginalPath == decodeString(39, 46, 18382)) {
                            vm.onboarding.show()
                        }
                        val binding = fragment.binding
                        if (binding != null) {
                            // One face needs no selector. With two or more, a horizontal list gets
                            // one label per face, each ending in its 1-based number, and the first
                            // label is selected.
                            if (it.size <= 1) {
                                binding.faceSelector.visibility = View.GONE
                            }
                            else {
                                binding.faceSelector.layoutManager = LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)
                                val labels = ArrayList<String>()
                                val labelCount = it.size
                                for (i in 0 until labelCount) {
                                    labels.add(com.appsflyer.d_2.s(fragment.resources.getString(2132017363),
                                    decodeString(46, 47, 18350)) + (i + 1))
                                }
                                val faceAdapter: LabelAdapter = FaceLabelAdapter()
                                faceAdapter.setItems(labels)
                                binding.faceSelector.adapter = faceAdapter
                                binding.faceSelector.setSelectedPosition(0)
                                // The listener receives both the fragment and the binding, so it
                                // works on the same views set up here.
                                binding.faceSelector.setOnCenterItemSelectedListener(FaceSelectedListener(fragment, binding))
                            }
                        }
                        val faceVm = fragment.relightViewModel()
                        faceVm.faces = it
                        val knownFaces = faceVm.relightData().faceData.size
                        val detectedCount = it.size
                        // Pads faceData so there is at least one entry per detected face; with 1
                        // known entry and 3 detected faces, two default entries are added. Surplus
                        // entries are not removed here.
                        for (i in knownFaces until detectedCount) {
                            faceVm.relightData().faceData.add(RelightFaceData())
                        }
                        val vm2 = fragment.relightViewModel()
                        // The result of b on the saved state, called with the commands key,
                        // decides between restoring saved history and seeding a fresh initial
                        // command.
                        val hasCommands = vm2.savedState.b(KEY_RELIGHT_COMMANDS)
                        val historyProvider = vm2.historyStateProvider
                        if (hasCommands) {
                            val commandsCache = historyProvider.savedState
                            // A missing list becomes an empty one, so restoring with nothing
                            // stored leaves empty undo and redo stacks.
                            val commandsForFacesList = (commandsCache.c(KEY_RELIGHT_COMMANDS) as ArrayList<RelightCommandData>?)
                            ?: ArrayList<RelightCommandData>()
                            val redoListCommand = (commandsCache.c(decodeString(52, 60, 24318)) as ArrayList<RelightCommandData>?)
                            ?: ArrayList<RelightCommandData>()
                            val initialCommand = commandsCache.c(decodeString(60, 74, 20213)) as RelightCommandData?
                            val newUndoCommandList = Stack<Command>()
                            // Saved order is kept, so the last stored command ends up on top of
                            // the undo stack; each wrapper also gets its data assigned explicitly.
                            for (relightCommandData in commandsForFacesList) {
                                newUndoCommandList.add(RelightCommand(relightCommandData).apply {
                                        data = relightCommandData
                                    })
                            }
                            val newRedoCommandList = Stack<Command>()
                            for (relightCommandData in redoListCommand) {
                                newRedoCommandList.add(RelightCommand(relightCommandData).apply {
                                        data = relightCommandData
                                    })
                            }
                            // A missing initial command leaves the history with a null initial
                            // command instead of failing.
                            val newInitialCommand: Command? = if (initialCommand == null)
                            null
                            else
                            RelightCommand(initialCommand).apply {
                                data = initialCommand
                            }
                            // Undo, redo and the initial command are all set before notifyChanged,
                            // so observers are notified only once the history is complete.
                            val history = historyProvider.history
                            history.setUndoCommands(newUndoCommandList)
                            history.setRedoCommands(newRedoCommandList)
                            history.initialCommand = newInitialCommand
                            history.notifyChanged()
                        }
                        else {
                            // For a fresh start, each face gets the values 15 and 30 and the
                            // center of its bounding box; bounds (100,200)-(300,400) give the
                            // point (200,300). The command is stored under index 0.
                            val faces = ArrayList<RelightCommandFaceData>()
                            for (faceData in vm2.faces ?: emptyList()) {
                                val centerX = faceData.bounds.centerX().toFloat()
                                val centerY = faceData.bounds.centerY().toFloat()
                                val newPoint = PointF(centerX, centerY)
                                faces.add(RelightCommandFaceData(15, 30, newPoint))
                            }
                            historyProvider.setInitialCommand(RelightCommandData(0, faces), decodeString(89, 113, 24589))
                        }
                        // The sliders are filled only after the face data and history are in
                        // place, so they show the current face's values.
                        val sliderValues = fragment.relightViewModel().currentFaceData()
                        fragment.binding?.apply {
                            brightnessSlider.progress = sliderValues.brightness
                            spreadSlider.progress = sliderValues.spread
                        }
                        val glOriginalImageFilePath = ArrayList<FaceRenderParams>()
                        val tempDir = fragment.imageMatrix
                        // Both paths combine the app's external files directory with a decoded
                        // name; when that directory is unavailable, null is passed to s.
                        val libFile =
                        com.appsflyer.d_2.s(fragment.requireContext().getExternalFilesDir(null)?.absolutePath,
                        decodeString(113, 136, 18452))
                        val modelFile = com.appsflyer.d_2.s(fragment.requireContext().getExternalFilesDir(null)?.absolutePath,
                        decodeString(136, 152, 18170))
                        val dataVm = fragment.relightViewModel()
                        val isSubscribed = sharedModel.isSubscribed()
                        val params = capturedC as RelightData
                        val savedState = dataVm.savedState
                        val visitedKey = decodeString(159, 169, 21386)
                        val isVisited = savedState.c(visitedKey) as Boolean? ?: false
                        if (!isVisited) {
                            if (isSubscribed) {
                                // Subscribers whose saved face data or detected face list is empty
                                // skip the adjustment, but the visited flag is still set
                                // afterwards.
                                if (!params.faceData.isEmpty() && !it.isEmpty()) {
                                    // Stored light positions are relative to the face; map them back to image coordinates.
                                    val savedCount = params.faceData.size
                                    for (i in 0 until savedCount) {
                                        val faceData = params.faceData[i]
                                        // A saved entry whose index has no detected face is left
                                        // unchanged because getOrNull returns null.
                                        val output = it.getOrNull(i)?.bounds
                                        if (output != null) {
                                            // Saved positions are scaled by 1.2 times half of
                                            // ResourceKey.size(bounds); if size returns 200, the
                                            // scale is 120.
                                            val brightnessSliderValue =
                                            ResourceKey.size(output) / 2f * 1.2f
                                            val squirrelCenterNormalize = faceData.lightPosition
                                            // x grows with the normalized x while y is subtracted,
                                            // so a positive normalized y moves up. For nx = 0.5,
                                            // ny = 0.5, scale 120 and bounds left 100, top 200,
                                            // 200 by 200: x = 60 + 100 + 100 = 260 and y = 100 +
                                            // 200 - 60 = 240. Note that width()/2 and height()/2
                                            // use integer division.
                                            faceData.lightPosition = if (squirrelCenterNormalize != null) {
                                                val x =
                                                squirrelCenterNormalize.x * brightnessSliderValue + output.left + output.width() / 2
                                                val y =
                                                output.height() / 2 + output.top - squirrelCenterNormalize.y * brightnessSliderValue
                                                PointF(x, y)
                                            }
                                            else {
                                                null
                                            }
                                        }
                                    }
                                    // With 2 saved entries and 3 faces, one entry is added at the
                                    // third face's box center. Otherwise the list is cut to the
                                    // face count, and equal sizes also produce a copy.
                                    if (it.size > params.faceData.size) {
                                        for (i in params.faceData.size until it.size) {
                                            val bounds = it.getOrNull(i)?.bounds
                                            // Bounds cannot be missing inside this range, but the
                                            // PointF() fallback would place the light at (0,0).
                                            val position = if (bounds != null)
                                            PointF(bounds.centerX().toFloat(), bounds.centerY().toFloat())
                                            else
                                            PointF()
                                            params.faceData.add(RelightFaceData(lightPosition = position))
                                        }
                                    }
                                    else {
                                        val subList = params.faceData.subList(0, it.size)
                                        // Copying the subList detaches the new list from the old
                                        // backing list, so later adds cannot disturb it.
                                        params.faceData = ArrayList(subList)
                                    }
                                    // The adjusted params are passed to h under a decoded key, and
                                    // then the faces are refreshed.
                                    dataVm.savedState.h(params, decodeString(189, 200, 25746))
                                    dataVm.refreshFaces()
                                }
                            }
                            else {
                                // Each saved entry is looked up in the face list by its own index.
                                // Entries beyond the detected faces are left as they are.
                                params.faceData.take(it.size).forEachIndexed { i, faceData ->
                                    val curve = it[i]
                                    // Only missing positions are filled with the box center;
                                    // existing ones are kept as stored, without the scaling used
                                    // for subscribers.
                                    if (faceData.lightPosition == null) {
                                        val centerX = curve.bounds.centerX().toFloat()
                                        val centerY = curve.bounds.centerY().toFloat()
                                        faceData.lightPosition = PointF(centerX, centerY)
                                    }
                                }
                            }
                            // Set whether or not the user is subscribed, so neither adjustment
                            // repeats for this saved state.
                            savedState.h(true, visitedKey)
                        }
                        // One FaceRenderParams per detected face, in face order. A null light
                        // position becomes (0,0), and every face shares the same library, model
                        // and parameter file paths.
                        it.forEachIndexed { i, curve ->
                            val faceData = params.faceData[i]
                            val position = faceData.lightPosition
                            val defaultPos = PointF(position?.x ?: 0f, position?.y ?: 0f)
                            glOriginalImageFilePath.add(FaceRenderParams(faceData.brightness,
                            faceData.spread,
                            defaultPos,
                            curve,
                            libFile,
                            modelFile,
                            faceParamsFile.absolutePath))
                        }
                        // capturedB must be the Bitmap; its size is also used for the contour
                        // drawer further down.
                        val bitmap = capturedB as Bitmap
                        val relightData = RelightRenderData(glOriginalImageFilePath,
                        bitmap,
                        tempDir,
                        it,
                        BeautifyTools.RELIGHT)
                        // Each emitted drawer-state value is passed to a FragmentCallbacks with id
                        // 2; the observer is registered against the fragment's viewLifecycleOwner.
                        val callback = FragmentCallbacks(2, fragment, bitmap)
                        fragment.relightViewModel().toolHost.drawerStates()
                        .observe(fragment.viewLifecycleOwner) { value -> callback.invoke(value) }
                        val renderVm = fragment.relightViewModel()
                        val unscaledBitmap = fragment.renderer
                        val faceBoundList = renderVm.faces
                        if (faceBoundList != null) {
                            // The start time is recorded right before render, so later timing
                            // measures from this point.
                            renderVm.renderStartTime = System.currentTimeMillis()
                            renderVm.render(unscaledBitmap, relightData)
                            // The ellipse is placed on the currently selected face. Its light
                            // position is truncated to Int, and a missing position gives 0.
                            val face = faceBoundList[renderVm.currentFaceIndex()]
                            val coordX = renderVm.currentFaceData().lightPosition
                            val pointX = if (coordX != null) coordX.x.toInt() else 0
                            val coordY = renderVm.currentFaceData().lightPosition
                            val pointY = if (coordY != null) coordY.y.toInt() else 0
                            val point = Point(pointX, pointY)
                            val drawerController = renderVm.drawerController
                            // The ellipse drawer is created only on the first pass and reused
                            // afterwards, even if the faces have changed since.
                            if (drawerController.ellipseDrawer == null) {
                                drawerController.ellipseDrawer = EllipseDrawer(drawerController.matrixData, face.bounds, point)
                            }
                            val ellipseDrawer = drawerController.ellipseDrawer
                            if (ellipseDrawer != null) {
                                val drawers = drawerController.drawers
                                // Registered under ELLIPSE and published with postValue, which
                                // delivers asynchronously.
                                drawers.put(DrawerType.ELLIPSE, DrawerAction(renderVm, ellipseDrawer, 4, 0))
                                drawerController.drawersLiveData.postValue(drawers)
                            }
                            val width = bitmap.width
                            val height = bitmap.height
                            val selectedFace = renderVm.currentFaceIndex()
                            val contourController = drawerController.faceContourController
                            // The contour drawer is also built only once, from an outline of every
                            // face plus the bitmap size, the selected index and the value 32.
                            if (contourController.contourDrawer == null) {
                                val outlines = ArrayList<FaceOutline>()
                                for (curve in faceBoundList) {
                                    val bounds = curve.bounds
                                    val outerPath = FacePaths.outerContour(curve)
                                    val innerPath = FacePaths.innerContour(curve)
                                    outlines.add(FaceOutline(bounds, outerPath, innerPath))
                                }
                                contourController.contourDrawer = FaceContourDrawer(contourController.matrixData,
                                outlines, width, height, selectedFace, 32)
                            }
                            val contourDrawer = contourController.contourDrawer
                            if (contourDrawer != null) {
                                contourController.drawers.put(DrawerType.FACE_CONTOUR, DrawerAction(renderVm, contourDrawer, 4, 0))
                                // Unlike the ellipse map, the contour drawers are published with
                                // setValue, followed by the Shown state.
                                contourController.drawersLiveData?.setValue(contourController.drawers)
                                contourController.stateLiveData?.setValue(DrawerState.Shown)
                            }
                        }
                    }
                }
                else {
                    // Reached when the model parameter file does not exist: only the controls are
                    // hidden and nothing is rendered.
                    val binding = fragment.binding
                    binding?.controlsContainer?.visibility = View.GONE
                }
                return Unit
            }
            1 -> {
                // The color's value is applied as the recent-color default, the advanced picker
                // color, the hex input, the current recent color and the carousel plus icon.
                val it = p1 as PaletteColor
                val paletteColor = it.value
                val colorSettingsSheet = ownerRef as ColorSettingsSheet
                (colorSettingsSheet.binding.pickerView.recentColorView as RecentColorHolder).setDefaultColor(paletteColor)
                (capturedA as AdvancePicker).setColor(paletteColor)
                val settingsSheetViewBinding = colorSettingsSheet.binding
                val pickerView = settingsSheetViewBinding.pickerView
                pickerView.hexInputView.setColor(paletteColor)
                (pickerView.recentColorView as RecentColorHolder).setCurrentColor(paletteColor)
                (capturedB as CarouselView).setPlusIconColor(paletteColor)
                val palettePickerView = capturedC as PalettePickerView?
                val adapter = palettePickerView?.paletteAdapter
                if (adapter != null) {
                    // The pair (-1, -1) is passed to select; the call is skipped when there is no
                    // palette view or it has no adapter.
                    adapter.select(Pair<Int, Int>(-1, -1))
                }
                return Unit
            }
            2 -> {
                val pair = p1 as PreviewState
                val fragment = ownerRef as VideoPreviewFragment
                // All pending callbacks and messages on the fragment's handler are dropped before
                // the new state is applied.
                fragment.handler.removeCallbacksAndMessages(null)
                val item = pair.info
                // A state without info does nothing beyond clearing the handler.
                if (item != null) {
                    val newSize = SizeF(item.width, item.height)
                    val frame = capturedB as FloatArray
                    val originalSize = capturedA as SizeF
                    val player = capturedC as PreviewPlayer
                    // The preview is updated from the captured original size, frame and player
                    // plus the new size from the state, and the player then seeks to the stored
                    // position.
                    fragment.updatePreview(originalSize, frame, player, newSize)
                    player.seekTo(item.position)
                }
                return Unit
            }
            3 -> {
                val helper = ownerRef as ShowcaseCardBinder
                val holder = capturedA as CardViewHolder
                val context = holder.itemView.context
                val card = capturedB as Card
                val baseShowcaseActionModel =
                ActionNavigator.parseAction(card.seeAll.action)
                val customSource = card.customSource
                val source = helper.source
                val b =
                ActionNavigator.withSource(baseShowcaseActionModel,
                source,
                customSource)
                ActionNavigator.open(context, b)
                val analytics = AnalyticUtils.getInstance(holder.itemView.context)
                val cardType = card.type
                // adapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no longer
                // bound, and that value is what gets logged.
                val item = holder.adapterPosition
                analytics.track(AnalyticsEvents.seeAllClick(item, cardType, source, card.analyticsCardType))
                val clickListener = helper.clickListener
                if (clickListener != null) {
                    // The card type passed to the listener comes from capturedC, which may be a
                    // different Card from the one opened above.
                    val seeAllCardType = (capturedC as Card).cardType
                    clickListener.onSeeAllClick(holder.adapterPosition, seeAllCardType)
                }
                return Unit
            }
            else -> {
                // Any actionId outside 0 to 3 lands here. The pending flag is cleared and the
                // refresh task runs before the target fragment is notified.
                val viewerUser = ownerRef as ViewerUser
                viewerUser.setPending(false)
                (capturedA as ProfileActions.RefreshTask).run()
                val fragment =
                (capturedB as WeakReference<Fragment>).get()
                // A result is delivered only if the weakly held fragment still exists and has a
                // target fragment; the intent carries a decoded key set to true, with RESULT_OK.
                if (fragment != null && fragment.targetFragment != null) {
                    val intent = Intent()
                    intent.putExtra(decodeString(8, 19, 23110), true)
                    fragment.targetFragment?.onActivityResult(fragment.targetRequestCode, Activity.RESULT_OK, intent)
                }
                val updates = UserStateHolder.updates
                // capturedC must be a String here; it is posted to the shared user-state updates
                // together with the value 4.
                updates.postValue(Resource.create(UserUpdate(capturedC as String, 4)))
                return Unit

            }
        }
    }

    /**
     * One table is shared by every decodeString call; each call reads its own slice with its own
     * key.
     */
    companion object {
        private val encodedStrings: ShortArray = shortArrayOf(
            26518, 26509, 26503, 26508, 26543, 26506, 26512, 26519, 23074, 23079, 23090, 23079,
            23045, 23086, 23079, 23080, 23073, 23075, 23074, 21503, 21474, 17117, 17105, 17106, 17105, 17100, 17754,
            17741, 17732, 17729, 17743, 17728, 17756, 17783, 17733, 17735, 17740, 17741, 17732, 18366, 18364, 18347,
            18339, 18343, 18363, 18339, 18318, 26245, 26242, 26240, 26246, 26256, 24204, 24219, 24218, 24209, 24242,
            24215, 24205, 24202, 20101, 20103, 20112, 20099, 20124, 20112, 20098, 20150, 20122, 20120, 20120, 20116,
            20123, 20113, 26150, 26167, 26148, 26165, 26163, 26170, 26167, 26164, 26170, 26163, 20777, 20782, 20795,
            20782, 20799, 24703, 24680, 24673, 24676, 24682, 24677, 24697, 24658, 24677, 24676, 24702, 24697, 24674,
            24703, 24692, 24658, 24686, 24684, 24686, 24677, 24658, 24681, 24676, 24703, 18491, 18464, 18544, 18507,
            18553, 18555, 18544, 18545, 18552, 18507, 18551, 18555, 18554, 18528, 18555, 18529, 18534, 18535, 18490,
            18558, 18535, 18555, 18554, 18133, 18076, 18075, 18073, 18079, 18085, 18062, 18069, 18085, 18126, 18078,
            18132, 18062, 18069, 18071, 18070, 19462, 19473, 19480, 19485, 19475, 19484, 19456, 21475, 21497, 21452,
            21475, 21496, 21497, 21502, 21464, 21503, 21476, 22032, 22034, 22019, 22111, 22105, 22105, 22105, 22110,
            19199, 19120, 19110, 19127, 19182, 19196, 19197, 21157, 21170, 21183, 21158, 21174, 25824, 25847, 25854,
            25851, 25845, 25850, 25830, 25805, 25849, 25847, 25835, 25845, 25847, 25830, 25811, 25840, 25825, 25853,
            25854, 25831, 25830, 25847, 25794, 25843, 25830, 25850, 25786, 25788, 25788, 25788, 25787, 20370, 20355,
            20368, 20355, 20367, 19656, 19663, 19661, 19659, 19142, 19161, 19167, 19160, 19138, 18631, 18638, 18638,
            18635, 18642, 18641, 18631, 18657, 18647, 18640, 18641, 18637, 18640, 18662, 18640, 18627, 18645, 18631,
            18640, 18670, 18635, 18641, 18646, 18631, 18636, 18631, 18640, 24164, 24165, 24141, 24170, 24168, 24174,
            24136, 24164, 24165, 24191, 24164, 24190, 24185, 24143, 24185, 24170, 24188, 24174, 24185, 24135, 24162,
            24184, 24191, 24174, 24165, 24174, 24185, 25902, 25897, 25899, 25901, 25867, 25895, 25894, 25916, 25895,
            25917, 25914, 25868, 25914, 25897, 25919, 25901, 25914, 25860, 25889, 25915, 25916, 25901, 25894, 25901,
            25914)
    }
}
