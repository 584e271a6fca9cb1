/*
 * Runs one of thirty behaviours for a single-argument callback: caseId picks the branch, and
 * target is the object that branch works on. On each call, invoke casts target and p1 to the types
 * that branch expects, so a target or argument of the wrong type throws ClassCastException inside
 * that branch. Most branches update fragment, activity or view-model state and return Unit. Cases
 * 1, 5, 11, 20 and 27 return the value of their last expression, and case 23 and the fallback
 * branch return null. The companion keeps an XOR-encoded table of shorts, from which case 13
 * rebuilds its bundle keys and dialog tag on every call.
 */
package garteto.editor

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.w
import com.beautify.studio.impl.common.aiToolsExecution.view.AiToolsExecutionFragment
import com.beautify.studio.impl.common.brushFragment.BeautifyBrushFragment
import com.beautify.studio.impl.common.brushFragment.BeautifyBrushViewModel
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView
import com.beautify.studio.impl.eyeBag.EyeBagFragment
import com.beautify.studio.impl.eyeBag.viewModel.EyeBagViewModel
import com.beautify.studio.impl.faceFix.presentation.FaceFixFragment
import com.beautify.studio.impl.faceFix.presentation.FaceFixViewModel
import com.beautify.studio.impl.reshape.presentation.ReshapeFragment
import com.facebook.drawee.view.SimpleDraweeView
import com.homebutton.tton.easytouci.R
import com.picsart.chooser.FontItemLoaded
import com.picsart.chooser.half.base.presenter.HalfChooserTabFragment
import com.picsart.chooser.half.font.custom.presenter.CustomFontDeleteFragment
import com.picsart.chooser.half.font.custom.presenter.CustomFontsHalfFragment
import com.picsart.chooser.media.challenge.ChallengeMediaChooserFragment
import com.picsart.collections.CollectionActivity
import com.picsart.collections.CollectionItemsFragment
import com.picsart.createflow.model.Item
import com.picsart.detection.exception.DetectionExceptionType
import com.picsart.detection.ui.SegmentsFragment
import com.picsart.effect.core.EffectItem
import com.picsart.extensions.android.ViewVisibility
import com.picsart.payment.impl.subscription.ui.ShopSubscribeActivity
import com.picsart.service.draw.DrawService
import com.picsart.social.ResponseStatus
import com.picsart.studio.common.constants.SourceParam
import com.picsart.studio.editor.beautify.main.MakeupFragment
import com.picsart.studio.editor.tool.aireplace.AIReplaceToolFragment
import com.picsart.studio.editor.tools.addobjects.text.ui.fragments.TextGeneratorFragment
import com.picsart.studio.editor.video.main.VideoMainToolFragment
import com.picsart.studio.editor.video.main.VideoMainViewModel
import com.picsart.userProjects.internal.projectEditorActions.projectEditorActionMenu.ActionMenuRecyclerView
import com.picsart.userProjects.internal.projectEditorActions.projectEditorActionMenu.CloudProjectMenuOptionItemUiModel
import garteto.animation.FadeAnimations
import garteto.beautifyactions.BeautifyAction
import garteto.bindings.PreviewBinding
import garteto.bodyenhancement.SelectedEffect
import garteto.collectionsapi.CollectionItemsResponse
import garteto.dispatch.FragmentActionDispatcher
import garteto.drawing.DrawMapper
import garteto.drawing.DrawRequest
import garteto.enginetasks.EngineTaskDispatcher
import garteto.errors.ErrorMessages
import garteto.facefix.FaceFixResult
import garteto.holders.ItemHolderData
import garteto.imagebuffer.ImageBufferUtils
import garteto.imageloading.ItemImageLoader
import garteto.keywords.KeywordRule
import garteto.matrix.MatrixDataUtils
import garteto.params.TemplateParams
import garteto.replay.ReplayResult
import garteto.screenshots.ScreenshotResult
import garteto.search.RecentSearchRepository
import garteto.signup.EmailStepClickAction
import garteto.subscription.SubscriptionResult
import garteto.templates.TemplateInfo
import picsart.colorpickerviews.advancepicker.AdvancePicker

