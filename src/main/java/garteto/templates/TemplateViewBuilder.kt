/*
 * Builds a RemoteViews for a push template layout and offers setters that write a renderer's text,
 * colors and images into it. ExpandedTemplateView calls bindCommonViews and the other setters from
 * its init block; each setter changes only views, and when two calls touch the same view id, the
 * later one wins. Text goes through Html.fromHtml, colors go through
 * NotificationUtils.parseColorOrDefault with a default string, and remote images go through
 * NotificationUtils. The default colors, setInt method names and resource lookup strings all come
 * from decode over ENCODED.
 */
package garteto.templates

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews

import com.clevertap.android.pushtemplates.TemplateRenderer

import garteto.compat.NotificationUtils

open class TemplateViewBuilder(

        contentLayoutId: Int,

        val context: Context,

        val renderer: TemplateRenderer

) {

    /**
     * Created from the app's package name and the layout id during construction, so it exists
     * before any subclass init block runs.
     */
    val views = RemoteViews(context.packageName, contentLayoutId)

    fun bindCommonViews() {

        val r = views;

        val ctx = context;

        r.setTextViewText(R.id.app_name, NotificationUtils.getAppLabel(ctx));

        // Shows the time of binding, taken from the current clock and formatted with the time
        // only.
        r.setTextViewText(R.id.time, DateUtils.formatDateTime(ctx, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));

        val subtitle = renderer.M

        if (subtitle != null && subtitle.length > 0) {

            // On API 24 and higher the text goes through Html.fromHtml in its legacy mode. Older
            // releases use the one-argument Html.fromHtml, which is deprecated from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                r.setTextViewText(R.id.caricatura, Html.fromHtml(subtitle, Html.FROM_HTML_MODE_LEGACY));

            } else {

                r.setTextViewText(R.id.caricatura, Html.fromHtml(subtitle));

            }

        } else {

            // A null or empty subtitle hides both the subtitle view and the shadow view.
            r.setViewVisibility(R.id.caricatura, View.GONE);

            r.setViewVisibility(R.id.shadow, View.GONE);

        }

        val metaColor = renderer.F

        if (metaColor != null && metaColor.length > 0) {

            // The same default serves all three text colors below; each call parses metaColor
            // again.
            val defaultColor = decode(15, 22, 2649)

            r.setTextColor(R.id.app_name, NotificationUtils.parseColorOrDefault(metaColor, defaultColor));

            r.setTextColor(R.id.time, NotificationUtils.parseColorOrDefault(metaColor, defaultColor));

            r.setTextColor(R.id.caricatura, NotificationUtils.parseColorOrDefault(metaColor, defaultColor));

            try {

                // getIdentifier looks up a resource in this package by a name and type taken from
                // ENCODED, and returns 0 when nothing matches. The bitmap tinted with metaColor
                // replaces the shadow image.
                val sep = NotificationUtils.tintDrawableToBitmap(ctx,

                        ctx.getResources().getIdentifier(

                                decode(22, 32, 615),

                                decode(32, 40, 6024),

                                ctx.getPackageName()

                        ),

                        metaColor

                );

                r.setImageViewBitmap(R.id.shadow, sep);

            } catch (npe: NullPointerException) {

                com.clevertap.android.pushtemplates.a.a(decode(40, 71, 4283))

            }

        }

    }

    fun applyBackgroundColor(backgroundColor: String?) {

        if (backgroundColor != null && backgroundColor.length > 0) {

            // RemoteViews.setInt calls the named method on the view by reflection. Here the name
            // is decoded from ENCODED, and the value is the parsed color, with the decoded string
            // as its default.
            views.setInt(

                    R.id.content_view,

                    decode(78, 96, 8234),

                    NotificationUtils.parseColorOrDefault(backgroundColor, decode(71, 78, 8435))

            );

        }

    }

    fun applyAccentColor(accentColorString: String?) {

        if (accentColorString != null && accentColorString.length > 0) {

            // Same pattern as applyBackgroundColor, but on content_container and with its own
            // slices for the method name and the default.
            views.setInt(

                    R.id.content_container,

                    decode(103, 121, 1194),

                    NotificationUtils.parseColorOrDefault(accentColorString, decode(96, 103, 5717))

            );

        }

    }

    /**
     * Unlike the text setters, a null or empty picture hides R.id.picture instead of leaving it as
     * the layout defines it.
     */
    fun loadPicture(picture: String?) {

        val r = views

        if (picture != null && picture.length > 0) {

            NotificationUtils.setRemoteImage(

                    R.id.picture,

                    picture,

                    r,

                    context

            )

        } else {

            r.setViewVisibility(R.id.picture, View.GONE)

        }

    }

    fun setBodyText(bodyText: String?) {

        // Null or empty text leaves R.id.mtext as it is, so an earlier value survives.
        if (bodyText != null && bodyText.length > 0) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)

                views.setTextViewText(R.id.mtext, Html.fromHtml(bodyText, Html.FROM_HTML_MODE_LEGACY))

            else

                views.setTextViewText(R.id.mtext, Html.fromHtml(bodyText))

        }

    }

    fun setBodyColor(bodyColor: String?) {

        if (bodyColor != null && bodyColor.length > 0) {

            views.setTextColor(R.id.mtext, NotificationUtils.parseColorOrDefault(bodyColor, decode(121, 128, 9131)))

        }

    }

    fun setLargeImage() {

        val lImg = renderer.I

        val r = views

        // Only null is checked: any bitmap is used as given, and otherwise the icon is set from
        // resource id renderer.u.
        if (lImg != null) {

            r.setImageViewBitmap(

                    R.id.icon,

                    lImg

            )

        } else {

            r.setImageViewResource(

                    R.id.icon,

                    renderer.u

            )

        }

    }

    fun setTitleText(titleText: String?) {

        if (titleText != null && titleText.length > 0) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)

                views.setTextViewText(R.id.title, Html.fromHtml(titleText, Html.FROM_HTML_MODE_LEGACY))

            else

                views.setTextViewText(R.id.title, Html.fromHtml(titleText))

        }

    }

    fun setTitleColor(titleColor: String?) {

        if (titleColor != null && titleColor.length > 0) {

            views.setTextColor(R.id.title, NotificationUtils.parseColorOrDefault(titleColor, decode(128, 135, 1481)))

        }

    }

    companion object {

        private val ENCODED = shortArrayOf(3962, 3958, 3959, 3949, 3964, 3937, 3949, 5946, 5933, 5926, 5932, 5933,
                5946, 5933, 5946, 2682, 2584, 2671, 2584, 2671, 2584, 2671, 535, 531, 568, 515, 520, 531, 568, 532,
                514, 535, 6124, 6138, 6121, 6143, 6121, 6122, 6116, 6125, 4341, 4331, 4350, 4251, 4300, 4307, 4306,
                4311, 4318, 4251, 4296, 4318, 4303, 4303, 4306, 4309, 4316, 4251, 4319, 4308, 4303, 4251, 4296, 4318,
                4299, 4251, 4312, 4308, 4311, 4308, 4297, 8400, 8373, 8373, 8373, 8373, 8373, 8373, 8281, 8271, 8286,
                8296, 8267, 8265, 8257, 8269, 8280, 8261, 8287, 8260, 8270, 8297, 8261, 8262, 8261, 8280, 5750, 5651,
                5651, 5651, 5651, 5651, 5651, 1241, 1231, 1246, 1256, 1227, 1225, 1217, 1229, 1240, 1221, 1247, 1220,
                1230, 1257, 1221, 1222, 1221, 1240, 9096, 9115, 9115, 9115, 9115, 9115, 9115, 1514, 1529, 1529, 1529,
                1529, 1529, 1529)

        // Decodes the slice [start, end) of ENCODED, XOR-ing each char with key.
        private fun decode(start: Int, end: Int, key: Int): String {

            // end - start sets the length; an end below start makes CharArray throw, and an end
            // past the size of ENCODED makes the loop throw.
            val chars = CharArray(end - start)

            for (index in 0 until end - start) {

                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()

            }

            return String(chars)

        }

    }

}
