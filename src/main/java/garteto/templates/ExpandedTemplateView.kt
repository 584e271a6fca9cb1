/*
 * Fills the expanded notification layout once, in the constructor. The superclass has already
 * created views, and the init block then binds the header, title, body, colors, icon, big image
 * and picture through the TemplateViewBuilder setters.
 */
package garteto.templates

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View

import com.clevertap.android.pushtemplates.TemplateRenderer

import garteto.compat.NotificationUtils
import garteto.images.ImageLoadStatus

open class ExpandedTemplateView (

        contentLayoutId: Int,

        context: Context,

        renderer: TemplateRenderer

) : TemplateViewBuilder(contentLayoutId, context, renderer) {

    init {

        bindCommonViews()

        setTitleText(renderer.c)

        setBodyText(renderer.d)

        applyAccentColor(renderer.r)

        setTitleColor(renderer.h)

        setBodyColor(renderer.i)

        // R.id.mtext was just set from renderer.d; a non-empty renderer.e is written to the same
        // view afterwards and replaces that text.
        val bodyText = renderer.e;

        if (bodyText != null && bodyText.length > 0) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)

                views.setTextViewText(R.id.mtext, Html.fromHtml(bodyText, Html.FROM_HTML_MODE_LEGACY))

            else

                views.setTextViewText(R.id.mtext, Html.fromHtml(bodyText))

        }

        setLargeImage()

        val bImg = renderer.g;

        val r = views

        if (bImg != null && bImg.length > 0) {

            NotificationUtils.setRemoteImage(

                    R.id.big_image,

                    bImg,

                    r,

                    context

            )

            // The flag is read right after the load call, so the big image slot is hidden whenever
            // the flag is set at that point.
            if (ImageLoadStatus.loadFailed) {

                r.setViewVisibility(R.id.big_image, View.GONE)

            }

        } else {

            r.setViewVisibility(R.id.big_image, View.GONE)

        }

        loadPicture(renderer.f)

    }

}