/**
 * Both properties are read-only, so an instance can be invoked repeatedly with the same behaviour.
 * Any caseId outside 0 to 28 falls through to the screenshot branch, so a wrong id fails only when
 * that branch's casts run.
 */
class CallbackDispatcher(val target: Any?, val caseId: Int) : Function1<Any?, Any?> {
    
    companion object {
        /**
         * Builds the result from encodedTable entries, starting at start and stopping before end,
         * XOR-ing each entry with key and keeping the low 16 bits as a char, so the length is end
         * minus start (116 to 129 gives 13 chars). If end is below start, CharArray throws
         * NegativeArraySizeException, and a range past the table throws
         * ArrayIndexOutOfBoundsException.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val value = CharArray(end - start)
            for (index in 0 until end - start) {
                value[index] = (encodedTable[start + index].toInt() xor key).toChar()
            }
            return String(value)
        }
        
        /**
         * Read only through decodeString. The ranges used in case 13 follow each other (116 to
         * 129, 129 to 147, 147 to 178), and each range has its own key, so inserting or moving
         * entries shifts every later string.
         */
        private val encodedTable = shortArrayOf(
            18446, 18502, 18522, 18523, 18497, 18444, 19473, 19468, 20258, 20277, 20277, 20264,
            20277, 20238, 20260, 20264, 20265, 24532, 24520, 24521, 24531, 24452, 24464, 19863,
            19856, 19854, 18501, 18521, 18499, 18526, 18502, 18512, 18515, 18525, 18516, 16953,
            16943, 16934, 16943, 16937, 16958, 16907, 16934, 16934, 16904, 16959, 16958, 16958,
            16933, 16932, 19694, 19707, 19686, 19708, 19705, 24554, 24558, 24546, 24548, 24550,
            24528, 24567, 24546, 24567, 24550, 21173, 21177, 21163, 21171, 26445, 26447, 26462,
            26492, 26443, 26438, 26463, 26447, 26370, 26372, 26372, 26372, 26371, 20856, 20852,
            20854, 20843, 20855, 20862, 20847, 20850, 20852, 20853, 25984, 26013, 25996, 25988,
            26384, 26395, 26396, 26396, 26368, 26390, 26369, 26418, 26397, 26386, 26399, 26378,
            26375, 26394, 26384, 26368, 26423, 26386, 26375, 26386, 22692, 22711, 22690, 22714,
            22691, 22698, 22699, 22705, 22714, 22700, 22705, 22688, 22696, 22068, 22055, 22066,
            22058, 22068, 22075, 22068, 22073, 22060, 22049, 22076, 22070, 22054, 22058, 22065,
            22068, 22049, 22068, 23136, 23157, 23155, 23147, 23159, 23137, 23143, 23136, 23163,
            23161, 23147, 23154, 23163, 23162, 23136, 23147, 23152, 23153, 23160, 23153, 23136,
            23153, 23147, 23154, 23142, 23157, 23155, 23161, 23153, 23162, 23136, 25701, 25697,
            25686, 25715, 25718, 25703, 25699, 25714, 25701
        )
    }
    
