/*
 * Serves many callback and provider interfaces from one object; each method casts target to the
 * type its callback needs and forwards the call. Which methods work therefore depends on what
 * target holds: the frame methods need an AnimatedBackend and the square-fit callbacks need a
 * VideoSquareFitToolFragment. A mismatched target throws ClassCastException, and a null one throws
 * NullPointerException at the cast. get also branches on kind, and target must be set before any
 * callback runs.
 */
package garteto.splitinstall

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import com.google.android.gms.tasks.Tasks
import com.picsart.ChatToShopProxy
import com.picsart.editor.base.ToolType
import com.picsart.shopNew.lib_shop.domain.ShopItem
import com.picsart.studio.apiv3.model.ViewerUsersResponse
import com.picsart.studio.editor.core.CacheableBitmap
import com.picsart.studio.editor.tool.removebackground.main.RemoveBackgroundFragment
import com.picsart.studio.editor.tool.removebackground.main.RemoveBackgroundViewModel
import com.picsart.studio.editor.video.squarefitNew.Mode
import com.picsart.studio.editor.video.squarefitNew.VideoSquareFitToolFragment
import java.io.File
import java.util.UUID
import garteto.animated.AnimatedBackend
import garteto.animation.FrameInfo
import garteto.broadcast.LocalBroadcaster
import garteto.concurrent.AppExecutors
import garteto.debug.ViewerDebugInfo
import garteto.editor.EditorListener
import garteto.events.Listener
import garteto.executor.HandlerExecutor
import garteto.imaging.BitmapJob
import garteto.provider.InstanceProvider
import garteto.items.ItemModel
import garteto.items.ItemWrapper
import garteto.persistence.DatabaseHelper
import garteto.splitservice.DependencyProvider
import garteto.shop.ShopItemsListener
import garteto.squarefit.SquareFitListener
import garteto.storage.AppConfig
import garteto.tasks.DeferredCall
import garteto.toggle.ToggleListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Shared callback for several screens; [kind] selects what [get] returns and [target] is the object acted on.
open class SquareFitCallback(@JvmField val kind: Int) : DependencyProvider, SquareFitListener, EditorListener,
    ShopItemsListener, FrameInfo, ToggleListener, Callback<Any>, Listener {
    /**
     * Every method reads this field at call time, so reassigning it retargets all callbacks at
     * once.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    override fun onBackgroundToggled(enabled: Boolean) {
        // Only enabling has an effect: the view model's current state is passed back to
        // applyState, and disabling does nothing.
        if (enabled) {
            val model: RemoveBackgroundViewModel = (target as RemoveBackgroundFragment).viewModel
            model.applyState(model.currentState())
        }
    }

    override fun getWidth(): Int {
        // Nothing is cached: width and height are read from animatedImage on each call.
        return (target as AnimatedBackend).animatedImage.getWidth()
    }

    override fun getHeight(): Int {
        return (target as AnimatedBackend).animatedImage.getHeight()
    }

    override fun sendShopItemIntent(list: List<*>?) {
        // The action is always set. Extras are added only when list[0] is a ShopItem whose data is
        // unavailable, or is neither owned nor subscribed: available, subscribed and not owned
        // adds none, while available with neither adds all three. A null or empty list sends the
        // bare action.
        val intent = Intent()
        intent.action = decode(0, 11, 9039)
        if (list != null && list.size > 0) {
            // Only the first element is checked, and a non-ShopItem there throws
            // ClassCastException.
            val shopItem = list[0] as ShopItem
            val data = shopItem.data
            if (!data.available || !data.owned && !data.subscribed) {
                intent.putExtra(decode(11, 28, 8716), false)
                intent.putExtra(decode(28, 37, 5153), true)
                intent.putExtra(decode(37, 50, 773), shopItem)
            }
        }
        // target must be a ChatToShopProxy even when no extras were added, because its application
        // context selects the broadcaster.
        LocalBroadcaster.getInstance((target as ChatToShopProxy).applicationContext).send(intent)
    }

    override fun get(): Any? {
        // kind 3 wraps the Handler from an InstanceProvider target in a HandlerExecutor, and kind
        // 10 returns target itself. Any other kind needs target to be a SquareFitCallback whose
        // own target is a Context.
        return when (kind) {
            3 -> HandlerExecutor((target as InstanceProvider).get() as Handler)
            10 -> target
            else -> {
                val context = (target as SquareFitCallback).target as Context
                // A new DatabaseHelper is built on each call and opened with SCHEMA_VERSION.
                DatabaseHelper(context, decode(50, 89, -25873), DatabaseHelper.SCHEMA_VERSION)
            }
        }
    }

    override fun getFrameDuration(index: Int): Int {
        return (target as AnimatedBackend).frameDurations[index]
    }

    override fun refreshSquareFit() {
        (target as VideoSquareFitToolFragment).refreshSquareFit()
    }

    override fun applyBitmap(bitmap: Bitmap, key: String, position: Int, itemWrapper: ItemWrapper) {
        val mode: Mode = Mode.BACKGROUND
        val job = BitmapJob(bitmap, 20)
        val videoSquareFitToolFragment = target as VideoSquareFitToolFragment
        // The background work starts here but is not awaited. Its continuation gets the fragment,
        // 3, BACKGROUND mode and null, and may run after the preview below has been updated.
        Tasks.call(AppExecutors.BACKGROUND, DeferredCall(job, 2))
            .continueWith(io.sentry.android.core.h(videoSquareFitToolFragment, 3, mode, null))
        val cacheableBitmap = videoSquareFitToolFragment.cacheableBitmap
        // The old bitmap is released before the field is overwritten, so it is freed while still
        // referenced; a null field means there is nothing to free.
        cacheableBitmap?.release()
        // A random UUID name gives each cached bitmap its own file in the square-fit cache
        // directory.
        videoSquareFitToolFragment.cacheableBitmap = CacheableBitmap(
            bitmap,
            File(AppConfig.toolCacheDir(ToolType.SQUARE_FIT), UUID.randomUUID().toString()),
            true
        )
        videoSquareFitToolFragment.updatePreview()
    }

    override fun onFailure() {
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Retrofit's body() is null for unsuccessful responses, so ?. makes this add a null entry
        // rather than skipping the add; a body of another type throws ClassCastException.
        val body = response.body() as ViewerUsersResponse?
        (target as ViewerDebugInfo).explanations.add(body?.explanationForDebug)
    }

    override fun onVideoToggled(enabled: Boolean) {
        (target as VideoSquareFitToolFragment).updatePreview()
    }

    override fun onStateChanged(key: String, position: Int, itemWrapper: ItemWrapper) {
        val value = ((itemWrapper as Any) as ItemModel).key.value
        val videoSquareFitToolFragment = target as VideoSquareFitToolFragment
        videoSquareFitToolFragment.selectedKey = value
        videoSquareFitToolFragment.selectedData = ((itemWrapper as Any) as ItemModel).data
        // setMode runs after both selection fields are assigned, so anything it reads from the
        // fragment already sees the new selection.
        videoSquareFitToolFragment.setMode(Mode.BACKGROUND)
    }

    override fun provide(): Any {
        // A null result throws NullPointerException with a decoded message. A non-CombinedProvider
        // result throws ClassCastException.
        return (target as DependencyProvider).provide() as CombinedProvider?
            ?: throw NullPointerException(decode(136, 192, -9725))
    }

    companion object {
        /**
         * Negative entries pair with negative keys such as -25873: both sign-extend to Ints with
         * the same upper bits, so the XOR clears those bits and leaves a value in char range.
         */
        private val ENCODED = shortArrayOf(
            9020, 8999, 8992, 9023, 8976, 9021, 9002, 9020, 9018, 8995, 9019, 8831, 8804, 8803,
            8828, 8828, 8830, 8809, 8826, 8805, 8809, 8827, 8808, 8805, 8813, 8800, 8803, 8811, 5191, 5192, 5199, 5192,
            5202, 5193, 5225, 5192, 5196, 864, 893, 881, 887, 868, 854, 877, 874, 885, 844, 881, 864, 872, -25972,
            -25984, -25982, -25919, -25976, -25984, -25984, -25976, -25981, -25974, -25919, -25970, -25983, -25973,
            -25955, -25984, -25978, -25973, -25919, -25973, -25970, -25957, -25970, -25957, -25955, -25970, -25983,
            -25956, -25953, -25984, -25955, -25957, -25919, -25974, -25959, -25974, -25983, -25957, -25956, 4920, 4915,
            4910, 4919, 4923, 4906, 426, 443, 430, 434, 4734, 4707, 4722, 4730, 4691, 4726, 4707, 4726, 14917, 14919,
            14922, 14922, 10462, 9743, 9741, 9728, 9728, 11919, 11928, 11918, 11917, 11922, 11923, 11918, 11928, 4510,
            4495, 4506, 4486, 8723, 8718, 8735, 8727, 8766, 8731, 8718, 8731, -9664, -9630, -9619, -9619, -9620, -9609,
            -9693, -9615, -9626, -9609, -9610, -9615, -9619, -9693, -9619, -9610, -9617, -9617, -9693, -9627, -9615,
            -9620, -9618, -9693, -9630, -9693, -9619, -9620, -9619, -9682, -9661, -9651, -9610, -9617, -9617, -9630,
            -9631, -9617, -9626, -9693, -9661, -9645, -9615, -9620, -9611, -9622, -9625, -9626, -9616, -9693, -9618,
            -9626, -9609, -9621, -9620, -9625
        )

        // Decodes the XOR-masked characters ENCODED[start until end] with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
