/*
 * Loads images into views along two paths. The thumbnail variant shows a toast with the URL, then
 * posts a DelayedLoadTask carrying only the thumbnail URL to a main-looper Handler 3000 ms later.
 * The other variant posts a LoadOnPostTask to the view's own message queue.
 */
package garteto.Z4

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import garteto.Z3.DelayedLoadTask
import garteto.beautify6.showToast

class DelayedImageLoader : ImageLoader {

    override fun load(context: Context, view: ImageView, url: String, thumb: String) {
        loadWithDelay(context, view, url, thumb)
    }

    override fun load(context: Context, url: String, view: View) {
        loadOnPost(context, url, view)
    }

    private fun loadWithDelay(context: Context, view: ImageView, url: String, thumbnailUrl: String) {
        showDelayToast(context, url)
        handler.value.postDelayed(DelayedLoadTask(this, context, view, thumbnailUrl), 3000)
    }

    private fun loadOnPost(context: Context, url: String, view: View) {
        view.post(LoadOnPostTask(context, view, url, this, 0))
    }

    private fun showDelayToast(context: Context, message: String) {
        context.showToast(3000, message)
    }

    /**
     * Created on the first delayed load; bound to the main looper so the delayed task runs on the
     * UI thread.
     */
    val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

}
