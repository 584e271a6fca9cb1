/*
 * Runs one of many fixed actions, chosen by an integer code, on a single target object, and does
 * so as a no-argument function. The target and code are set at construction, so every call on one
 * instance takes the same branch. The target is cast to the class that branch expects, and a
 * target of any other class makes the cast throw. Branches either build an object, read a state or
 * value, or perform an action and return Unit. A preference name, a method argument and an
 * argument key are rebuilt on each call from an integer table in the companion object.
 */
package garteto.beautify3

import android.content.Context
import android.view.GestureDetector
import com.beautify.studio.impl.common.OverlayDrawerView
import com.beautify.studio.impl.detail.presentation.DetailFragment
import com.beautify.studio.impl.reshape.presentation.ReshapeFragment
import com.picsart.chooser.albumsapi.dropbox.presenter.DropboxFragment
import com.picsart.chooser.shape.discover.presenter.DiscoverShapeFragment
import com.picsart.collections.CollectionItemsFragment
import com.picsart.collections.CollectionMoveParams
import com.picsart.collections.fragment.SaveCollectionsFragment
import com.picsart.create.selection.controller.OnlineCartoonController
import com.picsart.create.selection.factory.BeautifyStylesEffectLoader
import com.picsart.growth.onboarding.suggestededits.presenter.PersonalizedContentActivity
import com.picsart.growth.onboarding.suggestededits.presenter.PersonalizedToolsFragment
import com.picsart.growth.reusables.feedback.entity.model.OpeningCondition
import com.picsart.profile.dialogs.imagereport.ImageReportDialog
import com.picsart.studio.common.constants.SourceParam
import com.picsart.studio.editor.beautify.main.BodyEnhancementFragment
import com.picsart.studio.editor.beautify.main.MakeupFragment
import com.picsart.studio.editor.tool.aienhance.AIEnhanceFragment
import com.picsart.studio.editor.tool.aireplace.AIReplaceToolFragment
import com.picsart.studio.editor.tools.addobjects.text.ui.activities.AddTextEditActivity
import com.picsart.studio.editor.tools.addobjects.text.ui.fragments.AddTextFragment
import com.picsart.studio.editor.tools.addobjects.viewmodels.ItemFragmentViewModel
import com.picsart.studio.editor.tools.templates.TemplatesWrapperFragment
import com.picsart.studio.editor.video.fx.VideoFxEffectToolFragment
import com.picsart.studio.share.fragment.ShareOptionsFragment
import com.picsart.userProjects.internal.widget.EmailsInputLayout
import com.social.hashtags.ui.main.info.HashtagInfoAdapter
import garteto.actions.ActionPanel
import garteto.albums.DropboxEvent
import garteto.collectionsedit.CollectionEditController
import garteto.dialogs.LoadingDialog
import garteto.effects.EffectOptions
import garteto.feedback.FeedbackAction
import garteto.handlers.ItemAction
import garteto.hashtags.HashtagInfoSection
import garteto.holders.ValueHolder
import garteto.onboarding.OnboardingScreen
import garteto.parameters.ParametersFactory
import garteto.screens.ScreenArgs
import garteto.settings.SettingsPanel
import garteto.shapes.ShapeSources
import garteto.sources.SourceParams
import garteto.storage.PreferencesProvider
import garteto.tools.ToolPanel

/**
 * Implements a function type, so an instance can be passed wherever a () -> Any? is expected;
 * callers must cast the Any? result to what the chosen code returns.
 */
