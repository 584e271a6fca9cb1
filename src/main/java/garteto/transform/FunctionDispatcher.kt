/*
 * Routes one callback argument to one of fifteen behaviours chosen by an integer kind, so a single
 * function type can stand in for many different lambdas. Each call casts the stored target and the
 * incoming value to the types that branch expects, so a mismatched pairing throws
 * ClassCastException when invoked, not when constructed. Most branches return Unit; kind 5 returns
 * the navigation call's result, 12 returns a Boolean and 13 returns the handler's result. The
 * dialog tag and argument key in kind 8 are built from an XOR-encoded table in the companion.
 */
package garteto.transform

import android.graphics.Color
import android.graphics.Matrix
import android.view.View

import androidx.fragment.app.Fragment

import com.beautify.studio.impl.blemishFix.presentation.BlemishFixHolderFragment
import com.picsart.auth.impl.privacy.presenter.signin.mvi.UserConsent
import com.picsart.auth.impl.privacy.presenter.signin.view.PrivacyPolicySignInFragment
import com.picsart.chooser.font.FontChooserItemsFragment
import com.picsart.chooser.font.discover.presenter.DiscoverFontsFragment
import com.picsart.chooser.media.backgrounds.presenter.BackgroundChooserFragment
import com.picsart.chooser.media.multy.presenter.MultiChooserBaseFragment
import com.picsart.chooser.media.multy.presenter.MultiChooserBaseViewModel
import com.picsart.chooser.media.presenter.MediaChooserBaseFragment
import com.picsart.chooser.media.presenter.MediaChooserBaseViewModel
import com.picsart.chooser.media.replay.ReplayMediaChooserViewModel
import com.picsart.chooser.multidownload.MultiDownloadDialogFragment
import com.picsart.chooser.root.collections.presenter.CollectionsTabFragment
import com.picsart.editor.aiavatar.error.ErrorType
import com.picsart.editor.aiavatar.pack.ui.AiAvatarPackFragment
import com.picsart.search.ui.fragment.SearchContentProviderFragment
import com.picsart.search.ui.fragment.SearchFragment
import com.picsart.studio.editor.video.addobject.VideoEditorItemEditorNavCoordinatorImpl

import kotlin.NoWhenBranchMatchedException
import kotlin.Pair

import garteto.avatarpack.AvatarPackState
import garteto.bundles.BundleFactory
import garteto.chooser.ChooserPresenter
import garteto.chooser.ChooserRegistry
import garteto.chooser.ItemModel
import garteto.chooser.ItemWrapper
import garteto.colorpicker.ColorPickerView
import garteto.fontstate.DiscoverFontsState
import garteto.hue.HueView
import garteto.hue.HueSliderView
import garteto.refresh.RefreshHandler
import garteto.animation.ScreenActionDispatcher
import garteto.searchcontent.runWithContent
import garteto.searchevent.SearchEvent2
import garteto.searchpage.PageSelectedCallback
import garteto.selection.SelectionState
import garteto.signin.SignInAction
import garteto.videonav.EditorNavHost

/**
 * The target's type must match the kind it is paired with; any kind outside 0 to 13, including
 * negatives, falls through to the final branch.
 */
class FunctionDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as ScreenActionDispatcher).invoke(value as Matrix)
                Unit
            }
            1 -> {
                // The image grid is visible only for Loaded; every other state shows the error
                // container instead.
                val viewState = value as AvatarPackState
                val container = target as AiAvatarPackFragment
                val isImagesVisible = viewState is AvatarPackState.Loaded
                when (viewState) {
                    is AvatarPackState.Loaded -> {
                        container.packAdapter.submitItems(viewState.items)
                    }
                    is AvatarPackState.Error -> {
                        // A no-network error gets its own view; every other error type shares the
                        // generic error view.
                        val progress = if (viewState.errorType == ErrorType.NO_NETWORK)
                            container.noNetworkView
                        else
                            container.errorView
                        val frameLayout = container.getBinding().errorContainer
                        // Clearing first detaches whichever state view was shown before, so the
                        // container holds only one child and re-adding the same view does not fail
                        // for already having a parent.
                        frameLayout.removeAllViews()
                        frameLayout.addView(progress)
                        frameLayout.visibility = View.VISIBLE
                    }
                    AvatarPackState.Empty -> {
                        val progress = container.emptyView
                        val frameLayout = container.getBinding().errorContainer
                        frameLayout.removeAllViews()
                        frameLayout.addView(progress)
                        frameLayout.visibility = View.VISIBLE
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val frameLayout = container.getBinding().errorContainer
                // Runs after the branch above so a Loaded state also hides a container left
                // visible by an earlier error or empty state.
                frameLayout.visibility = if (isImagesVisible) View.GONE else View.VISIBLE
                Unit
            }
            2 -> {
                val c = value as DiscoverFontsState
                val fragment = target as DiscoverFontsFragment
                val model = fragment.getDiscoverFontsViewModel()
                // The filter is copied into the view model before reload so the reload uses the
                // new filter.
                model.filterSelected = c.filterSelected
                ((fragment as FontChooserItemsFragment).getItemsViewModel() as ChooserPresenter).reload()
                Unit
            }
            3 -> {
                val list = value as List<*>
                val viewModel = target as CollectionsTabFragment
                // The list is passed on as is; the second argument is always null here.
                viewModel.collectionsAdapter.submitItems(list, null)
                Unit
            }
            4 -> {
                // Only null can pass this cast, so the branch ignores its argument and just
                // triggers a refresh.
                val it = value as Void?
                val fragment = target as RefreshHandler
                fragment.refresh()
                Unit
            }
            5 -> {
                val f = value as Fragment
                // The fragment is handed on unchanged and the navigation result becomes this
                // call's result.
                VideoEditorItemEditorNavCoordinatorImpl.navigateTo(target as EditorNavHost, f)
            }
            6 -> {
                val it = value as Float
                val presenter = target as HueSliderView
                val callback = (presenter as ColorPickerView).colorChangeListener
                // Saturation and value are fixed at 1, so only hue varies: hue 120 gives opaque
                // pure green, 0xFF00FF00. A null listener means nothing happens.
                callback?.invoke(Color.HSVToColor(floatArrayOf((presenter as HueView).hue, 1f, 1f)))
                Unit
            }
            7 -> {
                val it = value as View
                val navigation = target as PrivacyPolicySignInFragment
                // Any click sends the same declined consent, whichever view was clicked.
                val action = SignInAction.ConsentSelected(UserConsent.DECLINED_UNDERSTAND)
                navigation.dispatchAction(action)
                Unit
            }
            8 -> {
                val pair = value as Pair<*, *>
                val f = target as MultiChooserBaseFragment
                val show = (pair.component1() as Boolean)
                val selectedCount = (pair.component2() as Number).toInt()
                // The same tag is used to find, dismiss and show, so at most one dialog is
                // attached under it.
                val tag = decode(6, 31, 25970)
                // For example, (true, 3) dismisses any existing dialog and shows a new one
                // carrying 3; (false, 3) only dismisses.
                if (show) {
                    val multiDownloadDialog =
                        f.childFragmentManager.findFragmentByTag(tag) as? MultiDownloadDialogFragment
                    // Dismissing before showing replaces an open dialog instead of stacking a
                    // second one.
                    multiDownloadDialog?.dismiss()
                    val dialog = MultiDownloadDialogFragment()
                    val integer = selectedCount
                    val argKey = decode(31, 44, 22777)
                    dialog.setArguments(BundleFactory.create(Pair(argKey, integer)))
                    dialog.show(f.childFragmentManager, tag)
                } else {
                    val multiDownloadDialog =
                        f.childFragmentManager.findFragmentByTag(tag) as? MultiDownloadDialogFragment
                    multiDownloadDialog?.dismiss()
                }
                Unit
            }
            9 -> {
                val current = value as Int
                val fragment = target as SearchContentProviderFragment
                // The selected page index and the fragment are bundled into a callback and run
                // against the content view model.
                runWithContent(fragment.contentViewModel, PageSelectedCallback(current, fragment))
                Unit
            }
            10 -> {
                val b = value as Boolean
                (target as SearchFragment).searchEvents.setValue(SearchEvent2.Toggle(b))
                Unit
            }
            11 -> {
                value as Unit
                val fragment = target as MediaChooserBaseFragment
                val task = (fragment.getChooserViewModel() as MediaChooserBaseViewModel).pendingChooserConfig
                // Without a pending config nothing opens; with one, data checking is switched off
                // before the background chooser is opened.
                if (task != null) {
                    (fragment.getChooserViewModel() as MediaChooserBaseViewModel).setDataCheckingActive(false)
                    val sectionFragment = BackgroundChooserFragment()
                    // The new fragment receives the parent's chooser config, the pending config
                    // and the navigator.
                    ChooserRegistry.attachArguments(sectionFragment, fragment.getChooserConfig(), task, fragment.getNavigator())
                    fragment.openFragment(sectionFragment)
                }
                Unit
            }
            12 -> {
                // Returns true only when the item's id is already in the selection set; the item
                // must also be an ItemModel or the cast fails.
                val item = value as ItemWrapper
                (target as SelectionState).selectedIds.contains((item as ItemModel).id)
            }
            13 -> BlemishFixHolderFragment.handleEvent(target as BlemishFixHolderFragment, value as Unit)
            else -> {
                // The list is only type-checked; its contents are never read, and both selection
                // collections are cleared.
                value as List<*>
                val model = target as ReplayMediaChooserViewModel
                (model as MultiChooserBaseViewModel).selectedItems.clear()
                (model as MultiChooserBaseViewModel).selectedPositions.clear()
                Unit
            }
        }
    }

    private companion object {
        // Encoded string table; each string is decoded by XOR with its own key.
        private val ENCODED = shortArrayOf(
            23064, 23045, 16425, 16436, 16421, 16429, 25894, 25907, 25909, 25901, 25919, 25895,
            25918, 25894, 25915, 25901, 25910, 25917, 25893, 25916, 25918, 25917, 25907, 25910, 25901, 25910, 25915,
            25907, 25918, 25917, 25909, 22712, 22699, 22718, 22694, 22708, 22712, 22689, 22694, 22714, 22710, 22700,
            22711, 22701, 21837, 21840, 21825, 21833, 21847, 17056, 17064, 17077, 17073, 17084, 17045, 17060, 17058,
            17056, 17046, 17073, 17072, 17063, 17030, 17066, 17067, 17073, 17060, 17068, 17067, 17056, 17079
        )

        /**
         * Reads table entries start until end and XORs each with key to form one character, so
         * decode(6, 31, key) yields a 25-character string; end below start throws when the array
         * is created, and end past the table's size throws an index exception.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
