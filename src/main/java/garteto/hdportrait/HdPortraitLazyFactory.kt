/*
 * Builds values on demand for several unrelated screens. The constructor's mode picks the branch,
 * and target is cast to the type that branch expects, so a target that doesn't match the mode
 * fails with ClassCastException. The branches build argument bundles or parameter objects, run a
 * launcher or publish an event and return Unit, resolve colors, or fetch a service from a Koin
 * scope. Every fixed key or message comes from decode, which XORs a slice of the companion's
 * ENCODED table with a per-call key.
 */
package garteto.hdportrait

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.a
import com.beautify.studio.impl.auto.HdPortraitFragment
import com.beautify.studio.impl.makeup.ui.MakeUpViewModel
import com.facebook.appevents.r
import com.facebook.appevents.u
import com.facebook.appevents.v
import com.picsart.editor.aiavatar.requirement.ui.UploadRequirementsFragment
import com.picsart.maintabs.miniapp.MiniAppTabFragment
import com.picsart.maintabs.miniapp.MiniAppTabViewModel
import com.picsart.search.data.SearchState
import com.picsart.search.ui.fragment.SearchFragment
import com.picsart.search.ui.fragment.SearchKeywordsFragment
import com.picsart.search.ui.fragment.SearchResultBaseFragment
import com.picsart.settings.models.maintab.MainTabItemMiniAppConfig
import com.picsart.subscription.cycle.SubscriptionOfferCycleFragment
import io.sentry.android.core.I
import garteto.appcontext.AppContextHolder
import garteto.scopes.KoinScopeRegistry
import garteto.avatarservice.KoinService
import garteto.parameters.ArgsFactory
import garteto.searchevents.ResultsEvent
import garteto.startup.Launcher
import garteto.subscription.ArgsHolder
import garteto.theme.ColorModule
import org.koin.core.scope.Scope

class HdPortraitLazyFactory(val target: Any, val mode: Int) : Function0<Any?> {

