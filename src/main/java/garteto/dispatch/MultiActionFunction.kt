/*
 * Routes one invoke call to one of nine behaviours chosen by kind. Each case reads receiver,
 * payload and extra as its own set of types captured at construction, and may use the invoke
 * argument as its input. The cases cover: copying effect state and attaching a new mask buffer;
 * blending an expanded bitmap; showing a tooltip or hint; wiring effect inputs; filling an upload
 * request from a share item; clearing a collection selection; showing a load-failure toast;
 * configuring an image request; and opening and tracking a card. String keys are rebuilt at call
 * time by decodeString from stringTable. If the captured values don't match the kind, a cast
 * throws ClassCastException.
 */
package garteto.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.beautify.studio.impl.makeup.core.chaining.ChainHost
import com.facebook.drawee.view.SimpleDraweeView
import com.picsart.create.selection.ItemProvider
import com.picsart.createflow.model.Item
import com.picsart.effect.core.EffectParams
import com.picsart.effect.core.LibInputName
import com.picsart.imageloader.request.ImageRequest
import com.picsart.model.exception.PicsArtNoNetworkException
import com.picsart.picore.effects.FXEffect
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.spaces.SpaceEntity
import com.picsart.studio.Resource
import com.picsart.studio.ShareItem
import com.picsart.studio.editor.tool.fit.data.AiExpandResultItem
import com.picsart.upload.model.UploadRequestBuilder
import com.picsart.user.model.ViewerUser
import com.picsart.userProjects.internal.launcher.editor.RealProjectWithPremiumCheckLauncher
import com.socialin.android.photo.effectsnew.fragment.EffectsFragment
import java.lang.ref.WeakReference
import garteto.actions.CardActions
import garteto.utils.ActivityUtils
import garteto.analytics.CardAnalytics
import garteto.args.ArgsFactory
import garteto.bitmap.BitmapCallback
import garteto.callback.ImageCallback
import garteto.cards.ItemState
import garteto.checks.ShareChecks
import garteto.collections.CollectionsHolder
import garteto.collections.CollectionsHost
import garteto.config.ConfigSource
import garteto.content.ContentState
import garteto.defaults.ZeroSupplier
import garteto.engine.EngineTask
import garteto.events.BitmapEvent
import garteto.fade.DefaultFadeAction
import garteto.feed.ActionAdapter
import garteto.feed.ViewerState
import garteto.handlers.HandlerFactory
import garteto.hints.TooltipShowTask
import garteto.hub.ResourceHub
import garteto.loader.LoaderConfig
import garteto.loader.LoaderRequest
import garteto.loading.ImageLoadCallback
import garteto.maps.MapUtils
import garteto.prefs.PrefsNameProvider
import garteto.provider.LazyValue
import garteto.resource.ResourceData
import garteto.result.LoadResult
import garteto.retry.RetryListener
import garteto.session.ImageSession
import garteto.shareitem.ItemAction
import garteto.shareitem.ItemCaption
import garteto.shareitem.ItemCount
import garteto.shareitem.ItemEnabled
import garteto.shareitem.ItemFlag
import garteto.shareitem.ItemHeadline
import garteto.shareitem.ItemIcon
import garteto.shareitem.ItemLabel
import garteto.shareitem.ItemNote
import garteto.shareitem.ItemRank
import garteto.shareitem.ItemSource
import garteto.shareitem.ItemSpace
import garteto.shareitem.ItemSubtitle
import garteto.shareitem.ItemTagLine
import garteto.shareitem.ItemTrigger
import garteto.shareitem.ItemUrl
import garteto.actions.IndexedSupplier
import garteto.tags.TagsHolder
import garteto.executor.ExecutorHolder
import garteto.thumbnails.ThumbnailProvider
import garteto.toast.Toaster
import garteto.tooltip.Assertions
import garteto.tracking.events.CardEvent
import garteto.viewer.CallbackTask
import garteto.viewevents.ViewEventHolder

