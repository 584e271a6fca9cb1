/*
 * Implements four callback interfaces in one class, where the meaning of `target` and `source`
 * depends on which callback runs. Task completion removes a completion source from a pending set
 * under the owner's lock. The shop-items HTTP callback stores a non-empty list and then runs a
 * completion runnable. Editor callbacks either clear the shared result or apply the first effect,
 * then close the screen. `get` builds a presenter from a cache provider and a network provider.
 * Casts happen only in the method called, so an instance works only for callbacks whose expected
 * types its `target` and `source` fit.
 */
package garteto.callbacks

import android.graphics.Bitmap
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.picsart.editor.domain.entity.history.EditorActionType
import com.picsart.shopNew.lib_shop.domain.ShopItemsListResponse
import com.picsart.studio.common.EditingData
import garteto.beautify.BeautifyEffectItem
import garteto.cache.CacheStore
import garteto.completion.CompletionRunnable
import garteto.editor.EditorListener
import garteto.editor.EditorSession
import garteto.effects2.BitmapEffectSource
import garteto.effects2.EffectRequest
import garteto.effects2.SourceWrapper
import garteto.history.EditorActionStackItem
import garteto.items.SelectableEffectItem
import garteto.network.NetworkStore
import garteto.presenter.PresenterImpl
import garteto.presenter.PresenterModule
import garteto.provider.InstanceProvider
import garteto.screen.ViewModelHolder
import garteto.shop.ShopItemsHolder
import garteto.splitservice.SplitServiceManager
import garteto.view.ScreenNavigator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * `type` is read only by `onComplete`. The other callbacks ignore it.
 */
class MultiTaskCallback(
    @JvmField val type: Int,
    @JvmField val target: Any,
    @JvmField val source: Any
) : OnCompleteListener<Any>, EditorListener, InstanceProvider, Callback<ShopItemsListResponse> {

  // Same as the primary constructor with the two object arguments swapped; the flag is not used.
  constructor(source: Any, type: Int, target: Any, flag: Boolean) : this(type, target, source)

  /**
   * Removes the completion source from the connection's `taskSources` while holding `conn.lock`.
   */
  private fun cancelPending(task: Task<Any>) {
    val conn = target as RemoteServiceConnection
    val tcs = source as TaskCompletionSource<*>
    synchronized(conn.lock) { conn.taskSources.remove(tcs) }
  }

  /**
   * Type 0 treats `target` as a RemoteServiceConnection, and every other type treats it as a
   * SplitServiceManager. The removal is done under the owner's lock so it cannot race other code
   * using that lock on the same pending set.
   */
  override fun onComplete(task: Task<Any>) {
    when (type) {
      0 -> cancelPending(task)
      else -> {
        val mgr = target as SplitServiceManager
        val tcs = source as TaskCompletionSource<*>
        // Same locked removal as type 0, but on the manager's `pendingTasks`.
        synchronized(mgr.lock) { mgr.pendingTasks.remove(tcs) }
      }
    }
  }

  /**
   * Failure runs the same completion as success, so the caller is notified once either way and
   * receives no error detail.
   */
  override fun onFailure(call: Call<ShopItemsListResponse>, t: Throwable) {
    (target as CompletionRunnable).run()
  }

  override fun onResponse(call: Call<ShopItemsListResponse>, response: Response<ShopItemsListResponse>?) {
    // A null response, a null body, or a null or empty list leaves `shopItems` unchanged. The
    // completion below runs in every case.
    if (response != null) {
      val items = response.body()?.items
      if (items != null && !items.isEmpty()) {
        (source as ShopItemsHolder).shopItems = items
      }
    }
    (target as CompletionRunnable).run()
  }

  /**
   * The shared result is cleared before the screen closes. The lazy navigator is resolved at this
   * point if it has not been already.
   */
  override fun onReset(editorSession: EditorSession) {
    (target as BeautifySharedViewModel).setEditorResult(null)
    ((source as ViewModelHolder).navigatorLazy.value as ScreenNavigator).closeScreen()
  }

  override fun onApplyEffect(
    session: EditorSession,
    bitmap: Bitmap,
    data: EditingData?,
    vararg effects: SelectableEffectItem?
  ) {
    // Only the first effect is used. A missing or non-BeautifyEffectItem first entry returns early
    // without applying anything or closing the screen.
    val item = effects.firstOrNull() as? BeautifyEffectItem ?: return
    // Inside `apply`, `this` is the SourceWrapper, so the bitmap source is set on the request and
    // not on this class's `source` property.
    val request: EffectRequest = SourceWrapper(item).apply {
      enabled = true
      this.source = BitmapEffectSource(bitmap)
    }
    (target as BeautifySharedViewModel).applyEffect(request, null)
    ((source as ViewModelHolder).navigatorLazy.value as ScreenNavigator).closeScreen()
  }

  override fun onActionRecorded(
    actionType: EditorActionType?,
    item: EditorActionStackItem?,
    uuid: String?
  ) {
  }

  override fun onDismissed() {
  }

  /**
   * Name lookups always return null, whatever the name.
   */
  override fun getEffectByName(name: String?): SelectableEffectItem? = null

  /**
   * Each call builds a new PresenterImpl from whatever the two providers return at that moment.
   */
  override fun get(): Any =
      PresenterImpl(
          (target as PresenterModule.CacheProvider).get() as CacheStore,
          (source as PresenterModule.NetworkProvider).get() as NetworkStore
      )
}
