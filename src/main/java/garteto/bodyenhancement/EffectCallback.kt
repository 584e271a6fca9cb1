/*
 * Implements one callback as a function object whose behaviour depends on caseId, with the four
 * untyped constructor values cast to whatever types the chosen branch needs. The single invoke
 * argument is cast per branch as well, so a value of the wrong type fails with a
 * ClassCastException. Branch 0 sets up an FXEffect's inputs and returns the input parameters it
 * used, while the other branches act on views, dialogs or analytics and return Unit. Log text and
 * the MediaViewData type are built at call time by the private decode helper from the shared
 * encoded table.
 */
package garteto.bodyenhancement

import android.view.View
import android.widget.Toast
import com.beautify.studio.impl.bodyenhancement.engine.BodyEnhancementEngine
import com.picsart.ads.FullscreenHouseAdActivity
import com.picsart.createflow.model.Card
import com.picsart.effect.common.history.AdditionalInfo
import com.picsart.effect.core.LibInputName
import com.picsart.logger.PALog
import com.picsart.picore.effects.FXEffect
import com.picsart.picore.jninative.imageing.buffer.BufferFloat
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.profile.PasswordChangeViewModel
import com.picsart.reporting.ReportScreens
import com.picsart.social.ResponseStatus
import com.picsart.studio.apiv3.model.MediaViewData
import com.picsart.studio.apiv3.util.AnalyticUtils
import com.picsart.studio.reusableviews.mediaView.MediaView
import java.io.File
import kotlin.jvm.internal.Ref
import garteto.admedia.AdMediaInfo
import garteto.analytics.CardAnalytics
import garteto.auth.AuthResult
import garteto.cards.CardItemData
import garteto.J4.BitmapProvider
import garteto.housead.MediaAdHolder
import garteto.imaging.ImageBufferFactory
import garteto.navigation.CardActions
import garteto.util4.ParameterValues
import garteto.passwordchange.StatusHandler
import garteto.reporting.ReportHelper

