/*
 * Routes a single callback argument to one of many screens, view models and views, choosing the
 * action by an integer fixed when the dispatcher is built. A caller creates CallbackDispatcher
 * with a target and an index, then passes it anywhere a one-argument function is expected. When
 * invoke runs, the index selects a branch that casts both the target and the argument to the types
 * that branch expects and then acts on them. Text keys used by the branches are rebuilt on demand
 * from the shared short array in the companion by decodeString.
 */
package garteto.animation

import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.Fragment
import com.beautify.studio.impl.common.OverlayDrawerView
import com.beautify.studio.impl.common.errorHandling.ApplyType
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import com.beautify.studio.impl.detail.presentation.DetailFragment
import com.beautify.studio.impl.redEye.presentation.RedEyeFragment
import com.beautify.studio.impl.redEye.presentation.RedEyeViewModel
import com.beautify.studio.impl.relight.RelightFragment
import com.beautify.studio.impl.reshape.presentation.ReshapeFragment
import com.picsart.auth.impl.signup.presentation.steps.RegisterStepsFragment
import com.picsart.chooser.albumsapi.dropbox.presenter.DropboxFragment
import com.picsart.chooser.font.premium.PremiumFontsFragment
import com.picsart.chooser.half.HalfChooserBaseFragment
import com.picsart.chooser.half.base.presenter.HalfChooserTabFragment
import com.picsart.chooser.media.albums.media.presenter.AlbumsMediaFragment
import com.picsart.chooser.media.albums.presenter.AlbumChooserFragment
import com.picsart.dolphin.preview.PreviewDialogFragment
import com.picsart.masker.BrushFragment
import com.picsart.masker.SelectedAutoBrushMode
import com.picsart.masker.tools.MaskTool
import com.picsart.picore.effects.FXEffect
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.premium.packagelist.PremiumContentFragment
import com.picsart.premium.packagelist.PremiumPackageListFragment
import com.picsart.spaces.impl.presenter.spaceitempage.actionpanel.SpaceActionPanelState
import com.picsart.studio.editor.main.EditorActivity
import com.picsart.studio.editor.tool.remove.ui.ObjectRemovalEvent
import com.picsart.studio.editor.tool.remove.ui.ObjectRemovalFragment
import com.picsart.studio.editor.tool.remove.ui.ObjectRemovalPanelMode
import com.picsart.studio.editor.tools.addobjects.fragments.ItemEditorCalloutFragment
import com.picsart.studio.editor.tools.addobjects.fragments.ShapeItemFragment
import com.picsart.studio.editor.tools.addobjects.items.CalloutItem
import com.picsart.studio.editor.tools.addobjects.items.itemutils.AlignmentData
import com.picsart.studio.editor.tools.layers.cta.CTAActionValue
import com.picsart.studio.editor.video.cropNew.VideoCropFragment
import com.picsart.studio.editor.video.fx.VideoEditorFxEffectSelectionFragment
import com.picsart.studio.editor.video.fx.VideoFxEffectToolFragment
import com.picsart.studio.editor.video.modelnew.VideoEffectInfo
import com.picsart.studio.permission.Permission
import com.picsart.subscription.ribbon.SubscriptionRibbonFragment
import com.picsart.videomusic.MusicItem
import garteto.alignment.ItemAlignmentHelper
import garteto.pager.PackagePageChangeListener
import garteto.pager.PackagePagerAdapter
import garteto.chooser.ChooserPresenter
import garteto.chooser.EventTrigger
import garteto.chooser.ItemWrapper
import garteto.J4.BitmapProvider
import garteto.editorpresenter.ActivityPresenter
import garteto.preview.actions.PreviewClickAction
import garteto.math.FloatRounding
import garteto.auth.RegisterStep
import garteto.imaging.ImageBufferFactory
import garteto.premiummodel.PackageTab
import garteto.stretch.SliderParams
import garteto.fonts.ActionEvent
import garteto.dialog.AlertDialogBuilder
import garteto.resources.ResourceProvider
import garteto.permissions.LoadingDialogHolder
import garteto.fontchooser.ViewModelHolder
import garteto.events.ActionRecord
import garteto.geometry2.ActionEnum
import garteto.dropbox.DropboxEvent
import garteto.dropbox.DropboxViewModel
import garteto.actions.ActionSet
import garteto.utils.ActivityUtils

