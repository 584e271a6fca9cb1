/*
 * Acts as a zero-argument callback whose caseIndex picks one of many unrelated actions on target,
 * the object it was built with. Every branch first casts target to the type that branch needs, so
 * a mismatched pair of target and index fails with ClassCastException. Some branches build and
 * return an object such as a view model, presenter, argument holder or drawable. Others run side
 * effects on a screen and return Unit. String constants are kept XORed in encodedShorts and
 * rebuilt by decodeString on each use.
 */
package garteto.lambdas

import android.graphics.BitmapFactory
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment
import com.beautify.studio.impl.hairColor.presentor.HairColorFragment
import com.beautify.studio.impl.heal.HealFragment
import com.beautify.studio.impl.skinTone.presentation.SkinToneFragment
import com.beautify.studio.impl.smooth.presentation.SmoothManualFragment
import com.facebook.appevents.v
import com.picsart.analytics.internal.AnalyticsRequest
import com.picsart.auth.impl.welcome.presentation.classic.WelcomeClassicFragment
import com.picsart.chooser.media.discover.presenter.DiscoverPhotosFragment
import com.picsart.chooser.media.discover.tags.TagPhotosFragment
import com.picsart.chooser.sticker.user.presenter.UserStickersViewModel
import com.picsart.chooser.view.zoom.ZoomingRecyclerView
import com.picsart.contentfilter.viewmodel.ContentFilterViewModel
import com.picsart.createflow.dolphin3.presenter.CFDolphin3TabFragment
import com.picsart.drive.miniapp.DriveMiniAppService
import com.picsart.drive.miniapp.view.DriveMiniAppFragment
import com.picsart.editor.aiavatar.imagespreview.CarouselImagesPreviewFragment
import com.picsart.editor.aiavatar.imagespreview.CarouselImagesPreviewInput
import com.picsart.editor.aiavatar.main.ui.AiAvatarFragment
import com.picsart.effect.settings.EffectSettingsUtil
import com.picsart.growth.onboardiq.impl.presentation.OnboardingCardsFragment
import com.picsart.studio.editor.tool.effect.StandaloneWrapperFragment
import com.picsart.studio.editor.tool.fit.FitFragment
import com.picsart.studio.editor.video.previewnew.VideoPreviewFragment
import com.picsart.studio.editor.video.transcoder.preview.PreviewPlayer
import com.picsart.studio.profile.view.widget.MultiPreviewView
import com.picsart.userProjects.api.files.UserFilesArguments
import com.picsart.userProjects.internal.chooser.ChooserFilesFragment
import com.picsart.userProjects.internal.files.store.FilesStore
import com.socialin.android.photo.effectsnew.genai.EffectsGenAiSuggestionsFragment
import com.tokens.spacing.SpacingSystem
import com.wrapper.SubscriptionFullScreenNavigatorImpl
import com.wrapper.shop.ShopProductFactory

import io.sentry.android.core.I

import garteto.aiavatar.AiAvatarDependencies
import garteto.analytics.AnalyticsEventWrapper
import garteto.scopes.KoinScopeRegistry
import garteto.chooser.DiscoverPhotosPresenter
import garteto.chooser.TagPhotosPresenter
import garteto.collections.CollectionUtils
import garteto.colors.ColorModule
import garteto.di.ServiceResolver
import garteto.di.ViewModelOwnerProvider
import garteto.drive.DriveMiniAppProvider
import garteto.dropbox.DropboxViewModel
import garteto.files.ArgsBinder
import garteto.graphics.DrawableCompat
import garteto.hotstyle.HotStyleButtons
import garteto.parameters.ArgsFactory
import garteto.res.TypefaceLoader
import garteto.shopprovider.ShopProviderContext
import garteto.shopstate.ShopStateModel
import garteto.palettepicker.AsyncLoadState
import garteto.welcome.actions.WelcomeAction

import org.koin.core.scope.Scope

