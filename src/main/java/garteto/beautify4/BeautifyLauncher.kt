/*
 * Holds the context, presenter, bitmap interactor and tracker for a beautify launch, plus settable
 * slots for the chosen tools and a result launcher.
 */
package garteto.beautify4

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.editor.domain.bitmap.interactor.BitmapInteractorRequest
import garteto.bitmap.BitmapRequest
import garteto.presenter.Presenter

class BeautifyLauncher(
    val context: Context,
    val presenter: Presenter,
    val bitmapInteractor: BitmapInteractorRequest,
    val tracker: BitmapRequest,
) {

    var tools: BeautifyTools? = null
    /**
     * Must be assigned before its first read; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

}