class ResultSupplier(val target: Any?, val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        val target = this.target
        // Codes 0 through 28 each select one branch; any other value, negatives included, falls to
        // the else branch, which reads a parcelable from a SaveCollectionsFragment's arguments and
        // yields null when there are none.
        return when (type) {
            // Each call creates a new detector on the view's context, with a listener that ignores
            // every gesture.
            0 -> GestureDetector((target as OverlayDrawerView).context, GestureDetector.SimpleOnGestureListener())
            1 -> (target as TemplatesWrapperFragment).wrapperViewModel().selectedTemplate()
            2 -> {
                // The event's description is cleared and its title is read from a string resource
                // of the fragment, so a new event is built on each call.
                val event = DropboxEvent(SourceParam.DROPBOX.value)
                event.description = null
                event.title = (target as DropboxFragment).getString(2132018708)
                event
            }
            3 -> {
                val section = target as HashtagInfoSection
                val hashtagActivity = section.hashtagActivity
                val context = section.container.context
                // The tracker is read through value at call time, so the adapter receives whatever
                // the section holds then.
                val hashtagRelevantViewTracker = section.viewTracker.value
                val filterPageParams = section.filterHolder.filterPageParams
                HashtagInfoAdapter(hashtagActivity, context, section, hashtagRelevantViewTracker, filterPageParams)
            }
            4 -> {
                val addTextEditActivity = target as AddTextEditActivity
                LoadingDialog(addTextEditActivity, null)
            }
            5 -> {
                (target as VideoFxEffectToolFragment).stateCallback.invoke(true)
                Unit
            }
            6 -> {
                val aIEnhanceFragment = target as AIEnhanceFragment
                val resultId = aIEnhanceFragment.resultId
                // The result is reported as applied only when an id exists, while the feedback
                // prompt for a tool apply is shown in both cases.
                if (resultId != null) {
                    aIEnhanceFragment.editorViewModel().onResultApplied(resultId)
                }
                aIEnhanceFragment.showFeedback(OpeningCondition.TOOL_APPLY, FeedbackAction(aIEnhanceFragment, 4))
                Unit
            }
            7 -> {
                (target as DetailFragment).onApplyClick()
                Unit
            }
            // Yields false when the shared view model is null, so this code always returns a
            // Boolean.
            8 -> (target as ReshapeFragment).sharedViewModel()?.hasChanges() ?: false
            // Packs the loader's effect source and options created from false into one parameters
            // object; code 26 does the same with the target alone.
            9 -> ParametersFactory.of(arrayOf<Any?>((target as BeautifyStylesEffectLoader).effectSource, EffectOptions.create(false)))
            10 -> OnlineCartoonController(target as Context)
            11 -> (target as BodyEnhancementFragment).toolParams
            12 -> {
                (target as MakeupFragment).makeupController.refresh()
                Unit
            }
            13 -> (target as ShareOptionsFragment).shareViewModel.shareState
            14 -> (target as SettingsPanel).state
            15 -> {
                val screen = target as OnboardingScreen
                // Opening is skipped once the screen is finished; the screen arguments must be
                // ScreenArgs, or the cast throws.
                if (!screen.isFinished) {
                    screen.screenViewModel().open((screen.screenArgs() as ScreenArgs).destination(), null)
                }
                Unit
            }
            16 -> (target as EmailsInputLayout).resources.getString(2132019923)
            17 -> (target as ToolPanel).state
            18 -> {
                (target as AIReplaceToolFragment).closeTool()
                Unit
            }
            19 -> (target as ImageReportDialog).reportState
            20 -> {
                (target as AddTextFragment).itemViewModel().openPanel(ItemFragmentViewModel.Panel.HIGHLIGHT.title)
                Unit
            }
            21 -> ShapeSources.from((target as DiscoverShapeFragment).discoverArgs().source)
            22 -> target as ValueHolder
            // Opens the shared preferences whose name is the decoded slice 79 to 107 (28
            // characters), in mode 0, which is Context.MODE_PRIVATE.
            23 -> (target as PreferencesProvider).context.getSharedPreferences(decode(79, 107, 16489), 0)
            // True only when the fragment is attached to a PersonalizedContentActivity; a detached
            // fragment has a null activity and yields false.
            24 -> (target as PersonalizedToolsFragment).activity is PersonalizedContentActivity
            25 -> ItemAction(target as CollectionItemsFragment, 7)
            26 -> ParametersFactory.of(arrayOf<Any?>(target as SourceParams))
            27 -> (target as ActionPanel).state
            28 -> {
                val controller = target as CollectionEditController
                val collectionsFragment = controller.collectionsFragment
                // Nothing happens without a collections fragment. With one, the edit screen opens
                // with the title, the id and a decoded 19-character argument, and then the view
                // model is told that the same id was edited.
                if (collectionsFragment != null) {
                    val editParams = controller.editParams
                    val title = editParams.title
                    val id = editParams.id
                    collectionsFragment.openEditCollection(title, id, decode(50, 69, 17237))
                    collectionsFragment.collectionsViewModel().onCollectionEdited(id)
                }
                Unit
            }
            else -> (target as SaveCollectionsFragment).arguments?.getParcelable<CollectionMoveParams>(decode(0, 24, 24583))
        }
    }

    companion object {
        /**
         * Holds several encoded strings back to back; each is read by passing its start index, its
         * end index and its own key to decode.
         */
        private val data = intArrayOf(24682, 24680, 24689, 24674, 24664, 24695, 24678, 24693, 24678, 24682, 24692, 24664, 24678, 24693, 24672, 24690, 24682, 24674, 24681, 24691, 24664, 24684, 24674, 24702, 22977, 22989, 22990, 22990, 22983, 22977, 22998, 22987, 22989, 22988, 23020, 22979, 22991, 22983, 26572, 26560, 26563, 26563, 26570, 26572, 26587, 26566, 26560, 26561, 26598, 26571, 17201, 17200, 17209, 17200, 17185, 17200, 17162, 17206, 17210, 17211, 17203, 17212, 17191, 17208, 17204, 17185, 17212, 17210, 17211, 18650, 18651, 18646, 18635, 18671, 18654, 18637, 18654, 18642, 18636, 16411, 16396, 16394, 16390, 16415, 16396, 16411, 16400, 16438, 16409, 16411, 16396, 16399, 16396, 16411, 16396, 16391, 16394, 16396, 16410, 16438, 16410, 16396, 16411, 16415, 16384, 16394, 16396, 17312, 17314, 17331, 17300, 17331, 17333, 17326, 17321, 17312, 17391, 17385, 17385, 17385, 17390, 22958, 22956, 22973, 22922, 22950, 22951, 22973, 22956, 22961, 22973, 23009, 23015, 23015, 23015, 23008, 26307, 26316, 26313, 26321, 26304, 26327, 26357, 26308, 26327, 26308, 26312, 23037, 23039, 23022, 22988, 23035, 23030, 23023, 23039, 22962, 22964, 22964, 22964, 22963)

        // XORs the slice [start, end) of the table with the key
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end minus start characters, so (0, 24) yields 24 characters and equal
            // bounds yield an empty string; reversed bounds, or bounds past the table, make the
            // allocation or the lookup throw.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Int.toChar keeps only the low 16 bits of each XOR result.
                chars[index] = (data[start + index] xor key).toChar()
            }
            return String(chars)
        }
    }
}
