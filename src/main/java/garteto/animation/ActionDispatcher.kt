/*
 * Routes callbacks from editor, sharing, image browsing, subscription and account screens through
 * one Function1 whose behavior is picked by an integer code fixed at construction. Each call casts
 * its single argument and the two captured objects to the types the selected branch expects, does
 * that branch's work, and returns Unit, null or a branch-specific value. A code paired with
 * arguments of other types fails at the first cast. No state is shared between calls beyond the
 * constructor values and a constant character table that some branches decode into map keys and
 * event names.
 */
package garteto.animation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.FaceDetectionToolKey
import com.beautify.studio.impl.common.drawers.EyeData
import com.beautify.studio.impl.common.drawers.EyeDrawerData
import com.beautify.studio.impl.common.drawers.EyePairData
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel
import com.beautify.studio.impl.common.presentation.HistoryActionType
import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment
import com.beautify.studio.impl.main.viewmodel.BeautifyMainViewModel
import com.beautify.studio.impl.redEye.presentation.LensItem
import com.beautify.studio.impl.redEye.presentation.RedEyeFragment
import com.beautify.studio.impl.redEye.presentation.RedEyeObserver
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.Gson
import com.picsart.chooser.half.font.presenter.FontItemsBaseFragment
import com.picsart.createflow.CreateFlowController
import com.picsart.editor.ui.Magnifier
import com.picsart.image.ImageItem
import com.picsart.imagebrowser.navigation.ImageBrowserNavigator
import com.picsart.imagebrowser.ui.ImageBrowserState
import com.picsart.imagebrowser.ui.ImageBrowserUiAction
import com.picsart.imagebrowser.ui.fragment.ImageBrowserItemFragment
import com.picsart.imageloader.ImageLoader
import com.picsart.maintabs.workers.MainTabsWorker
import com.picsart.masker.tools.AbstractLassoTool
import com.picsart.payment.impl.inapp.genaitools.data.AvailableFeaturesListType
import com.picsart.payment.impl.inapp.genaitools.data.GenAiAvailableFeaturesRepo
import com.picsart.payment.impl.subscription.ui.ShopSubscribeActivity
import com.picsart.sharesheet.api.ShareResult
import com.picsart.sharesheet.api.ShareTarget
import com.picsart.studio.adapter.RecyclerViewAdapter
import com.picsart.studio.editor.beautify.main.BeautifyMainFragment
import com.picsart.studio.editor.tool.adjust.HSLSettingView
import com.picsart.studio.editor.tools.addobjects.fragments.ItemEditorRasterFragment
import com.picsart.studio.editor.tools.addobjects.fragments.ItemFragment
import com.picsart.studio.editor.tools.addobjects.items.MaskedItem
import com.picsart.studio.editor.tools.templates.toolhelpers.ToolBaseHelper
import com.picsart.studio.editor.tools.templates.toolhelpers.ToolBaseHelperImpl
import com.picsart.studio.editor.video.timeline.VideoTimelineToolFragment
import com.picsart.studio.share.SharePlatformFragment
import com.picsart.studio.share.fragment.ShareFragmentController
import com.picsart.studio.share.fragment.ShareTargetsViewModel
import com.picsart.studio.share.fragment.TargetFlowState
import com.picsart.subscription.transformable.SubscriptionOfferHalfScreenFragment
import com.picsart.user.model.User
import com.picsart.user.model.ViewerUser
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import garteto.actionview.UndoRedoActionView
import garteto.analytics.AnalyticsEvent
import garteto.beautifyhistory.HistoryRepository
import garteto.beautifymain.BeautifyMainBinding
import garteto.browseritem.BrowserItemState
import garteto.fontbinding.FontItemsBinding
import garteto.fontscroll.FontSmoothScroller
import garteto.fragmentevents.FragmentEvent
import garteto.fragmenthandlers.FragmentHandler
import garteto.hslcontrol.HslControl
import garteto.imagebrowserdestination.ImageDetailsDestination
import garteto.imagecell.ImageCell
import garteto.imageloadresult.ImageLoadResult
import garteto.imagesource.ImageModel
import garteto.itemdata.ItemData
import garteto.itemevents.ItemEvent
import garteto.itemmodel.BaseItem
import garteto.offerscreen.OfferScreenData
import garteto.recentcolor.RecentColorView
import garteto.redeyehistory.RedEyeHistory
import garteto.redeyeview.RedEyeViewBinding
import garteto.shareitems.SharePlatformItem
import garteto.subscriptionparams.SubscriptionParams
import garteto.subscriptionresult.SubscriptionResult
import garteto.timelinetrack.TimelineTrack
import garteto.tracking.TrackingHelper
import garteto.trackstate.TrackActivationState
import garteto.transform.TransformState
import garteto.typereflection.GenericTypeHolder
import picsart.colorpickerviews.advancepicker.AdvancePicker
import picsart.colorpickerviews.palette.TopPanelView