// A single Function1 whose behaviour is chosen by [kind]; receiver, payload and extra hold the captured values.
class MultiActionFunction(val receiver: Any?, val kind: Int, val payload: Any?, val extra: Any?) : Function1<Any, Any?> {

  /**
   * Builds the kind 1 instance, which blends a bitmap: the session becomes receiver, the callback
   * becomes payload and the item becomes extra, so case 1 can cast them back in that order. The
   * supplier argument is not stored.
   */
  constructor(session: ImageSession, callback: BitmapCallback, item: AiExpandResultItem, supplier: IndexedSupplier) :
    this(session, 1, callback, item)

  /**
   * Each call site picks a slice by start and end offsets into this table and gives its own key,
   * so the slices must line up with those offsets.
   */
  private val stringTable: ShortArray = shortArrayOf(17856, 17885, 25320, 25332, 25326, 25321, 25336, 25342, 25284, 25320, 25330, 25343,
		17921, 17946, 17949, 17925, 17965, 17920, 17943, 17922, 17950, 17939, 17931, 17965, 17922, 17920, 17943,
		17924, 17947, 17943, 17925, 25697, 25649, 25645, 25644, 25654, 25697, 25641, 25642, 25636, 25633, 23908,
		23911, 23911, 23908, 23906, 23925, 23887, 23904, 23916, 23908, 20002, 20019, 20027, 20000, 23836, 23892,
		23880, 23881, 23891, 23838, 17965, 17964, 17962, 17958, 17965, 17964, 17979, 23262, 23247, 23260, 23247,
		23235, 23243, 23258, 23243, 23260, 23261, 18596, 18676, 18664, 18665, 18675, 18596, 18675, 18679, 18665,
		18676, 18659, 18664, 18644, 18671, 18645, 18665, 22859, 22857, 22872, 22910, 22857, 22879, 22851, 22873,
		22878, 22863, 22857, 22879, 22788, 22786, 22786, 22786, 22789, 16504, 16509, 16488, 16509, 16479, 16500,
		16509, 16498, 16507, 16505, 16504, 25257, 25337, 25317, 25316, 25342, 25257, 25336, 25341, 25313, 25314,
		25324, 25321, 25295, 25336, 25316, 25313, 25321, 25320, 25343, 24123, 24118, 23253, 23259, 23239, 23241,
		23249, 23244, 23258, 23245, 16994, 17016, 16970, 16997, 16994, 16998, 17002, 17023, 17006, 17007, 21877,
		21876, 21858, 21874, 21859, 21880, 21857, 21861, 21880, 21886, 21887, 19015, 19013, 19032, 19037, 19026,
		19028, 19011, 19047, 19030, 19011, 19039, 21597, 21590, 21599, 21586, 21586, 21595, 21584, 21593, 21595,
		21623, 21594, 25051, 25030, 25053, 25043, 25053, 25050, 25799, 25793, 25814, 25831, 25819, 25793, 25798,
		25815, 25809, 21803, 21815, 21805, 21802, 21819, 21821, 21785, 21800, 21800, 21768, 21817, 21819, 21811,
		21817, 21823, 21821, 25681, 25674, 25667, 25680, 25671, 25713, 25675, 25670, 18135, 18125, 18152, 18135,
		18138, 18139, 18129, 25758, 25730, 25752, 25759, 25742, 25736, 25790, 25732, 25737, 22227, 22216, 22227,
		22214, 22219, 22243, 22229, 22214, 22224, 22246, 22212, 22227, 22222, 22216, 22217, 22228, 24877, 24886,
		24881, 24873, 24859, 24890, 24887, 24874, 24854, 24887, 24877, 24874, 24881, 24876, 24871, 20063, 20062,
		20036, 20035, 20056, 20037, 20046, 20066, 20034, 20062, 20051, 18647, 18637, 18680, 18636, 18641, 18643,
		18669, 18634, 18647, 18653, 18645, 18651, 18636, 18687, 18638, 18638, 18642, 18631, 24295, 24289, 24311,
		24310, 24257, 24295, 24309, 24309, 24311, 24289, 24294, 24311, 24310, 24262, 24307, 24309, 24289, 21842,
		21844, 21826, 21827, 21876, 21842, 21824, 21824, 21826, 21844, 21843, 21826, 21827, 21874, 21844, 21826,
		21845, 21844, 24898, 24912, 24903, 24916, 24917, 24957, 24926, 24914, 24912, 24925, 24935, 24920, 24917,
		24916, 24926, 18967, 18961, 18951, 18950, 18998, 18951, 18970, 18966, 18961, 22433, 22432, 22445, 22448,
		22445, 22442, 22435, 22400, 22437, 22448, 22437, 22420, 22437, 22448, 22444, 23289, 23286, 23283, 23295,
		23284, 23278, 23251, 23294, 19574, 19569, 19564, 19558, 19566, 19552, 19575, 19536, 19573, 19561, 19562,
		19556, 19553, 19542, 19562, 19568, 19575, 19558, 19552, 17297, 17290, 17283, 17296, 17287, 17341, 17297,
		17281, 17296, 17287, 17287, 17292, 18311, 18333, 18365, 18334, 18319, 18317, 18315, 18343, 18330, 18315,
		18307, 19099, 19096, 19081, 19083, 19085, 19117, 19078, 19100, 19073, 19100, 19089, 17160, 17163, 17163,
		17160, 17166, 17177, 17202, 17176, 17182, 17160, 17202, 17181, 17157, 17154, 17177, 17154, 17182, 17202,
		17163, 17164, 17166, 17160, 17202, 17179, 17156, 17182, 17156, 17167, 17153, 17160, 24336, 24337, 24320,
		24349, 24336, 24350, 24333, 24347, 24342, 24337, 24344, 24320, 24347, 24350, 24331, 24350, 22147, 22166,
		22149, 22160, 22162, 22147, 22181, 22162, 22148, 22146, 22171, 22147)

