package garteto.presenter

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.picsart.chooser.ChooserAnalyticsData
import com.picsart.chooser.media.MediaChooserConfig

/**
 * The beautify tools' presenter: it opens the screens that a tool leads to, such as the media chooser.
 */
interface Presenter {
    /** Opens the media chooser with config, through launcher, which hands the chosen photo back. */
    fun openChooser(context: Context, data: ChooserAnalyticsData, config: MediaChooserConfig, launcher: ActivityResultLauncher<Intent>)
}