/**
 * Callback whose branch is chosen by actionType; capturedA and capturedB are the objects each
 * branch needs, and their runtime types must match what that branch casts them to.
 */
class ActionDispatcher(
    private val actionType: Int,
    private val capturedA: Any?,
    private val capturedB: Any?
) : Function1<Any?, Any?> {

    /**
     * Constant character table read only through decodeString; each caller passes its own start,
     * end and key.
     */
    private val encodedStrings: ShortArray = shortArrayOf(
        20697, 20625, 20621, 20620, 20630, 20699, 22727, 22746, 17487, 17480, 17501, 17480,
        17497, 23204, 23225, 23208, 23200, 23230, 23169, 23204, 23230, 23225, 26453, 26443,
        26441, 26441, 26450, 26446, 26485, 26437, 26452, 26441, 26442, 26442, 26435, 26452,
        17553, 17565, 17544, 17550, 17557, 17540, 24670, 24658, 24647, 24641, 24666, 24651,
        24583, 26317, 26319, 26334, 26345, 26306, 26307, 26310, 26318, 26348, 26328, 26315,
        26317, 26311, 26319, 26308, 26334, 26343, 26315, 26308, 26315, 26317, 26319, 26328,
        26242, 26244, 26244, 26244, 26243, 20470, 20409, 20399, 20414, 20455, 20469, 20468,
        20504, 20497, 20483, 20527, 20499, 20504, 20497, 20510, 20503, 20501, 20483, 19851,
        19852, 19844, 19853, 19883, 19841, 19853, 19852, 18274, 18272, 18295, 18276, 18299,
        18301, 18279, 18273, 18253, 18295, 18276, 18295, 18300, 18278, 18273, 19098, 19083,
        19085, 19087, 19125, 19100, 19075, 19087, 19101, 19128, 19123, 19118, 19127, 19131,
        19114, 23037, 23012, 23031, 23008, 23038, 23027, 23019, 22980, 23035, 23031, 23013,
        18997, 19004, 18999, 18986, 19004, 18986, 22115, 22136, 22113, 22113, 22061, 22126,
        22124, 22115, 22115, 22114, 22137, 22061, 22127, 22120, 22061, 22126, 22124, 22142,
        22137, 22061, 22137, 22114, 22061, 22115, 22114, 22115, 22048, 22115, 22136, 22113,
        22113, 22061, 22137, 22132, 22141, 22120, 22061, 22119, 22124, 22139, 22124, 22051,
        22136, 22137, 22116, 22113, 22051, 22092, 22143, 22143, 22124, 22132, 22081, 22116,
        22142, 22137, 22065, 22126, 22114, 22112, 22051, 22127, 22120, 22124, 22136, 22137,
        22116, 22123, 22132, 22051, 22142, 22137, 22136, 22121, 22116, 22114, 22051, 22116,
        22112, 22141, 22113, 22051, 22126, 22114, 22112, 22112, 22114, 22115, 22051, 22121,
        22143, 22124, 22138, 22120, 22143, 22142, 22051, 22088, 22132, 22120, 22109, 22124,
        22116, 22143, 22089, 22124, 22137, 22124, 22067
    )

    // Decodes the XOR-encoded characters in [start, end) with the given key.
    private fun decodeString(start: Int, end: Int, key: Int): String {
        // The result has end minus start characters, so decodeString(103, 118, key) yields a
        // 15-character string.
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            // Each output character is the table entry at the same offset from start, XORed with
            // the key and narrowed to a Char.
            chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }

    /**
     * Dispatches on actionType; most branches return Unit, branches 12 and 18 return null, branch
     * 1 returns a list, branch 11 returns the activity's result, and branch 19 returns Unit or
     * null.
     */
    override fun invoke(p1: Any?): Any? {
        // These locals are fresh on every call and are only written by branches 7, 10 and 19.
        var rasterFragment: ItemEditorRasterFragment? = null
        var undoRedoView: UndoRedoActionView? = null
        var outcome: Any? = null
        val captured = capturedB
        val receiver = capturedA
        // Codes without their own branch, including negative ones, fall through to the else
        // branch.
        when (actionType) {
            // Runs when the red-eye bitmap is ready: switches the drawer to DRAWERS, redraws it,
            // hands the bitmap on, then either rebuilds eye pairs from saved history or subscribes
            // to face detection.
            0 -> {
                val bitmap = p1 as Bitmap
                val holder = receiver as RedEyeViewBinding
                holder.drawerView.setDrawType(DrawType.DRAWERS)
                val drawerView: View = holder.drawerView
                drawerView.invalidate()
                val redEyeFragment = captured as RedEyeFragment
                redEyeFragment.bitmapHolder.onBitmap.invoke(bitmap)
                val viewModel = redEyeFragment.redEyeViewModel()
                // The history repository is read through its Lazy, and the stored RedEye entry is
                // mapped to RedEyeHistory to reach the saved lens state.
                val history = ((viewModel.historyRepositoryLazy as Lazy<*>).value as HistoryRepository)
                    .findHistory(HistoryActionType.RedEye)
                val lensState = (viewModel.toolServices.historyServices.historyMapper.map(history) as RedEyeHistory).lensState
                // Saved lenses are used directly only when they exist and there is no shared model
                // or it does not need face detection; every other case reaches the face detection
                // subscription.
                if (lensState.lenses.isNotEmpty()) {
                    val model = (redEyeFragment as BeautifyBaseFragment).sharedViewModel()
                    if (model == null || !model.needsFaceDetection()) {
                        val lensViewModel = redEyeFragment.redEyeViewModel()
                        val lenses: Iterable<LensItem> = lensState.lenses
                        // Lenses sharing a face id are grouped into one eye pair per face.
                        val list = ArrayList<Any?>()
                        for (lens in lenses) {
                            if (list.contains(lens.faceId)) {
                                continue
                            }
                            var secondLens: LensItem? = null
                            var firstLens: LensItem? = null
                            // The first lens with a matching face id becomes firstLens and each
                            // later match overwrites secondLens, so with three lenses on one face
                            // the last of them is the second eye.
                            for (candidate in lenses) {
                                if (candidate.faceId == lens.faceId) {
                                    if (firstLens == null) {
                                        firstLens = candidate
                                        continue
                                    }
                                    secondLens = candidate
                                }
                            }
                            if (secondLens != null) {
                                list.add(secondLens.faceId)
                            }
                            if (firstLens != null) {
                                list.add(firstLens.faceId)
                                val firstEye = EyeData(firstLens.x, firstLens.y, firstLens.radius)
                                val secondEye = if (secondLens != null) EyeData(secondLens.x, secondLens.y, secondLens.radius) else null
                                // The first eye fills both the first and the third slot of the
                                // pair.
                                val pair = EyePairData(firstEye, secondEye, firstEye, firstLens.style, firstLens.faceId, 96)
                                val drawerData: EyeDrawerData? = lensViewModel.drawerState.eyeDrawerData
                                // Pairs are appended only when the drawer state already holds eye
                                // drawer data; otherwise they are dropped, and updateEyeDrawer is
                                // called once for each appended pair.
                                if (drawerData != null) {
                                    val eyePairs = drawerData.eyePairs
                                    eyePairs.add(pair)
                                    lensViewModel.updateEyeDrawer(drawerData)
                                }
                            }
                        }
                        // Returning here skips the face detection subscription below.
                        return Unit
                    }
                }
                val model = (redEyeFragment as BeautifyBaseFragment).sharedViewModel()
                if (model != null) {
                    val faceDetection = model.faceDetectionData(FaceDetectionToolKey.RedEye)
                    if (faceDetection != null) {
                        // The observer is registered with the fragment's view lifecycle owner
                        // rather than the fragment itself.
                        val viewLifecycleOwner = redEyeFragment.viewLifecycleOwner
                        val observer = RedEyeObserver(redEyeFragment)
                        faceDetection.observe(viewLifecycleOwner, ObserverWrapper(observer as Function1<Any?, Unit>))
                    }
                }
                return Unit
            }
            // Parses the captured JSON string into the list type supplied by
            // AvailableFeaturesListType.
            1 -> {
                @Suppress("UNUSED_VARIABLE")
                val input = p1 as String
                val gson: Gson = (receiver as GenAiAvailableFeaturesRepo).gson
                val type: Type = (AvailableFeaturesListType() as GenericTypeHolder<*>).getType()
                // Gson returns null for empty JSON input; that case becomes an empty list so
                // callers never receive null.
                val list = gson.fromJson(captured as String, type) as List<*>?
                return list ?: emptyList<Any?>()
            }
            // Adds the incoming list to the captured parameter map and tracks an analytics event
            // carrying the whole map.
            2 -> {
                val list = p1 as List<*>
                val map = receiver as LinkedHashMap<String, Any?>
                // The caller's map is modified in place, so the list stays in it after tracking,
                // and any entries already present are also copied into the event parameters.
                map[decodeString(103, 118, 18194)] = list
                val tracker = (captured as TrackingHelper).tracker
                val event = AnalyticsEvent(decodeString(118, 127, 19178))
                event.params.putAll(map)
                tracker.track(event)
                return Unit
            }
            // Runs when an image load fails: loads the captured string into the same view again;
            // the error itself is not inspected.
            3 -> {
                @Suppress("UNUSED_VARIABLE")
                val error = p1 as Throwable
                ImageLoader.loadImage(receiver as SimpleDraweeView, captured as String, null, 6)
                return Unit
            }
            // Posts the work to the view's message queue instead of running it inline; the posted
            // runnable receives the fragment, the clicked view and the item's platform.
            4 -> {
                val view = p1 as View
                val item = captured as SharePlatformItem
                val shareFragment = receiver as SharePlatformFragment
                view.post(com.facebook.login.a(shareFragment, 3, view, item.platform))
                return Unit
            }
            // The magnifier draws first and the lasso tool second, so the lasso appears on top on
            // the shared canvas.
            5 -> {
                val canvas = p1 as Canvas
                (receiver as Magnifier).draw(canvas)
                (captured as AbstractLassoTool).draw(canvas)
                return Unit
            }
            // Notifies the setting view's no-argument listener first, then passes the selected
            // integer to the control's listener; a missing listener is skipped.
            6 -> {
                val integer = p1 as Int
                val onChanged = (receiver as HSLSettingView).onValueChanged
                if (onChanged != null) {
                    onChanged.invoke()
                }
                val onSelected = (captured as HslControl).onValueSelected
                if (onSelected != null) {
                    onSelected.invoke(integer)
                }
                return Unit
            }
            // Mirrors the incoming flag onto the toolbar's undo button, then refreshes the main
            // view model's unsaved-changes state.
            7 -> {
                val enabled = p1 as Boolean
                val actionView = (receiver as BeautifyMainBinding).toolbar.actionView
                if (actionView is UndoRedoActionView) {
                    undoRedoView = actionView
                    outcome = undoRedoView
                }
                // outcome is non-null only when the toolbar's action view is an
                // UndoRedoActionView; any other action view leaves the button untouched.
                if (outcome != null) {
                    val undoButton: View? = undoRedoView?.undoButton
                    if (undoButton != null) {
                        undoButton.isEnabled = enabled
                    }
                }
                // hasChanges is read from the history tracker twice: once for the state store and
                // once posted to the live data, which delivers it on the main thread later.
                val model: BeautifyMainViewModel = (captured as BeautifyMainFragment).mainViewModel()
                val historyTracker = model.historyTracker
                val hasChanges = historyTracker.hasChanges()
                (model as BeautifyBaseViewModel).stateStore.put(hasChanges, decodeString(84, 95, 20592))
                (model.hasChangesLiveData as androidx.lifecycle.MutableLiveData<Boolean?>).postValue(historyTracker.hasChanges())
                return Unit
            }
            8 -> {
                @Suppress("UNUSED_VARIABLE")
                val event = p1 as FragmentEvent
                (receiver as FragmentHandler).handle(captured as Fragment)
                return Unit
            }
            // Drives the share dialog from a ShareResult: Loading shows progress, and every other
            // result hides it and returns the flow to CAN_EXPORT.
            9 -> {
                val result = p1 as ShareResult
                val shareFragment = receiver as ShareFragmentController
                val isLoading = result is ShareResult.Loading
                val viewModelLazy = shareFragment.viewModelLazy
                if (isLoading) {
                    val viewModel = (viewModelLazy as Lazy<*>).value as ShareTargetsViewModel
                    val state = TargetFlowState.LOADING
                    viewModel.flowState = state
                    garteto.sharedialogs.ProgressDialogs.show(shareFragment.progressDialog)
                } else {
                    val isFailure = result is ShareResult.Failure
                    val target = captured as ShareTarget
                    if (isFailure) {
                        val failure = result as ShareResult.Failure
                        // Running out of storage shows the storage dialog and does not call
                        // onShareFinished; other failures finish the share with success set to
                        // false.
                        if (failure.type == ShareResult.Failure.FailureType.NO_STORAGE_SPACE_AVAILABLE) {
                            garteto.sharedialogs.ProgressDialogs.showNoStorage(shareFragment.getActivity() as Activity?, false)
                        } else {
                            shareFragment.onShareFinished(target, failure.details, false)
                        }
                    } else {
                        // Any result that is neither Loading nor Failure is cast to Success and
                        // finishes the share with success set to true.
                        shareFragment.onShareFinished(target, (result as ShareResult.Success).details, true)
                    }
                    garteto.sharedialogs.ProgressDialogs.hide(shareFragment.progressDialog)
                    val viewModel = (viewModelLazy as Lazy<*>).value as ShareTargetsViewModel
                    val state = TargetFlowState.CAN_EXPORT
                    viewModel.flowState = state
                }
                return Unit
            }
            // After a non-null bitmap arrives, refreshes the mask and the current raster item
            // fragment; a null bitmap does nothing.
            10 -> {
                if (p1 as Bitmap? != null) {
                    val helper = receiver as ToolBaseHelperImpl
                    // childFragmentManager throws for a fragment that is not attached, so the
                    // lookup happens only while the host fragment is added.
                    if ((helper as ToolBaseHelper).hostFragment.isAdded) {
                        (captured as MaskedItem).invalidateMask()
                        val childFragmentManager: FragmentManager = (helper as ToolBaseHelper).hostFragment
                            .childFragmentManager
                        val itemFragment: ItemFragment? = ToolBaseHelperImpl.findItemFragment(childFragmentManager)
                        if (itemFragment is ItemEditorRasterFragment) {
                            rasterFragment = itemFragment
                            outcome = rasterFragment
                        }
                        // outcome holds the fragment only when the found item fragment is a raster
                        // fragment; any other type is not refreshed.
                        if (outcome != null) {
                            rasterFragment?.refreshRaster()
                        }
                    }
                }
                return Unit
            }
            // Forwards the subscription result and captured parameters to the activity and returns
            // whatever it returns.
            11 -> {
                val params = captured as SubscriptionParams
                val subscriptionResult = p1 as SubscriptionResult
                return ShopSubscribeActivity.onSubscriptionResult(receiver as ShopSubscribeActivity, params, subscriptionResult)
            }
            // Completes the captured task with a null result and then logs the error; setResult
            // throws if that task was already completed.
            12 -> {
                val error = p1 as Throwable
                (captured as TaskCompletionSource<Any?>).setResult(null)
                CreateFlowController.logError(error)
                return null
            }
            // Keeps the recent-color view and the advanced picker on the same color value.
            13 -> {
                val intValue = p1 as Int
                ((receiver as TopPanelView).recentColorView as RecentColorView).setCurrentColor(intValue)
                (captured as AdvancePicker).setColor(intValue)
                return Unit
            }
            // Copies uniform scale and translation from the incoming matrix into the transform
            // state, then applies it to the current drawer if one exists.
            14 -> {
                val matrix = p1 as Matrix
                val transform = receiver as TransformState
                val values = FloatArray(9)
                matrix.getValues(values)
                // Indices 0, 2 and 5 of Matrix.getValues are x scale, x translation and y
                // translation; the x scale is used for both axes, and y scale and skew are not
                // read.
                val scale = values[0]
                val translateX = values[2]
                val translateY = values[5]
                val transformMatrix = transform.matrix
                // setScale replaces the whole matrix, so the steps end as scale then translate:
                // incoming scale 2 with translation (10, 20) yields a matrix mapping (1, 1) to
                // (12, 22). onMatrixChanged runs after each of the three steps.
                transformMatrix.setScale(1.0f, 1.0f)
                transform.onMatrixChanged()
                transformMatrix.setScale(scale, scale)
                transform.onMatrixChanged()
                transformMatrix.postTranslate(translateX, translateY)
                transform.onMatrixChanged()
                val drawer = (captured as RetouchEffectFragment).drawerHost.currentDrawer()
                if (drawer != null) {
                    drawer.applyTransform(transform)
                }
                return Unit
            }
            // Updates the offer only while progress is below the fragment's threshold; with a
            // threshold of 0.5, progress 0.3 updates and 0.7 does nothing.
            15 -> {
                val progress = p1 as Float
                val floatValue = progress
                val offerFragment = receiver as SubscriptionOfferHalfScreenFragment
                if (floatValue < offerFragment.scrollThreshold) {
                    offerFragment.updateOffer(offerFragment.currentOffer, (captured as OfferScreenData).offer, true)
                }
                return Unit
            }
            // Sets each track's active flag, checking the primary index first, then secondary,
            // then tertiary. With primary 0, secondary 2, allActive false, primaryActive true and
            // secondaryActive false, track 0 becomes active and tracks 1 and 2 become inactive.
            16 -> {
                val state = p1 as TrackActivationState
                val timelineFragment = receiver as VideoTimelineToolFragment
                var index = 0
                for (item in timelineFragment.tracks) {
                    val nextIndex = index + 1
                    val track = item as TimelineTrack
                    val primary = timelineFragment.primaryIndex
                    if (primary == null || index != primary) {
                        val secondary = timelineFragment.secondaryIndex
                        if (secondary == null || index != secondary) {
                            val tertiary = timelineFragment.tertiaryIndex
                            if (tertiary == null || index != tertiary) {
                                // Only tracks outside the three special indices take allActive and
                                // copy their flag onto their linked track, looked up by track id.
                                track.isActive = state.allActive
                                if (VideoTimelineToolFragment.isLinked(track)) {
                                    val linked = timelineFragment.linkedTracks
                                    if (linked != null) {
                                        val linkedTrack = linked[track.id] as TimelineTrack?
                                        if (linkedTrack != null) {
                                            linkedTrack.isActive = track.isActive
                                        }
                                    }
                                }
                            } else {
                                track.isActive = state.allActive || state.tertiaryActive
                            }
                        } else {
                            track.isActive = state.allActive || state.secondaryActive
                        }
                    } else {
                        track.isActive = state.allActive || state.primaryActive
                    }
                    index = nextIndex
                }
                // The whole list is rebound because any number of tracks may have changed.
                val adapter = (captured as RecyclerView).adapter
                adapter?.notifyDataSetChanged()
                return Unit
            }
            // Smooth-scrolls the font list to the selected position, reusing the lazily created
            // scroller.
            17 -> {
                @Suppress("UNUSED_VARIABLE")
                val unit = p1 as Unit
                val recyclerView = (receiver as FontItemsBinding).recyclerView
                val fontFragment = captured as FontItemsBaseFragment
                val position = fontFragment.selectedPosition()
                val value: RecyclerView.SmoothScroller = fontFragment.smoothScrollerLazy.value as FontSmoothScroller
                // A list with no children or a position of -1 leaves the scroller untouched; a
                // missing layout manager also skips the scroll.
                if (recyclerView.childCount != 0 && position >= 0) {
                    value.targetPosition = position
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager != null) {
                        layoutManager.startSmoothScroll(value)
                    }
                }
                return Unit
            }
            // Keeps a weak reference to a loaded image, keyed by the captured holder's hash code,
            // so the cached entry does not keep the image from being collected; a null image
            // stores nothing.
            18 -> {
                val loadResult = p1 as ImageLoadResult
                val holder = receiver as ImageCell.ViewHolder
                if (loadResult.image != null) {
                    (holder.adapter as RecyclerViewAdapter).imageReferences.put((captured as ImageCell.ViewHolder).hashCode(), WeakReference(loadResult.image))
                }
                return null
            }
            // Navigates to the details destination for the current item; returns Unit when a
            // navigator exists, and null when it does not, in which case nothing happens.
            19 -> {
                val state = p1 as ImageBrowserState
                val navigator: ImageBrowserNavigator? = (receiver as ImageBrowserItemFragment).navigator
                if (navigator != null) {
                    navigator.navigate(ImageDetailsDestination(state.currentItem.get() as ImageItem?, captured as String, false))
                    outcome = Unit
                }
                return outcome
            }
            // Sends a SAVE update with the opposite of the item's saved flag, only when the
            // fragment's state shows an image with the same id; a saved item therefore sends
            // false.
            20 -> {
                val state = p1 as ImageBrowserState
                val item = state.currentItem.get() as ImageItem?
                if (item != null) {
                    val current = (receiver as BrowserItemState).imageItem
                    if (current != null && current.imageId() == item.imageId()) {
                        (captured as ImageBrowserItemFragment).actionSender
                            .send(ImageBrowserUiAction.SocialActionUpdate(ImageBrowserUiAction.SocialActionType.SAVE, !item.isSaved()))
                    }
                }
                return Unit
            }
            // Wraps the captured item's id in a click event and passes it to the captured handler
            // function.
            21 -> {
                val event = ItemEvent.Click(((captured as ItemData) as BaseItem).id)
                (receiver as Function1<Any?, Unit>).invoke(event)
                return Unit
            }
            // When loading fails, falls back to the drawable resource of the captured source; that
            // source must be a Resource for the cast to succeed.
            22 -> {
                @Suppress("UNUSED_VARIABLE")
                val error = p1 as Throwable
                val drawableRes = ((captured as ImageModel.Source) as ImageModel.Source.Resource).drawableRes
                (receiver as SimpleDraweeView).setImageResource(drawableRes)
                return Unit
            }
            else -> {
                // TextUtils.isEmpty is true for null or zero length, so the user's id and name are
                // copied into preferences only when the incoming string is missing or empty; any
                // other string leaves preferences unchanged.
                if (TextUtils.isEmpty(p1 as String?)) {
                    val worker = receiver as MainTabsWorker
                    val preferences = worker.userPreferences
                    val user = captured as User
                    preferences.setUserId((user as ViewerUser).userId())
                    val userName = user.userName()
                    worker.userPreferences.setUserName(userName)
                }
                return Unit
            }
        }
    }
}