class ProviderLambda(@JvmField val target: Any?, @JvmField val caseIndex: Int) : () -> Any? {
    /**
     * Holds the string constants this class uses, XORed. The calls below read contiguous,
     * non-overlapping slices, each with its own key, so changing one entry alters exactly one
     * decoded string.
     */
    private val encodedShorts = shortArrayOf(24206, 24217, 24212, 24209, 24220, 24217, 24204, 24209, 24215, 24214, 24231, 24200,
        24221, 24214, 24220, 24209, 24214, 24223, 22902, 22910, 22856, 22902, 22881, 22902, 22883, 22902, 22885,
        22856, 22884, 22900, 22904, 22887, 22898, 22856, 22910, 22899, 17252, 17219, 17246, 17241, 17228, 17219,
        17230, 17224, 17165, 17230, 17247, 17224, 17228, 17241, 17220, 17218, 17219, 17165, 17224, 17247, 17247,
        17218, 17247, 20807, 20818, 20817, 20844, 20826, 20823, 24287, 24270, 24281, 24285, 24264, 24281, 24291,
        24271, 24281, 24271, 24271, 24277, 24275, 24274, 24291, 24277, 24280, 24546, 24559, 24565, 24549, 24553,
        24560, 24547, 24564, 21660, 21659, 21638, 21644, 21636, 21642, 21661, 21680, 21643, 21638, 21660, 21644,
        21632, 21657, 21642, 21661, 18595, 18580, 18560, 18564, 18584, 18563, 18580, 18581, 18641, 18567, 18576,
        18589, 18564, 18580, 18641, 18566, 18576, 18562, 18641, 18591, 18564, 18589, 18589, 18655, 19178, 19176,
        19199, 19180, 19187, 19199, 19181, 19141, 19187, 19188, 19178, 19183, 19182, 19177, 21094, 21105, 21104,
        21104, 21099, 21098, 21056, 21099, 21098, 21089)