  // Decodes the XOR-masked slice [i1, i2) of stringTable with key i3.
  private fun decodeString(i1: Int, i2: Int, i3: Int): String {
    // The result length is i2 minus i1, so decodeString(444, 474, 17261) yields 30 characters. An
    // end below the start gives a negative array size and throws.
    val cs = CharArray(i2 - i1)
    for (i4 in 0 until i2 - i1) {
      // Each short is widened to Int, XORed with the key and narrowed to a Char, which keeps the
      // low 16 bits.
      cs[i4] = (stringTable[i1 + i4].toInt() xor i3).toChar()
    }
    return String(cs)
  }

  /**
   * Every case returns Unit except kind 6, which returns null once its fragment has been
   * collected.
   */
  override fun invoke(arg: Any): Any? {
		when (kind) {
			0 -> {
				// Kind 0 ignores the argument.
				val editState = receiver as ImageEditState
				val baseEffect = editState.sourceEffect
				// If there is no source effect, nothing changes and the callback is never called.
				if (baseEffect != null) {
					val effect = editState.previewEffect
					// The preview effect takes a snapshot of the source effect's state. A null
					// preview effect skips this step but still gets a new mask.
					effect?.importState(baseEffect.exportState())
					val buffer = payload as ImageBuffer8
					val w = buffer.width
					val h = (payload as ImageBuffer8).height
					// The mask has the same width and height as the payload buffer. It is stored
					// on the state before the pipeline receives it, so both hold the same buffer
					// object.
					val buffer2 = ImageBuffer8(w, h, 0)
					editState.maskBuffer = buffer2
					val pipeline = editState.pipeline
					pipeline?.setBuffer(buffer2)
					val callback = extra as ImageCallback
					// The callback runs only after the mask and the pipeline buffer are in place.
					callback.invoke()
				}
				return Unit
			}
			1 -> {
				// Kind 1 takes a BitmapEvent as its argument.
				val e = arg as BitmapEvent
				val bitmap = e.bitmap
				val item = extra as AiExpandResultItem
				val session = receiver as ImageSession
				if (bitmap != null) {
					// The item's expand info drives the blend, and the blended result goes
					// straight to the payload callback.
					val blended = session.blender.blend(item.expandInfo, bitmap)
					val send = payload as BitmapCallback
					send.invoke(blended)
				} else {
					// A missing bitmap reports failure for the item through the optional onResult,
					// and the payload callback is not invoked.
					val onResult = session.onResult
					onResult?.invoke(item, false)
				}
				return Unit
			}
			2 -> {
				val status = arg as Boolean
				val host = receiver as EffectsFragment
				val anchorView = payload as View
				// The tooltip path runs only when the status is false and the device is online. In
				// every other case, including false while offline, the hint branch is checked
				// instead.
				if (!status && ActivityUtils.isOnline(host.context)) {
					val tooltip = Assertions.instance().create(
						null,
						host.context,
						anchorView,
						host.resources.getString(2132018461),
						null
					)
					tooltip.gravity = Gravity.TOP
					tooltip.mode = 1
					tooltip.dismissOnTouch = false
					val tip = tooltip.build()
					tip.show()
					// The delayed task gets a success listener, on the shared executor, built
					// around the shown tooltip.
					ExecutorHolder.createTask(3000, null)
						.addOnSuccessListener(ExecutorHolder.executor, com.appsflyer.internal.b(TooltipShowTask(tip, 1), 26))
					// Stores true under the decoded 30-character key once the tooltip has been
					// shown.
					PrefsNameProvider.prefs(host.context).edit().putBoolean(decodeString(444, 474, 17261), true).apply()
				} else if (host.isLoggedIn() && host.canShowHint(extra as ItemProvider<*>)) {
					val bundle = host.arguments
					// The hint appears only when fragment arguments exist and lack the decoded
					// 16-character key. Null arguments mean no hint.
					if (bundle != null && !bundle.containsKey(decodeString(474, 490, 24415)))
						host.showHint(anchorView)
				}
				return Unit
			}
			3 -> {
				// Kind 3 ignores its argument. The step's input effect must read the effect's
				// output value before the effect receives the source buffer under the same input
				// name.
				val step = receiver as ChainHost.Step
				val input = step.inputEffect
				val name = LibInputName.INPUT_IMAGE
				val effect = payload as FXEffect
				input.setInputValue(name.key, effect.outputValue())
				effect.setInputValue(name.key, (extra as EffectParams.Source).buffer)
				return Unit
			}
			4 -> {
				// Kind 4 fills the argument builder from many small value objects. Each one wraps
				// the share item, or the payload content state, with an index and is invoked at
				// once or handed to a provide method.
				val builder = arg as UploadRequestBuilder
				val item = receiver as ShareItem
				val priorityProvider = ItemTrigger(item, 2)
				val priority = (priorityProvider.invoke() as Number).toInt()
				// Only a positive priority overrides the builder's value, so a result of 0 or
				// below leaves it unchanged.
				if (priority > 0) builder.priority = priority
				val url = item.url
				if (url != null) {
					// A URL provider is attached only when the item has a URL.
					builder.provideUrl(EngineTask(12, url, builder))
				}
				builder.provideCategory(ZeroSupplier(15))
				val title = ItemEnabled(item, 3)
				builder.title = title.invoke() as String?
				builder.provideCaption(ItemCaption(item, 2))
				val flagged = ItemTrigger(item, 3)
				builder.flagged = flagged.invoke() as Boolean?
				builder.provideTagLine(ItemTagLine(item, 1))
				builder.provideFooter(ItemFlag(item, 2))
				val subtitle = ItemHeadline(item, 2)
				builder.subtitle = subtitle.invoke() as String?
				builder.provideSource(ItemSource(item, 1))
				val srcUrl = ItemUrl(item, 4)
				builder.url = srcUrl.invoke() as String?
				val cat = ItemCount(item, 4)
				builder.category = cat.invoke() as String?
				builder.provideNote(ItemNote(item, 2))
				val caption = ItemSubtitle(item, 4)
				builder.caption = caption.invoke() as String?
				val tagLine = ItemIcon(item, 3)
				builder.tagLine = tagLine.invoke() as String?
				val footer = ItemLabel(item, 3)
				builder.footer = footer.invoke() as String?
				builder.provideSubtitle(ItemAction(item, 3))
				val origin = ItemUrl(item, 5)
				builder.source = origin.invoke() as String?
				val badge = ItemCount(item, 2)
				builder.enabled = badge.invoke() as Boolean?
				val note = ItemNote(item, 1)
				builder.label = note.invoke() as String?
				val orderProvider = ItemIcon(item, 2)
				val orderValue = (orderProvider.invoke() as Number).toInt()
				builder.order = orderValue
				val labelProvider = ItemLabel(item, 2)
				builder.visible = labelProvider.invoke() as Boolean?
				val stateHost = payload as ContentState
				val tag = ThumbnailProvider(stateHost, 6)
				builder.tag = tag.invoke() as String?
				builder.provideDetails(ItemUrl(item, 3))
				builder.provideLabel(ItemSpace(item, 2))
				val pinnedProvider = ItemEnabled(item, 2)
				builder.pinned = pinnedProvider.invoke() as Boolean?
				val favProvider = ArgsFactory(stateHost, 17)
				builder.favorite = favProvider.invoke() as Boolean?
				val hiddenProvider = ItemRank(stateHost, 1)
				builder.hidden = hiddenProvider.invoke() as Boolean?
				val commitAction = RetryListener(stateHost, 29)
				// Invoked only for its effect on the content state, and its return value is
				// dropped.
				commitAction.invoke()
				builder.sticky = false
				val note2Provider = ItemHeadline(item, 1)
				builder.note = note2Provider.invoke() as String?
				builder.provideHeadline(ItemCount(item, 3))
				// Only non-external items with a source get a description. An external item gets a
				// headline and a decoded 12-character kind instead, and a non-external item
				// without a source gets neither.
				if (!item.external && item.source != null) {
					val activity = extra as FragmentActivity
					val descProvider = CallbackTask(15, activity, item)
					builder.description = descProvider.invoke() as String?
				}
				if (item.external) {
					val headlineProvider = ItemSubtitle(item, 3)
					builder.headline = headlineProvider.invoke() as String?
					val kindProvider = DefaultFadeAction(16)
					builder.kind = decodeString(410, 422, 17378)
				}
				builder.badge = item.badge
				// The space provider is attached only for shareable items. The space value below
				// is assigned whatever the result of this check.
				if (ShareChecks.isShareable(item)) {
					val spaceProvider = HandlerFactory(19)
					builder.provideSpace(spaceProvider)
				}
				val isNewProvider = ItemAction(item, 2)
				builder.isNew = isNewProvider.invoke() as Boolean?
				val spaceProvider = ItemSpace(item, 3)
				builder.space = spaceProvider.invoke() as SpaceEntity?
				return Unit
			}
			5 -> {
				// Kind 5 ignores its argument.
				val opener = receiver as CollectionsHost
				val viewer = payload as ViewerUser
				// The viewer is unchecked first, and the holder's selection view then mirrors the
				// checked state it now has.
				viewer.setChecked(false)
				val holder = extra as CollectionsHolder
				(holder.host as CollectionsHost).selectionView.setSelected(viewer.isChecked())
				val target = opener.targetFragment
				// A result is delivered only when a target fragment is set. It carries RESULT_OK,
				// the opener's request code and true under the decoded 11-character extra.
				if (target != null) {
					val data = Intent()
					data.putExtra(decodeString(111, 122, 16412), true)
					opener.targetFragment!!.onActivityResult(opener.targetRequestCode, Activity.RESULT_OK, data)
				}
				(ResourceHub.latest as androidx.lifecycle.MutableLiveData<Any?>).postValue(Resource.of(ResourceData("", 4)))
				return Unit
			}
			6 -> {
				// The fragment is held weakly, and the case returns null without a toast once it
				// has been collected.
				val frag = (receiver as WeakReference<*>).get() as Fragment? ?: return null
				val activity = frag.activity
				val failure = extra as LoadResult.Failure
				val cause = failure.error
				val resources = frag.resources
				// The payload is only type-checked here and then left unused.
				payload as RealProjectWithPremiumCheckLauncher
				// A no-network failure gets its own message resource, and every other error shares
				// a second one.
				val msg = if (cause is PicsArtNoNetworkException)
					resources.getString(2132019609)
					else resources.getString(2132020814)
				Toaster.show(activity, msg)
				return Unit
			}
			7 -> {
				// Kind 7 configures the image request builder passed as the argument.
				val r = arg as ImageRequest.Builder
				val configHost = receiver as LoaderConfig
				val configLazy = configHost.lazyConfig as LazyValue
				// The lazy config is read and resolved on each call, and the result becomes the
				// request's loader config.
				val resolved = (configLazy.getValue() as ConfigSource).resolve()
				val request = payload as LoaderRequest
				val key = decodeString(41, 51, 23809)
				val value = request.url
				// The tags map holds one entry, the decoded 10-character key mapped to the request
				// URL.
				val tags = TagsHolder(MapUtils.mapOf(key to value))
				r.loaderConfig = resolved
				r.tags = tags
				val img = extra as SimpleDraweeView
				val width = img.measuredWidth.toDouble()
				val density = configHost.density
				val h2 = img.measuredHeight
				// Measured pixels are divided by density and truncated. For example, 301 px at
				// density 2 gives 150 as the height. A view not yet measured gives 0.
				val scaledHeight = (h2 / density).toInt()
				r.width = (width / density).toInt()
				r.height = scaledHeight
				val cb = ImageLoadCallback(request, 7)
				// Load results are reported through a callback bound to the same loader request.
				r.listener(onResult = cb)
				return Unit
			}
			8 -> {
				// Kind 8 ignores its argument.
				val item = receiver as Item
				val action = item.action
				val state = payload as ItemState
				val itemId = state.id
				val bundle = Bundle()
				// The bundle carries the state id under the decoded 10-character key and true
				// under the decoded 19-character key.
				bundle.putString(decodeString(2, 12, 25243), state.id)
				bundle.putBoolean(decodeString(12, 31, 18034), true)
				val holder = extra as ItemState.ItemHolder
				val context = holder.itemView.context
				// The route is built from the item's action and the state id, and the prepared
				// bundle opens it in the holder view's context.
				val route = CardActions.buildRoute(action, itemId, null)
				CardActions.open(context, route, bundle)
				val ctx = holder.itemView.context.applicationContext
				val parentType = item.parentType
				val type = item.type
				val pos = holder.getAdapterPosition()
				val cardType = item.analyticsCardType
				// Tracking uses the application context and the holder's position at click time.
				CardAnalytics.track(ctx, parentType, type, pos, state.id, cardType)
				return Unit
			}
			else -> {
				// Any other kind, including negative ones, lands here. The payload must be both a
				// ViewerState and a ViewEventHolder, or the second cast throws.
				val state = payload as ViewerState
				val source = state as ViewEventHolder
				val sectionPosition = source.sectionPosition
				val id = source.id
				val itemPosition = source.itemPosition
				val pos = (extra as ActionAdapter.ActionHolder).getBindingAdapterPosition()
				val title = source.title
				// The event combines the source's section position, item position, id and title
				// with the holder's current binding position and the fixed values shown.
				val card = CardEvent(sectionPosition, itemPosition, pos, 96, id, title, null, false)
				@Suppress("UNCHECKED_CAST")
				val target = receiver as (CardEvent) -> Any?
				target.invoke(card)
				// The receiver function's own return value is ignored, and Unit is returned.
				return Unit
			}
		}
	}
}