    // mode selects which of the merged factories runs.
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // The capacity of 2 matches the two entries put below.
                val bundle = Bundle(2)
                val fragment = target as HdPortraitFragment
                val model = fragment.sharedViewModel()
                val source = model?.source
                // With no shared model the source is null, but the key is still written.
                bundle.putString(decode(195, 213, 24262), source)
                val arguments = fragment.arguments
                val key = decode(213, 233, 17374)
                var parcelable: Parcelable? = null
                if (arguments != null) {
                    // If the fragment has no arguments, null is still put under the same key, so
                    // the bundle always carries both keys.
                    parcelable = arguments.getParcelable<Parcelable>(key)
                }
                bundle.putParcelable(key, parcelable)
                return bundle
            }
            1 -> {
                val fragment = target as MiniAppTabFragment
                val tabKey = fragment.tabKey()
                val arguments = fragment.arguments
                var config: MainTabItemMiniAppConfig? = null
                if (arguments != null) {
                    // On API 33 and later the config is read through I.l; older releases fall back
                    // to the deprecated getParcelable with a decoded key.
                    config = (if (Build.VERSION.SDK_INT >= 33) I.l(arguments) as Parcelable?
                    else arguments.getParcelable<Parcelable>(decode(157, 171, 24314))) as MainTabItemMiniAppConfig?
                }
                // A config missing for either reason, no arguments or no entry, fails fast here
                // instead of reaching the Params constructor as null.
                if (config == null) {
                    throw IllegalArgumentException(decode(171, 195, 23129))
                }
                return ArgsFactory.create(MiniAppTabViewModel.Params(tabKey, config))
            }
            2 -> return ArgsFactory.create((target as MakeUpViewModel).stateHandle.restore(decode(142, 157, 20067)))
            3 -> {
                val application = AppContextHolder.application()
                (target as Launcher).initialize(application, decode(125, 142, 17389))
                return Unit
            }
            4 -> return r.m((target as Activity).javaClass, decode(61, 125, 21688))
            5 -> {
                val string = (target as SearchFragment).resources.getString(2132018806)
                // Starts a fresh search state: page and filter states begin at zero, the fifth
                // argument is empty and the resource string goes in the sixth.
                val pageState = SearchState.PageState(0, false, false)
                val filterState = SearchState.FilterState(0)
                return SearchState(0, pageState, null, filterState, "", string, true, false, false)
            }
            6 -> return ArgsFactory.create((target as SearchKeywordsFragment).screenArgs().params)
            7 -> {
                (target as SearchResultBaseFragment).events.publish(ResultsEvent)
                return Unit
            }
            8 -> {
                val context = (target as SubscriptionOfferCycleFragment).context
                val palette: ColorModule.Palette = ColorModule.palette
                // With no attached context this branch returns null instead of a color.
                return if (context != null) {
                    // The resolve flag is true only when the night bits of uiMode equal
                    // UI_MODE_NIGHT_YES. For example, uiMode 0x21 masked with 0x30 gives 0x20, so
                    // the flag is true; 0x11 gives 0x10, so it is false.
                    palette.theme.colors.background
                        .resolve((u.k(context, decode(41, 47, 19772)).uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                } else {
                    null
                }
            }
            9 -> return ColorModule.Tokens.current.colorFor((target as ArgsHolder).colorKey)
            else -> {
                val fragment = target as UploadRequirementsFragment
                val scopeId = a.a(fragment.requirementsArgs.scopeId)
                val scopes = KoinScopeRegistry.scopes
                // The lookup result is cast to a nullable Scope, so a missing scope yields null
                // rather than a cast failure.
                val scope = v.l(decode(0, 18, 20965), scopeId, scopes) as Scope?
                val instance = if (scope != null) {
                    scope.b(null, KoinService::class, null)
                } else {
                    null
                }
                // An instance of any other type is treated as missing.
                val service = if (instance is KoinService) instance else null
                // A missing scope and a missing service both end in this IllegalStateException.
                if (service == null) {
                    throw IllegalStateException(decode(18, 41, 19017))
                }
                return service
            }
        }
    }

    companion object {
        private val ENCODED = shortArrayOf(
            20868, 20876, 20922, 20868, 20883, 20868, 20881, 20868, 20887, 20922, 20886, 20870,
            20874, 20885, 20864, 20922, 20876, 20865, 18944, 18983, 19002, 19005, 18984, 18983, 18986, 18988, 19049,
            18986, 19003, 18988, 18984, 19005, 18976, 18982, 18983, 19049, 18988, 19003, 19003, 18982, 19003, 19712,
            19784, 19796, 19797, 19791, 19714, 19906, 19904, 19921, 19958, 19921, 19927, 19916, 19915, 19906, 19853,
            19851, 19851, 19851, 19852, 21753, 21709, 21708, 21719, 21717, 21721, 21708, 21713, 21723, 21721, 21716,
            21716, 21697, 21656, 21723, 21721, 21716, 21716, 21713, 21718, 21727, 21656, 21716, 21713, 21726, 21725,
            21723, 21697, 21723, 21716, 21725, 21656, 21717, 21725, 21708, 21712, 21719, 21724, 21634, 21656, 21723,
            21716, 21719, 21707, 21725, 21739, 21725, 21707, 21707, 21713, 21719, 21718, 21656, 21726, 21719, 21706,
            21656, 21723, 21716, 21721, 21707, 21707, 21634, 21656, 17336, 17310, 17288, 17311, 17342, 17282, 17294,
            17284, 17292, 17281, 17324, 17294, 17305, 17284, 17282, 17283, 17310, 19982, 19970, 19976, 19974, 19990,
            19987, 20028, 19977, 19984, 19980, 19981, 20028, 19976, 19974, 19994, 24215, 24211, 24212, 24211, 24219,
            24202, 24202, 24229, 24217, 24213, 24212, 24220, 24211, 24221, 23051, 23100, 23080, 23084, 23088, 23083,
            23100, 23101, 23161, 23087, 23096, 23093, 23084, 23100, 23161, 23086, 23096, 23082, 23161, 23095, 23084,
            23093, 23093, 23159, 24231, 24243, 24242, 24233, 24217, 24242, 24233, 24233, 24234, 24217, 24236, 24245,
            24233, 24232, 24217, 24237, 24227, 24255, 17325, 17343, 17320, 17339, 17308, 17323, 17322, 17322, 17329,
            17328, 17294, 17343, 17324, 17343, 17331, 17339, 17322, 17339, 17324, 17325
        )

        // Rebuilds a stored string by XOR-ing a slice of ENCODED with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Start is inclusive and end exclusive, so the output length is end minus start;
            // decode(41, 47, k) yields six chars.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each char is one ENCODED entry XORed with the key; toChar keeps only the low 16
                // bits.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