    /**
     * The branch for caseId decides both the type that p1 must have and what the call returns.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                // p1 may be null, and the nullable value goes unchanged to updateActions; if the
                // reshape binding is already gone, nothing is updated.
                val boolValue = p1 as Boolean?
                val reshapeBinding = (target as ReshapeFragment).reshapeBinding
                if (reshapeBinding != null) {
                    TopNavigationView.updateActions(reshapeBinding.topNavigation, null, boolValue, 1)
                }
                Unit
            }
            
            1 -> {
                val intValue = p1 as Int
                // p1 is a position in the list reached through the menu adapter; a position
                // outside that list throws, and the element must be a
                // CloudProjectMenuOptionItemUiModel.
                val menuAdapter = (target as ActionMenuRecyclerView).menuAdapter as w
                val actionItem = menuAdapter.i.f[intValue] as CloudProjectMenuOptionItemUiModel
                // The option type of that item is the value returned to the caller.
                actionItem.optionType
            }
            
            2 -> {
                (target as EmailStepClickAction).invoke()
                Unit
            }
            
            3 -> {
                (target as HalfChooserTabFragment).refreshTab()
                Unit
            }
            
            4 -> {
                val exceptionType = p1 as DetectionExceptionType
                val segmentFragment = target as SegmentsFragment
                // The loading view is hidden before the error is shown, whatever the failure type.
                segmentFragment.loadingView?.visibility = View.GONE
                
                // NO_NETWORK maps to code 65, and every other detection failure uses the
                // fragment's default code.
                val errorCode = if (exceptionType == DetectionExceptionType.NO_NETWORK) 65 else segmentFragment.defaultErrorCode
                
                // The error is shown inside the nearest visible parent fragment
                var parentFragment: Fragment? = segmentFragment.parentFragment
                // Skips ancestors that are not visible; if none is visible, the loop ends with
                // null and the error call gets a null container.
                while (parentFragment != null && !parentFragment.isVisible) {
                    parentFragment = parentFragment.parentFragment
                }
                val parentView = parentFragment?.view
                
                // A view that is not a ViewGroup also turns into null through the safe cast, so
                // show always receives either a ViewGroup or null.
                ErrorMessages.show(errorCode, parentView as? ViewGroup, segmentFragment.context)
                Unit
            }
            
            5 -> {
                val effect = p1 as EffectItem
                val effectRange = target as SelectedEffect
                // Compares by id alone, so any effect item that shares the selected effect's id
                // counts as a match.
                effect.id == effectRange.id
            }
            
            6 -> {
                val booleanValue = p1 as Boolean
                val makeupFragment = target as MakeupFragment
                val effectSettings = makeupFragment.effectSettings
                // The lock and the processing flag are cleared before either branch, so both the
                // true and false paths leave the makeup screen unlocked.
                effectSettings.isLocked = false
                makeupFragment.getMakeupViewModel().isProcessing = false
                
                val fragmentViewBinding = makeupFragment.makeupBinding
                
                // When true, both bars fade in, and the bottom panel's fade also receives a
                // FragmentActionDispatcher built with the fragment and id 20. When false, both
                // bars are hidden at once and the effect settings are restored.
                if (booleanValue) {
                    val topNavigation = fragmentViewBinding.navigationBars.topNavigation
                    if (topNavigation != null) {
                        FadeAnimations.fadeIn(topNavigation, null, 3)
                    }
                    
                    val bottomPanel = fragmentViewBinding.navigationBars.bottomPanel
                    if (bottomPanel != null) {
                        FadeAnimations.fadeIn(bottomPanel, FragmentActionDispatcher(makeupFragment, 20), 1)
                    }
                } else {
                    val topNavigation = fragmentViewBinding.navigationBars.topNavigation
                    if (topNavigation != null) {
                        ViewVisibility.hide(topNavigation)
                    }
                    
                    val bottomPanel = fragmentViewBinding.navigationBars.bottomPanel
                    if (bottomPanel != null) {
                        ViewVisibility.hide(bottomPanel)
                    }
                    
                    effectSettings.restoreSettings()
                }
                
                Unit
            }
            
            7 -> {
                val booleanValue = p1 as Boolean
                val videoMainFragment = target as VideoMainToolFragment
                val selectedIndex = videoMainFragment.selectedIndex
                // With no selected index there is nothing to update.
                if (selectedIndex != null) {
                    val index = selectedIndex.toInt()
                    val toolItem = videoMainFragment.toolItems.getOrNull(index)
                    // getOrNull guards against an index past the list. The adapter is notified
                    // only when the flag actually changes: with index 2 inactive and p1 true, the
                    // item becomes active and notifyItemChanged(2) runs, while a second call with
                    // true does nothing.
                    if (toolItem != null && toolItem.isActive != booleanValue) {
                        toolItem.isActive = booleanValue
                        videoMainFragment.toolsAdapter.notifyItemChanged(index)
                    }
                }
                
                Unit
            }
            
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val params = p1 as HashMap<String, Any?>
                (target as VideoMainViewModel).updateParams(params)
                Unit
            }
            
            9 -> {
                // A null bitmap is passed on as null.
                val bitmap = p1 as Bitmap?
                EyeBagViewModel.applyBitmap((target as EyeBagFragment).getEyeBagViewModel(), bitmap)
                Unit
            }
            
            10 -> {
                val sharedViewModel = (target as AiToolsExecutionFragment).getSharedViewModel()
                // Skipped when no shared view model is available.
                sharedViewModel?.onToolsExecuted()
                Unit
            }
            
            11 -> {
                // Returns whatever the activity's handler returns, not Unit.
                ShopSubscribeActivity.handleSubscriptionResult(target as ShopSubscribeActivity, p1 as SubscriptionResult)
            }
            
            12 -> {
                val advancePicker = target as AdvancePicker
                // p1 is ignored; the picker's current color model is the source of the value.
                val listener = advancePicker.onColorChanged
                if (listener != null) {
                    // With no listener registered, this case does nothing.
                    listener.invoke(advancePicker.colorModel.getColor())
                }
                Unit
            }
            
            13 -> {
                val fontItem = p1 as FontItemLoaded
                val fontsFragment = target as CustomFontsHalfFragment
                val analyticsData = fontsFragment.getAnalyticsData()
                
                val deleteFragment = CustomFontDeleteFragment()
                // Both keys are rebuilt from encodedTable (13 chars and 18 chars). bundleOf throws
                // IllegalArgumentException for a value type that a Bundle cannot hold.
                deleteFragment.arguments = bundleOf(
                    decodeString(116, 129, 22757) to fontItem,
                    decodeString(129, 147, 22133) to analyticsData
                )
                
                // The transaction comes from the child fragment manager, so the delete dialog
                // belongs to the fonts fragment. Its tag is the 31-char string from the range 147
                // to 178.
                val transaction = fontsFragment.childFragmentManager.beginTransaction()
                deleteFragment.show(transaction, decodeString(147, 178, 23092))
                Unit
            }
            
            14 -> {
                // A null argument throws NullPointerException here, before applyPrompt runs.
                val message = (p1 as String?)!!
                val aIReplaceFragment = target as AIReplaceToolFragment
                aIReplaceFragment.applyPrompt(message, true)
                Unit
            }
            
            15 -> {
                val templateParams = p1 as TemplateParams
                // The target itself is the template info and may be null; in that case both
                // template and templateId are set to null.
                val templateInfo = target as TemplateInfo?
                templateParams.template = templateInfo
                templateParams.templateId = templateInfo?.id
                Unit
            }
            
            16 -> {
                val generatorFragment = target as TextGeneratorFragment
                val activity = generatorFragment.activity
                // The paywall opens only while the fragment is attached to an activity, but the
                // selected completion is submitted in either case.
                if (activity != null) {
                    val premiumNavigator = generatorFragment.premiumNavigator
                    val source = SourceParam.AI_WRITER.value
                    premiumNavigator.openPaywall(activity, source, true)
                }
                val generatorViewModel = generatorFragment.getGeneratorViewModel()
                generatorViewModel.completionInput.submit(generatorFragment.selectedCompletion)
                Unit
            }
            
            17 -> {
                target as ChallengeMediaChooserFragment
                Unit
            }
            
            18 -> {
                val matrix = p1 as Matrix?
                val faceFixFragment = target as FaceFixFragment
                // The caller's matrix is copied into the fragment's own instance, and the listener
                // receives that instance rather than the caller's.
                faceFixFragment.imageMatrix.set(matrix)
                faceFixFragment.canvasState.matrixListener?.onMatrixChanged(faceFixFragment.imageMatrix)
                
                val matrixData = faceFixFragment.getFaceFixViewModel().session.getMatrixData()
                // The session's matrix data is updated from the same matrix, and then the overlay
                // is invalidated, if its binding still exists.
                MatrixDataUtils.applyMatrix(matrix!!, matrixData)
                
                val fragmentViewBinding = faceFixFragment.faceFixBinding
                if (fragmentViewBinding != null) {
                    fragmentViewBinding.overlayView.invalidate()
                }
                Unit
            }
            
            19 -> {
                val result = p1 as FaceFixResult
                val storedBitmap = result.bitmap
                // A result without a bitmap leaves the engine, the history and the preview
                // unchanged.
                if (storedBitmap != null) {
                    val faceFixViewModel = target as FaceFixViewModel
                    val engine = faceFixViewModel.engine
                    val imageBuffer = engine.imageBuffer
                    
                    // The bitmap is copied into the buffer, and the task with id 7 is queued, only
                    // when the engine has a buffer. The history, preview and refresh steps below
                    // still run without one.
                    if (imageBuffer != null) {
                        ImageBufferUtils.copyBitmap(imageBuffer, storedBitmap)
                        engine.runTask(EngineTaskDispatcher(7, engine, imageBuffer))
                    }
                    
                    // The new bitmap becomes the history original first, then the preview, and the
                    // Refresh action is dispatched last.
                    faceFixViewModel.historyController.setOriginal(storedBitmap)
                    faceFixViewModel.updatePreview(storedBitmap)
                    faceFixViewModel.session.dispatch(BeautifyAction.Refresh)
                }
                Unit
            }
            
            20 -> {
                val keywordRule = p1 as KeywordRule
                
                // Conditions with fewer than two groups are dropped before matching; an element
                // that is not a List throws at the cast.
                val conditions = (keywordRule.conditions as Iterable<*>).filter { (it as List<*>).size >= 2 }
                
                // A condition matches when both of its first two term groups share a term with the target list
                val resultList = ArrayList<Pair<*, *>>()
                for (condition in conditions) {
                    val firstTerms = (condition as List<*>)[0] as List<*>
                    val secondTerms = condition[1] as List<*>
                    // Every term must be a String. Example: with target ["a","b"] and condition
                    // [["a","x"],["b"]], both groups share a term, so (id, weight) is added.
                    val pair = if (firstTerms.any { (target as List<*>).contains(it as String) } &&
                        secondTerms.any { (target as List<*>).contains(it as String) }
                    ) {
                        // One pair is added per matching condition, so a rule with two matching
                        // conditions yields two identical pairs.
                        Pair(keywordRule.id, keywordRule.weight)
                    } else {
                        null
                    }
                    if (pair != null) {
                        resultList.add(pair)
                    }
                }
                
                // The list is empty when no condition matches.
                resultList
            }
            
            21 -> {
                val selectionMode = p1 as Boolean
                val collectionActivity = target as CollectionActivity
                collectionActivity.isSelectionMode = selectionMode
                collectionActivity.bottomActionBar.visibility = if (selectionMode) View.VISIBLE else View.GONE
                
                // Home navigation is the inverse of selection mode: entering selection disables it
                // and leaving re-enables it.
                val homeEnabled = !selectionMode
                collectionActivity.isHomeEnabled = homeEnabled
                collectionActivity.supportActionBar?.o(homeEnabled)
                
                // The select-all button, the navigation handler and the done item change only for
                // editable collections. Select-all is unchecked and shown only in selection mode
                // on a collection that is not read-only, and it is hidden otherwise.
                if (collectionActivity.isEditable) {
                    val selectAllButton = collectionActivity.selectAllButton
                    var buttonVisibility = View.GONE
                    if (selectionMode && !collectionActivity.isReadOnly) {
                        selectAllButton.setChecked(false)
                        buttonVisibility = View.VISIBLE
                    }
                    selectAllButton.visibility = buttonVisibility
                    collectionActivity.getCollectionViewModel().navigationHandler.postValue(homeEnabled)
                    collectionActivity.doneMenuItem?.isVisible = selectionMode
                }
                
                val tabsEnabled = !selectionMode
                val tabLayout = collectionActivity.tabLayout
                if (tabLayout != null) {
                    tabLayout.setSelectedTabIndicatorColor(
                        ContextCompat.getColor(
                            tabLayout.context,
                            if (!selectionMode) R.dimen.abc_dialog_padding_top_material else R.dimen.mtrl_btn_stroke_size
                        )
                    )
                    val tabCount = tabLayout.tabCount
                    // Each tab, and its second child when that child is a TextView, follows
                    // tabsEnabled; tabs without a view are skipped.
                    for (index in 0 until tabCount) {
                        val tabView = tabLayout.getTabAt(index)?.view ?: continue
                        tabView.isEnabled = tabsEnabled
                        val titleView = tabView.getChildAt(1) as? TextView
                        titleView?.isEnabled = tabsEnabled
                        val currentTabLayout = collectionActivity.tabLayout
                        // Of all the tabs, only the currently selected one gets requestLayout.
                        if (currentTabLayout != null && index == currentTabLayout.selectedTabPosition) {
                            tabView.requestLayout()
                        }
                    }
                }
                Unit
            }
            
            22 -> {
                val apiResult = p1 as CollectionItemsResponse
                // Any non-success status is dropped without touching the item list.
                val result = if (apiResult.status == ResponseStatus.SUCCESS) apiResult else null
                
                if (result != null) {
                    val itemsFragment = target as CollectionItemsFragment
                    val itemsController = itemsFragment.getItemsController()
                    
                    val totalCount = result.totalCount
                    // The reload task is built from true and the response's total count, and it is
                    // passed to the controller together with the new items.
                    val reloadTask = itemsFragment.createReloadTask(arrayOf<Any?>(true, totalCount))
                    itemsController.updateItems(result.items, reloadTask)
                }
                Unit
            }
            
            23 -> {
                val itemResult = p1 as ReplayResult
                val targetItem = target as ItemHolderData
                
                val replay = itemResult.replay
                // Fails early when the holder has no image loader
                targetItem.imageLoader as ItemImageLoader
                val replayKey = replay.key
                val originalData = targetItem.item as Item
                
                // The replay data is cached on the item under its key before the image load
                // starts.
                originalData.cacheReplayData(replayKey, replay.data)
                
                ItemImageLoader.load(originalData.image, targetItem.imageView as SimpleDraweeView)
                // This case returns null rather than Unit.
                null
            }
            
            24 -> {
                val throwable = p1 as Throwable
                val brushFragment = target as BeautifyBrushFragment
                // Errors that arrive while the fragment is not active are ignored.
                if (brushFragment.isActive) {
                    val viewModel = brushFragment.getBrushViewModel()
                    // The throwable is mapped with a null second argument and published with
                    // setValue, which LiveData allows only on the main thread.
                    val errorState = viewModel.components.errorMapper.map(throwable, null)
                    @Suppress("UNCHECKED_CAST")
                    (viewModel.errorLiveData as androidx.lifecycle.MutableLiveData<Any?>).setValue(errorState)
                    
                    val binding = brushFragment.brushBinding
                    if (binding != null) {
                        // Both the apply and compare buttons are disabled; each is skipped on its
                        // own if the binding is null when it is read.
                        binding.applyButton.isEnabled = false
                    }
                    val binding2 = brushFragment.brushBinding
                    if (binding2 != null) {
                        binding2.compareButton.isEnabled = false
                    }
                }
                Unit
            }
            
            25 -> {
                val brushViewModel = target as BeautifyBrushViewModel
                brushViewModel.loadingController.hide()
                Unit
            }
            
            26 -> {
                val query = p1 as String
                val searchRepository = target as RecentSearchRepository
                
                // The same query is added to the recent searches first and then to the
                // suggestions.
                searchRepository.recentSearches.storage.add(query)
                searchRepository.searchSuggestions.storage.add(query)
                
                Unit
            }
            
            27 -> {
                val drawRequest = p1 as DrawRequest
                // Fails early when the service has no mapper
                (target as DrawService).mapper
                // The mapped draw request is the value this case returns.
                DrawMapper.map(drawRequest)
            }
            
            28 -> {
                val iconView = (target as PreviewBinding).iconView
                ViewVisibility.show(iconView)
                Unit
            }
            
            else -> {
                // Reached for every caseId not matched above; p1 must be a ScreenshotResult, and
                // only its bitmap is passed on.
                val bitmap = (p1 as ScreenshotResult).bitmap
                (target as io.sentry.android.core.j).m(bitmap)
                // Returns null rather than Unit.
                null
            }
        }
    }
}