// Shared callback whose behaviour is chosen by [caseId]; the other constructor
// arguments hold the state each case works on:
//   0. Feeds the body enhancement inputs into an FXEffect and returns them.
//   1. Handles the response of a password change request.
//   2. Shows the house ad media once it is ready.
//   else. Opens a card's "see all" action and reports the click.
class EffectCallback(
    val owner: Any?, // nullable
    val target: Any?, // nullable
    val payload: Any?, // nullable
    val extra: Any?, // nullable
    val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Only branch 0 gives a meaningful result; every other branch ends in Unit, so callers should
     * read the result only for caseId 0.
     */
    override fun invoke(input: Any?): Any? = when (caseId) {
        0 -> {
            val provider = input as BitmapProvider
            // Read from the engine before any parameter changes, and used later only for its main
            // parameter.
            val effectParameters = (owner as BodyEnhancementEngine).currentEffectParameters()
            val effect = target as FXEffect
            // Remember the current values, then reset those parameters while the inputs are set.
            val savedParams = effect.parameters()
                .filter { it.name() !in BodyEnhancementEngine.excludedParameterNames }
                .map { it to ParameterValues.getParameterCurrentValue(it) }
            // savedParams is fully built by the map above before this loop runs, so the restore at
            // the end writes back the values from before this reset, not the reset ones.
            savedParams.forEach { (parameter, _) ->
                ParameterValues.setParameterValue(parameter, ParameterValues.getParameterValue(parameter))
            }

            // The elvis right side runs only when payload is null, so extra has to be a File only
            // in that case; a non-null payload is used as it is and no new parameters are created.
            val inputParameters =
                payload as AdditionalInfo.BodyEnhancement.ZeroEffectInputParameters?
                    ?: BodyEnhancementEngine.createZeroEffectInputParameters(effect, provider, extra as File)

            // mapOf keeps insertion order and mapKeys keeps it too, so setInput below receives
            // image, mask and landmarks in that order, keyed by each LibInputName's key string.
            val inputs = mapOf(
                LibInputName.INPUT_IMAGE to ImageBufferFactory.createImageARGB8888Value(
                    ImageBufferARGB8888(inputParameters.image.bitmap())
                ),
                LibInputName.INPUT_MASK to ImageBufferFactory.createImage8Value(
                    ImageBuffer8(inputParameters.mask.bitmap())
                ),
                LibInputName.LANDMARKS to ImageBufferFactory.createBufferFloatValue(
                    BufferFloat(inputParameters.landmarks)
                )
            ).mapKeys { it.key.key }

            val mainParameter = effectParameters.mainParameter
            // The main parameter is set the same way as the saved parameters, after the input
            // buffers are built and before setInput is called.
            ParameterValues.setParameterValue(mainParameter, ParameterValues.getParameterValue(mainParameter))

            inputs.forEach { (key, value) -> effect.setInput(key, value) }

            // Restore the values saved above.
            savedParams.forEach { (parameter, value) ->
                ParameterValues.setParameterValue(parameter, value)
            }
            // Returns the parameters that were actually applied, whether they came from payload or
            // were newly created, so a caller can store them and pass them back later.
            inputParameters
        }
        1 -> {
            val status = (input as AuthResult).status
            val handler = owner as StatusHandler
            when (status) {
                ResponseStatus.SUCCESS -> {
                    // On success the message goes through the handler with the true flag; the
                    // other statuses show a short Toast instead.
                    val string = handler.hostContext().getString(2132020175)
                    handler.showMessage(string, true)
                }

                ResponseStatus.UNAUTHORIZED -> {
                    (target as ReportHelper).showReport(ReportScreens.PASS_CHANGE, null)
                    // The element is read from the Ref when the callback runs, so it uses whatever
                    // string the holder contains at that moment.
                    val element = (extra as Ref.ObjectRef<*>).element as String
                    (payload as PasswordChangeViewModel).changePassword(element)
                }

                ResponseStatus.ERROR -> {
                    val string = handler.hostContext().getString(2132019717)
                    Toast.makeText(handler.hostContext(), string, Toast.LENGTH_SHORT).show()
                }

                else -> {
                    // Any status other than SUCCESS, UNAUTHORIZED and ERROR falls through to this
                    // message.
                    val string = handler.hostContext().getString(2132020814)
                    Toast.makeText(handler.hostContext(), string, Toast.LENGTH_SHORT).show()
                }
            }
            Unit
        }
        2 -> {
            // The decode range 18 until 31 yields a 13-character message, logged under the
            // activity's tag.
            PALog.d(FullscreenHouseAdActivity.TAG, decode(18, 31, 24868))
            val placeholderView = (owner as MediaAdHolder).placeholderView
            // The placeholder is hidden before the media view gets its data and renders.
            placeholderView.visibility = View.GONE

            // payload is declared nullable, but the !! requires a MediaView at this point and
            // throws if it is null.
            val view = (payload as MediaView?)!!
            val info = extra as AdMediaInfo
            val data = MediaViewData(decode(46, 51, 16980), info.mediaUrl, info.placeholderUrl)
            // Copies type, url and placeholder into a second MediaViewData with the same values
            // before it is handed to the view.
            val mediaViewData = MediaViewData(data.type, data.url, data.placeholder)
            // The width and the data are both set before render(), so the first render already
            // uses them.
            view.setMediaWidth(-1)
            view.setMediaViewData(mediaViewData)
            view.render()
            Unit
        }
        else -> {
            // This branch handles every caseId other than 0, 1 and 2, including negative values.
            val holder = owner as CardItemData.CardViewHolder
            val contentView = holder.contentView
            val card = target as Card
            // The see-all action URL gets the item's source and the card's customSource appended
            // before it is opened.
            val action = CardActions.actionUrl(card.seeAll.action)
            val context = contentView.context
            val cardItemData = payload as CardItemData

            CardActions.open(
                context,
                CardActions.appendSource(action, cardItemData.source, card.customSource)
            )

            val utils = AnalyticUtils.getInstance(contentView.context)
            val type = card.type
            utils.track(
                CardAnalytics.seeAllClickEvent(
                    holder.absoluteAdapterPosition,
                    type,
                    cardItemData.source,
                    card.analyticsCardType
                )
            )

            // The listener is optional and is skipped when it is null; the card type comes from
            // extra, not from target.
            cardItemData.cardListener?.onSeeAllClick(
                holder.absoluteAdapterPosition,
                (extra as Card).cardType
            )
            Unit
        }
    }

    private companion object {

        /**
         * Each string occupies a contiguous slice of this table, and decode reads the slice from
         * start up to but not including end, for example 46 until 51 gives five characters.
         */
        val encoded = shortArrayOf(
            24018, 24015, 23790, 23788, 23805, 23754, 23784, 23803, 23789, 23773, 23792, 23801,
            23788, 23713, 23719, 23719, 23719, 23712, 24914, 24909, 24896, 24897, 24907, 24836,
            24897, 24906, 24896, 24897, 24896, 24862, 24836, 24289, 24312, 24315, 24290, 24314,
            24306, 24276, 24312, 24313, 24291, 24310, 24318, 24313, 24306, 24293, 16957, 16953,
            16949, 16947, 16945, 19538, 19545, 19540, 19538, 19546, 19553, 19536, 19522, 19522,
            19555, 19540, 19522, 19521, 19550, 19551, 19522, 19540, 16730, 16728, 16713, 16750,
            16713, 16719, 16724, 16723, 16730, 16661, 16659, 16659, 16659, 16660, 17937, 17927,
            17937, 17937, 17931, 17933, 17932, 17959, 17946, 17942, 17936, 17923, 17921, 17942,
            17933, 17936, 22678, 22750, 22722, 22723, 22745, 22676, 22736, 22747, 22726, 22751,
            22739, 22722, 24934, 24931, 24953, 24958
        )

        /** Builds a string from encoded[start until end], each value XORed with [key]. */
        fun decode(start: Int, end: Int, key: Int): String =
            String(CharArray(end - start) { (encoded[start + it].toInt() xor key).toChar() })
    }
}