/**
 * The index fixes the behaviour for the whole life of the instance, and target must match the type
 * the chosen branch casts it to, or invoke fails with a ClassCastException on first use.
 */
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val invokeIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Holds state shared by every dispatcher instance: one short array and the helper that reads
     * slices of it.
     */
    private companion object {
        /**
         * Packed text for all branches; each decodeString call reads its own span, so the start
         * and end offsets used in invoke must stay aligned with this array's layout.
         */
        private val encryptedStrings: ShortArray = shortArrayOf(17559, 17631, 17603, 17602, 17624, 17557, 16392, 16405,
                23578, 16690, 16695, 16697, 16678, 16672, 16679, 16652, 16701, 16694, 16676, 22153, 22148, 22154,
                22173, 22149, 17335, 17329, 17319, 17319, 17313, 17335, 17335, 24267, 24268, 24260, 24257, 24921, 24923,
                24906, 24941, 24906, 24908, 24919, 24912, 24921, 24854, 24848, 24848, 24848, 24855, 20842, 20849, 20854,
                20846, 20838, 20863, 20845, 20860, 20838, 20854, 20855, 20838, 20841, 20860, 20843, 20852, 20838, 20861,
                20860, 20855, 20848, 20860, 20861, 20184, 20179, 20161, 20194, 20183, 20180, 20126, 20120, 20120,
                20120, 20127, 23566, 23581, 23560, 23568, 23566, 23553, 23566, 23555, 23574, 23579, 23558, 23564, 23580,
                23568, 23563, 23566, 23579, 23566, 26118, 26131, 26128, 26172,
                26131, 26143, 26135, 19766, 19755, 19751, 19745, 19762, 19724, 19770, 19744, 19724, 19765, 19745, 19772,
                19774, 19724, 19760, 19772, 19774, 19774, 19766, 19773, 19751, 19744, 18639, 18635, 18636, 18631, 24234,
                24240, 24206, 24234, 24237, 24230, 24215, 24226, 24225, 22343, 22358, 22356, 22364,
                22358, 22352, 22354, 22395, 22366, 22340, 22339, 22375, 22358, 22341, 22358, 22362, 22340, 24968,
                24987, 24974, 24986, 18885, 18904, 18900, 18898, 18881, 18830, 18896, 18898, 18885, 18893, 18889, 18901,
                18893, 18830, 18896, 18881, 18883, 18891, 18881, 18887, 18885, 18830, 18896, 18881, 18898, 18881, 18893,
                18899, 17314, 17312, 17329, 17286, 17325, 17324, 17321, 17313, 17283, 17335, 17316, 17314, 17320, 17312,
                17323, 17329, 17288, 17316, 17323, 17316, 17314, 17312, 17335, 17389, 17387, 17387, 17387, 17388, 25217,
                25225, 25224, 25221, 25229, 25253, 25240, 25225, 25217, 25256, 25229, 25240, 25229, 16564, 16549, 16562,
                16566, 16547, 16562, 16533, 16574, 16547, 16570, 16566, 16551, 16639, 16633, 16633, 16633, 16638, 18262,
                18263, 18282, 18257, 18262, 18254,
                21267, 21266, 21309, 21278, 21267, 21262, 21256, 21028, 21029, 21000, 21028, 21030, 21051, 21031,
                21038, 21055, 21038, 24891, 24867, 24868, 24895, 24868, 24852, 24872, 24867, 24868, 24868, 24888, 24878,
                24889, 23222, 23211, 23226, 23218, 23177, 23222, 23226, 23208, 26002, 25993, 25984, 26001, 25988, 26002,
                24175, 24162, 24167, 24169, 24160, 24163, 24171, 24160, 24186
        )

        // Decodes the XOR-encoded characters of encryptedStrings in [start, end) with the given key.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // The end offset is exclusive, so the string length is end minus start;
            // decodeString(294, 300, key) gives a 6-character string. An end below start makes the
            // array size negative, and an offset beyond the array fails on indexing.
            val cs = CharArray(end - start)
            for (index in 0 until end - start) {
                // The key is XORed against each element on its own, and the low 16 bits of the
                // result become the character.
                cs[index] = (encryptedStrings[start + index].toInt() xor key).toChar()
            }
            val string = String(cs)
            return string
        }
    }

    /**
     * Most branches end by returning Unit; only indices 4, 5 and 11 return a computed value. The
     * argument p is cast to the branch's expected type, so a mismatched argument throws instead of
     * being ignored.
     */
    override fun invoke(p: Any?): Any? {
        // Indices 0 to 28 each have their own branch; any other value, including a negative one,
        // falls into the final else branch.
        when (invokeIndex) {
            0 -> {
                val type = p as ApplyType
                // Other ApplyType values do nothing here.
                if (type == ApplyType.Notification) {
                    (target as RedEyeFragment).applyErrorHandler.showNotification()
                }
            }
            1 -> {
                // The bitmap is only type-checked; the view model is told that loading finished
                // without receiving the image.
                p as Bitmap

                (target as RedEyeViewModel).onBitmapLoaded()
            }
            2 -> {
                val data = p as AlignmentData

                target as ItemEditorCalloutFragment
                // notifyItemChanged below still runs when the item is null, so the fragment is
                // notified even if no alignment was applied.
                val calloutItem = target.item as CalloutItem?
                if (calloutItem != null) {
                    ItemAlignmentHelper.update(calloutItem.alignmentState, data)
                    calloutItem.applyAlignment(data)
                    // The per-axis values for horizontal, vertical and text are pushed only when
                    // the data reports that it has values; otherwise only the state update and
                    // applyAlignment take effect.
                    if (data.hasValues()) {
                        calloutItem.applyAlignmentValue(data.horizontal)
                        calloutItem.applyAlignmentValue(data.vertical)
                        calloutItem.applyAlignmentValue(data.text)
                    }
                }
                target.notifyItemChanged()
            }
            3 -> {
                val view = p as View
                ((target as ShapeItemFragment).resourceProvider
                    .value as ResourceProvider)
                    .bind(view, decodeString(294, 300, 26081))
            }
            4 -> {
                val result = p as MatchResult
                target as SpannableStringBuilder
                // True only if the match starts at or after 0 and its last index is still inside
                // the text. For length 10, range 3..9 gives 9 < 10 (true), but range 3..10 gives
                // 10 < 10 (false).
                return result.range.first >= 0 && result.range.last < target.length
            }
            5 -> {
                val floatValue = p as Float
                target as SliderParams
                // The factor is 10 to the third power, which is 1000, so the value keeps three
                // decimal places: 0.12345 becomes 123.45, is rounded, and is divided back by 1000
                // before being passed with valueRange to the call below.
                val pow = Math.pow(10.0, 3.0)
                return (kotlin.ranges.f.k(FloatRounding.round(floatValue * pow).toFloat() / pow.toFloat(), target.valueRange) as Number).toFloat()
            }
            6 -> {
                val mode = p as SelectedAutoBrushMode
                target as BrushFragment

                // The current brush state is reapplied on every mode change, before the tool is
                // chosen.
                target.applyBrushState(target.getMaskViewModel().getBrushState())

                // The DRAW tool is chosen only when auto brush is enabled and the mode is
                // ASSISTED; any other combination selects BRUSH. A null mask editor skips tool
                // selection without failing.
                if (target.getMaskViewModel().isAutoBrushEnabled() && mode == SelectedAutoBrushMode.ASSISTED) {
                    // Assisted mode starts only while the fragment is visible, but the DRAW tool
                    // is still selected when it is hidden.
                    if (target.isVisible) {
                        target.getMaskViewModel().startAssistedMode()
                    }
                    target.getMaskEditor()?.selectTool(MaskTool.Type.DRAW)
                } else {
                    target.getMaskEditor()?.selectTool(MaskTool.Type.BRUSH)
                }
            }
            7 -> {
                val value = p as Boolean
                // A false value does nothing. With true, the fragment lookup by a decoded tag can
                // return null, and in that case nothing else runs.
                if (value) {
                    target as SpaceActionPanelState
                    val f = target.owner.fragmentManager.J(decodeString(273, 286, 24907))
                    if (f != null) {
                        val b = androidx.fragment.app.b(target.owner.fragmentManager)
                        b.o(f)
                        b.v()
                    }
                }
            }
            8 -> {
                target as EditorActivity
                (target.activityPresenter.value as ActivityPresenter).attach(target.supportFragmentManager.I(2131367856))
            }
            9 -> {
                val actions = p as ActionSet
                target as RelightFragment
                // Each of the three callbacks gets the same fragment with a different index, so
                // each one triggers a different action when the action set fires it.
                val clickCallback = RelightCallback(target, 9)
                actions.onClick = clickCallback
                val changeCallback = unnamed.FragmentCallbackV(target, 8)
                actions.onValueChanged = changeCallback
                val dismissCallback = unnamed.FragmentCallbackI(target, 10)
                actions.onDismiss = dismissCallback
            }
            10 -> {
                val event = p as ActionEvent
                target as PremiumFontsFragment
                (target.viewModel.value as ViewModelHolder).actionEvents.setValue(ActionRecord(event))
            }
            11 -> {
                // The provider is only type-checked and is not used to produce the image.
                p as BitmapProvider
                // A new 1 by 1 ARGB_8888 bitmap is created on every call and returned inside an
                // image buffer.
                val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                return ImageBufferFactory.wrap(ImageBufferARGB8888(bitmap))
            }
            12 -> {
                p as Unit
                (target as AlbumsMediaFragment).getAlbumsViewModel().refreshEvent.setValue(EventTrigger.create())
            }
            13 -> {
                val b1 = p as Boolean
                target as BeautifyBaseFragment
                val model = target.getBaseViewModel()
                model.onStateChanged(b1)
            }
            14 -> {
                val q = p as ItemWrapper
                target as PreviewDialogFragment
                target.handleAction(PreviewClickAction(q))
            }
            15 -> {
                p as Unit
                target as HalfChooserBaseFragment
                target.dismissChooser()
            }
            16 -> {
                val cta = p as CTAActionValue

                (target as (value: CTAActionValue) -> Unit).invoke(cta)
            }
            17 -> {
                val list = p as List<*>
                target as PremiumContentFragment
                // The tab list is cleared before new tabs are added, so repeated calls replace the
                // tabs instead of adding to them.
                target.getContentViewModel().tabs.clear()
                target.getContentViewModel().tabs.addAll(list as Collection<PackageTab>)
                val binding = target.binding
                // With no binding, the view model tabs are still updated but no views or pages are
                // built.
                if (binding != null) {
                    val fragments = ArrayList<Fragment>()
                    val tabLayout = binding.tabLayout
                    // With zero or one tab, the tab strip is hidden; the header is hidden as well
                    // only when packageId is non-empty.
                    if (list.size < 2) {
                        tabLayout.visibility = View.GONE
                        if (target.packageId.length > 0) {
                            binding.headerView.visibility = View.GONE
                        }
                    }
                    for (b in list) {
                        b as PackageTab

                        val tab = tabLayout.j()
                        tab.b(b.title)
                        val tabs = tabLayout.b
                        val empty = tabs.isEmpty()
                        // The new tab is placed at the current tab count, which puts it at the
                        // end, and the emptiness of the existing list is passed with it.
                        tabLayout.b(tab, tabs.size, empty)
                        val args = Bundle()
                        args.putParcelable(decodeString(83, 101, 23631), target.openParams)
                        val id = b.id
                        args.putString(decodeString(101, 108, 26226), id)
                        val arguments = target.arguments
                        val key = decodeString(108, 130, 19795)
                        // The flag is copied from the fragment's own arguments and defaults to
                        // false when those arguments are null or lack the key.
                        args.putBoolean(key, arguments?.getBoolean(key, false) ?: false)
                        // Only the tab whose id matches the four-character key gets the extra flag
                        // set to true.
                        if (id == decodeString(130, 134, 18594)) args.putBoolean(decodeString(134, 143, 24259), true)
                        val params = target.packageListParams
                        // This check reads only target.packageListParams, so it gives the same
                        // result on every pass: either every tab gets a page fragment or none
                        // does. Tabs are added to the strip before this check.
                        if (params.ribbonParams.touchPointName.length == 0 || params.ribbonParams.source.length == 0) {
                            continue
                        }
                        val packageContentFragment = PremiumPackageListFragment() as Fragment
                        args.putSerializable(decodeString(164, 192, 18848), target.packageListParams)
                        packageContentFragment.setArguments(args)
                        fragments.add(packageContentFragment)
                    }
                    // The adapter receives the fragments built above together with the full tab
                    // list.
                    val adapter = PackagePagerAdapter(target.childFragmentManager, fragments, list)
                    val viewPager = binding.viewPager
                    tabLayout.setupWithViewPager(viewPager)
                    viewPager.setAdapter(adapter)
                    val pageListener = PackagePageChangeListener(binding, target)
                    viewPager.b(pageListener)
                }
            }
            18 -> {
                // Only true closes the ribbon; false does nothing.
                if (p as Boolean) {
                    (target as SubscriptionRibbonFragment).closeRibbon()
                }
            }
            19 -> {
                val item = p as MusicItem
                (target as VideoCropFragment).getCropViewModel().musicItem = item
            }
            20 -> {
                p as Unit
                target as AlbumChooserFragment
                target.getAlbumViewModel().apply {
                    // needsPermission is true only when the open config's extras flag is set and
                    // storage permission is missing.
                    val needsPermission = target.getOpenConfig().extras.getBoolean(decodeString(49, 72, 20793))
                                && !LoadingDialogHolder.hasPermission(target.context, Permission.STORAGE_PERMISSION)
                    // The album list is refreshed every time, whatever the permission state.
                    refresh()
                    // A default album is loaded and selected only when permission is not blocking
                    // and the selected album has no content yet.
                    if (!needsPermission && selectedAlbum.content == null) {
                        loadDefaultAlbum()
                        selectAlbum(selectedAlbum)
                    }
                }
            }
            21 -> {
                val d = p as ObjectRemovalEvent

                (target as ObjectRemovalFragment).apply {
                    val isTablet = ActivityUtils.isTablet(context)
                    // The selection is reset before the action is read, so every outcome starts
                    // from a cleared selection.
                    resetSelection()
                    var isRemoveByText = false
                    val action = d.action
                    // The action string is compared with two decoded keys; any other value,
                    // including an empty one, takes the else branch.
                    when (action) {
                        decodeString(24, 31, 17348) -> {
                            invalidateState()
                            // The TEXT panel mode is recorded as used before text removal starts,
                            // and this is the only branch that sets isRemoveByText.
                            getRemovalViewModel().getUsedPanelModes().add(ObjectRemovalPanelMode.TEXT.value)
                            startTextRemoval()
                            isRemoveByText = true
                        }
                        decodeString(31, 35, 24237) -> {
                            invalidateState()
                            when {
                                // On tablets, a warning appears only if alertView exists; on other
                                // devices the TEXT panel is opened instead.
                                isTablet -> {
                                    alertView?.let {
                                        val selectWarningText = getString(2132021089)
                                        it.show(selectWarningText)
                                    }
                                }
                                else -> openPanel(ObjectRemovalPanelMode.TEXT)
                            }
                        }
                        else -> {
                            val currentContext = context
                            val message = getString(2132021075)
                            // The dialog is skipped when the fragment has no context or the
                            // message is null.
                            if (currentContext != null && message != null) {
                                AlertDialogBuilder(currentContext, message).show()
                            }
                        }
                    }
                    // The flag is written and the state invalidated after every branch, so the
                    // first two branches invalidate twice.
                    getRemovalViewModel().isRemoveByText = isRemoveByText
                    invalidateState()
                }
            }
            22 -> {
                target as OverlayDrawerView
                target.invalidate()
            }
            23 -> {
                val b1 = p as DropboxEvent
                ((target as DropboxFragment).viewModel.value as DropboxViewModel).dropboxEvents.setValue(ActionRecord(b1))
            }
            24 -> {
                val effect = p as FXEffect?
                if (effect != null) {
                    target as VideoEditorFxEffectSelectionFragment
                    val onEffectSelected = target.onEffectSelected
                    if (onEffectSelected != null) {
                        val info = target.getFxViewModel().effectInfoState.current()
                        val effectInfo =
                            if (info.id == decodeString(9, 19, 16723)) { VideoEffectInfo.None.empty() }
                            else {
                                VideoEffectInfo(
                                    info.id, info.name, info.title ?: info.id, info.iconUrl, info.type, info.isPremium, info.category
                                )
                            }
                        onEffectSelected.invoke(effectInfo, effect)
                    }
                }
            }
            25 -> {
                val isOpened = p as Boolean
                target as VideoFxEffectToolFragment
                // Only the opening of the panel is handled; closing does nothing.
                if (isOpened) {
                    target.onPanelOpened()
                }
            }
            26 -> {
                val isTopBarVisible = p as Boolean?
                target as DetailFragment
                // A null visibility value is passed to update unchanged, and nothing happens when
                // the binding is null.
                target.binding?.let { it.topNavigationView.update(isVisible = isTopBarVisible) }
            }
            27 -> {
                val action = p as ActionEnum
                target as ReshapeFragment

                when (action) {
                    is ActionEnum.ViewEventPaint -> {
                        target.editorHolder.drawingView?.invalidate()
                    }
                    is ActionEnum.ViewEventOverlay -> {
                        target.binding?.overlayView?.invalidate()
                    }
                    is ActionEnum.ViewEventRefresh -> {
                        target.editorHolder.drawingView?.invalidate()
                        target.binding?.overlayView?.invalidate()
                    }
                }
            }
            28 -> {
                // The clicked view is only type-checked; every click moves the registration flow
                // forward with Continue.
                p as View
                target as RegisterStepsFragment
                target.onStepAction(RegisterStep.Continue)
            }
            else -> {
                // This branch handles every index not matched above and forwards the visibility
                // flag to the chooser presenter.
                val allow = p as Boolean
                target as HalfChooserTabFragment
                (target.getChooserViewModel() as ChooserPresenter).onVisibilityChanged(allow)
            }
        }
        return Unit
    }
}