    // XORs the table entries in [start, len) with the key to rebuild a string.
    private fun decodeString(start: Int, len: Int, key: Int): String {
        // The second argument is an exclusive end index, not a length: start 130 with len 144
        // yields 14 chars from entries 130 to 143. A len below start makes the array size negative
        // and throws.
        val chars = CharArray(len - start)
        for (i in 0 until len - start) {
            // Each entry is XORed with the key, and the low 16 bits of the result become the char.
            chars[i] = (encodedShorts[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    override fun invoke(): Any? {
        // Indexes 0 to 28 have their own branches. Any other value, negatives included, falls to
        // the last branch, which reads outWidth from BitmapFactory.Options.
        return when (caseIndex) {
            0 -> (this.target as SkinToneFragment).getSkinToneViewModel()
            1 -> {
                val cardsFragment = this.target as OnboardingCardsFragment
                // Span count 1 gives a single-column grid, so items stack in one list-like column.
                GridLayoutManager(cardsFragment.requireContext(), 1)
            }
            // Moves the pager back to page 0; a null pager is skipped.
            2 -> {
                (this.target as AsyncLoadState).viewPager?.setCurrentItem(0)
                Unit
            }
            3 -> AnalyticsEventWrapper((this.target as AnalyticsRequest).name)
            4 -> {
                with(this.target as RetouchEffectFragment) {
                    val controls = this.controls
                    // The navigation button is disabled and the bar refreshed only when controls
                    // exist; the effect settings reset below runs either way.
                    if (controls != null) {
                        val topNavigation = controls.topNavigation
                        topNavigation.setButtonEnabled(topNavigation.binding.navigationButton, false)
                        topNavigation.refresh()
                    }
                    EffectSettingsUtil.reset(this.effectSettings, 3)
                }
                Unit
            }
            5 -> {
                this.target as SmoothManualFragment
                Unit
            }
            6 -> {
                val driveFragment = this.target as DriveMiniAppFragment
                // The service is resolved against the fragment's view model owner, and the result
                // is cast, so a different resolved type throws ClassCastException.
                val owner = ViewModelOwnerProvider.from(driveFragment)
                val provider = DriveMiniAppProvider(driveFragment, 23)
                ServiceResolver.resolve(owner, DriveMiniAppService::class, provider) as DriveMiniAppService
            }
            // A missing shared view model counts as no changes and yields false.
            7 -> (this.target as HairColorFragment).getSharedViewModel()?.hasChanges() ?: false

            8 -> {
                val standaloneWrapperFragment = this.target as StandaloneWrapperFragment
                // Params come first and payload second in the array handed to ArgsFactory.
                ArgsFactory.create(arrayOf<Any?>(standaloneWrapperFragment.getParams(), standaloneWrapperFragment.payload))
            }
            9 -> {
                val fragment = this.target as VideoPreviewFragment

                fragment.getPreviewViewModel().stopPlayback()
                Unit
            }
            // Three pairs in the order secondary, primary, tertiary; only the primary button is
            // flagged true.
            10 -> CollectionUtils.of(
                    arrayOf(
                        Pair(false, (this.target as HotStyleButtons).secondaryButton),
                        Pair(true, (this.target as HotStyleButtons).primaryButton),
                        Pair(false, (this.target as HotStyleButtons).tertiaryButton)
                    )
             )
            11 -> {
                val obj2 = this.target as UserFilesArguments

                // Mode, origin and config are passed in that order.
                ArgsFactory.create(arrayOf<Any?>(obj2.mode, obj2.origin, obj2.config))
            }
            12 -> {
                val discoverPhotosFragment = (this.target as DiscoverPhotosFragment)

                // A new presenter is built on every call. The two null and three false arguments
                // are positional, so their order must match the constructor.
                DiscoverPhotosPresenter(discoverPhotosFragment.context,
                        discoverPhotosFragment.getChooserViewModel().spanCount,
                        discoverPhotosFragment.getChooserViewModel().itemClickListener,
                        null,
                        discoverPhotosFragment.getChooserDependencies().getDataSource(),
                        discoverPhotosFragment.getChooserDependencies().getItemAction(),
                        null, false, false, false,
                        discoverPhotosFragment.getChooserViewModel().loadMoreAction)
            }
            13 -> {
                with(this.target as CarouselImagesPreviewFragment) {
                    val bundle: Bundle? = this.arguments
                    // Missing arguments leave obj null, and the array then holds a single null.
                    val obj = bundle?.let {
                        // From API 33 the bundle goes through I.i with a hard cast, which throws
                        // on a wrong type. Older versions use the legacy getParcelable with a
                        // decoded key, where as? turns a wrong type into null.
                        if (Build.VERSION.SDK_INT >= 33) {
                            I.i(it) as CarouselImagesPreviewInput?
                        } else {
                            it.getParcelable<Parcelable>(decodeString(130, 144, 19098)) as? CarouselImagesPreviewInput
                        }
                    }
                    // This return leaves invoke itself, not only the with block.
                    return ArgsFactory.create(arrayOf<Any?>(obj))
                }
            }
            14 -> {
                (this.target as FitFragment).getFitViewModel().applyEvent.emit(true)
                Unit
            }

            15 -> with(this.target as TagPhotosFragment) {
                val hostActivity = this.activity
                val viewModel = this.getChooserViewModel()
                val binding = this.binding
                // Without a binding there is no recycler view, so the branch throws
                // IllegalArgumentException with a decoded message and builds no presenter.
                val recyclerView: ZoomingRecyclerView = binding?.recyclerView ?: throw IllegalArgumentException(decodeString(106, 130, 18673))
                // Two decoded strings go in as the fourth and fifth arguments, between the
                // recycler view and the analytics data.
                TagPhotosPresenter(hostActivity, viewModel, recyclerView, decodeString(82, 90, 24454),
                        decodeString(90, 106, 21743), this.getChooserViewModel().analyticsData,
                        this.dropboxViewModelLazy.value as DropboxViewModel, this.getChooserViewModel().appSettings
                )
            }
            16 -> {
                val obj3 = this.target as ContentFilterViewModel.FilterPageParams

                // The filter page params are wrapped alone in a one-element array.
                ArgsFactory.create(arrayOf<Any?>(obj3))
            }
            17 -> {
                val welcomeClassicFragment = this.target as WelcomeClassicFragment
                welcomeClassicFragment.dispatch(WelcomeAction)
                welcomeClassicFragment.openNextScreen()
                Unit
            }
            18 -> {
                val chooserFilesFragment = this.target as ChooserFilesFragment
                val owner = ViewModelOwnerProvider.from(chooserFilesFragment)
                val binder = ArgsBinder(chooserFilesFragment, 3)
                // Resolved as in branch 6, but for FilesStore with an ArgsBinder; a different
                // resolved type throws ClassCastException.
                ServiceResolver.resolve(owner, FilesStore::class, binder) as FilesStore
            }
            19 -> {
                val pair = this.target as PreviewPlayer
                val prev = pair.playState.get()
                // Keeps the first flag, defaulting to true when no state is stored, and always
                // sets the second to true. For example, (false, false) becomes (false, true), and
                // null becomes (true, true).
                val bool = prev?.first ?: true
                pair.playState.set(Pair(bool, true))
                Unit
            }
            20 -> (this.target as UserStickersViewModel).items.clear()

            21 -> with(this.target as CFDolphin3TabFragment) {
                // Both values are read by decoded keys. When arguments are null, both are null and
                // still go into the array.
                val value = this.arguments?.get(decodeString(59, 65, 20787))
                val opt = this.arguments?.get(decodeString(65, 82, 24252))
                return ArgsFactory.create(arrayOf<Any?>(value, opt))
            }
            22 -> {
                // v.l receives a decoded string, the converted flow id and
                // KoinScopeRegistry.scopes, and its result is cast to a nullable Scope.
                val id = androidx.fragment.app.a.a((this.target as AiAvatarFragment).getAvatarArguments().flowId)
                val scope = v.l(decodeString(18, 36, 22807), id, KoinScopeRegistry.scopes) as Scope?
                val obj = scope?.b(null, AiAvatarDependencies::class, null)
                // A null scope, or a result of any other type, ends in IllegalStateException with
                // a decoded message, so this branch never returns null.
                return if (obj is AiAvatarDependencies) obj else throw IllegalStateException(decodeString(36, 59, 17197))
            }
            23 -> with(this.target as ShopProviderContext) {
                // A new factory is created on each call from the context, the shop state model and
                // the shop config.
                ShopProductFactory(this.context, this.shopStateLazy.value as ShopStateModel,
                        this.getShopConfig())
            }
            24 -> {
                (this.target as SubscriptionFullScreenNavigatorImpl).navigationViewModel?.handleAction(decodeString(0, 18, 24312))
                Unit
            }
            // The activity is the only element of the array.
            25 -> ArgsFactory.create(arrayOf<Any?>(this.target as ComponentActivity))
            26 -> {
                (this.target as HealFragment).refreshPreview()
                Unit
            }
            27 -> with(this.target as MultiPreviewView) {
                // A null drawable makes the branch return null instead of a LayerDrawable.
                val drawable = TypefaceLoader.DrawableLoader.getDrawable(this.resources, 2131233860, null)
                if (drawable != null) {
                    // Tinting happens before wrapping, so the single layer shows the palette icon
                    // color.
                    DrawableCompat.Tinting.setTint(drawable, ColorModule.palette.iconColor.argb())
                    val layerDrawable = LayerDrawable(arrayOf(drawable))
                    val inset = SpacingSystem.S0.getPxValueInt()
                    val vtValueInt = SpacingSystem.S6.getPxValueInt()
                    // Left and right insets use S0, while top and bottom use S6, padding the one
                    // layer vertically by S6 pixels.
                    layerDrawable.setLayerInset(0, inset, vtValueInt, inset, vtValueInt)
                    layerDrawable
                } else {
                    null
                }
            }
            28 -> {
                val effectsGenAiSuggestionsFragment = this.target as EffectsGenAiSuggestionsFragment
                // Loading is switched off before the new load request is made.
                effectsGenAiSuggestionsFragment.setLoading(false)
                val genAiViewModel = effectsGenAiSuggestionsFragment.getGenAiViewModel()
                // Any null in this chain falls back to an empty source.
                val source = effectsGenAiSuggestionsFragment.getEffectsViewModel()?.analyticsHolder?.analyticsInfo?.getSource() ?: ""
                genAiViewModel.loadSuggestions(source)
                Unit
            }

            else -> (this.target as BitmapFactory.Options).outWidth
        }
    }
}
