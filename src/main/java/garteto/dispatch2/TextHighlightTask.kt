/*
 * Bundles six unrelated deferred actions into one Runnable whose mode integer picks the action.
 * Each action reads the four untyped fields through its own casts. Modes 0 to 4 each cast their
 * fields and forward them to one call. Any other mode lays out a settings description in a
 * TextView: it either collapses the text to two lines ending in a coloured expand label, or shows
 * it in full with a coloured collapse label, then bolds and underlines the highlighted phrases. If
 * a field does not match what the chosen mode casts it to, run throws ClassCastException.
 */
package garteto.dispatch2

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.clevertap.android.sdk.events.EventGroup
import com.facebook.appevents.r
import com.homebutton.tton.easytouci.R
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.picsart.auth.impl.common.entity.model.settings.SettingsButton
import com.picsart.maintabs.MainTabsBinder
import kotlin.jvm.internal.Ref
import garteto.colors.ColorParser
import garteto.settings.entity.SettingsDescription
import garteto.tabs.TabContent
import garteto.tabs.TabsTracker
import org.json.JSONArray
import org.json.JSONObject

/**
 * The four fields have no fixed meaning, so a caller must pass exactly the types that its mode
 * casts them to inside run.
 */
class TextHighlightTask(
    val target: Any?,
    val context: Any?,
    val text: Any?,
    val payload: Any?,
    val mode: Int
) : Runnable {
    /**
     * Swaps the first two arguments so that target holds the listener and context holds the
     * Context, which is what mode 3 casts them back to.
     */
    constructor(context: Context, listener: SdkInitializationListener, key: String, config: JSONObject) :
        this(listener, context, key, config, 3)

    // The mode selects which of the bundled tasks runs
    override fun run() {
        when (mode) {
            0 -> {
                val host = target as EventQueueHost
                val appContext = context as Context
                // Mode 0 passes null as the last argument to sendQueue.
                host.queueSender.sendQueue(appContext, text as EventGroup, payload as JSONArray, null)
            }
            1 -> {
                val placement = text as String
                val activity = payload as Activity
                // In mode 1, context is cast to String here rather than to Context.
                MaxFullscreenAdImpl.c(target as MaxFullscreenAdImpl, context as String, placement, activity)
            }
            2 -> {
                val binder = target as MainTabsBinder
                val container = context as FrameLayout
                val content = text as TabContent
                val tag = payload as String
                binder.bindContainer(container, content, tag)
                // The tracker is notified only after bindContainer returns, so an exception thrown
                // while binding skips it.
                TabsTracker.getInstance().onContainerBound()
            }
            3 -> {
                val key = text as String
                val config = payload as JSONObject
                InMobiSdk.a(context as Context, target as SdkInitializationListener, key, config)
            }
            4 -> {
                val listener = text as NativeAdSmashListener
                val instanceId = payload as String
                IronSourceNativeAdAdapter.a(target as IronSourceNativeAdAdapter, context as JSONObject, listener, instanceId)
            }
            else -> {
                val settings = context as SettingsDescription
                val textView = target as TextView
                val fullText = settings.text
                textView.setText(fullText)
                // TextView.getLineCount returns 0 while the view has no layout, so before layout
                // this branch is skipped and only the plain text set above stays.
                if (textView.lineCount > 2) {
                    val expandButton: SettingsButton = settings.expandButton
                    // An empty label or colour in the settings falls back to a string resource;
                    // the same fallback rule applies to the collapse button further down.
                    val buttonLabel = expandButton.label.takeIf { it.isNotEmpty() } ?: textView.resources.getString(2132018997)
                    val colorHex = expandButton.color.takeIf { it.isNotEmpty() } ?: textView.resources.getString(R.dimen.mtrl_calendar_action_padding)
                    val buttonTextColor = ColorParser.parseColor(colorHex)

                    // start skips the character just after line one's visible end, and end is line
                    // two's visible end; visible ends of 40 and 78 give subSequence(41, 78), which
                    // is 37 characters.
                    val start = textView.layout.getLineVisibleEnd(0) + 1
                    val end = textView.layout.getLineVisibleEnd(1)
                    val secondLineText = textView.text.subSequence(start, end).toString()
                    val rect = Rect()
                    textView.paint.getTextBounds(secondLineText, 0, secondLineText.length, rect)

                    // Drop characters from the second line until it fits together with the suffix and the label
                    var reducedChars = -1
                    // Because reducedChars starts at -1, the first pass measures the untrimmed
                    // line. Each later pass drops one more trailing character and measures line,
                    // suffix and label against the view width. Once reducedChars exceeds the line
                    // length, substring throws StringIndexOutOfBoundsException.
                    do {
                        reducedChars++
                        val shortenedText = secondLineText.substring(0, secondLineText.length - reducedChars)
                        val newSecondLineText = r.n(shortenedText, decodeString(69, 72, -25477), buttonLabel)
                        textView.paint.getTextBounds(newSecondLineText, 0, newSecondLineText.length, rect)
                    } while (rect.width() > textView.width)

                    val finalStart = textView.layout.getLineVisibleEnd(1)
                    // The cut point is line two's visible end minus one, minus the trimmed count:
                    // an end of 78 with reducedChars 5 keeps the first 72 characters of the text.
                    val finalStartIndex = (finalStart - 1) - reducedChars
                    val firstTwoLinesText = textView.text.subSequence(0, finalStartIndex).toString()

                    // Collapsed form: the kept text, then the decoded suffix, then the label in
                    // the expand button's colour.
                    val truncatedBuilder = SpannableStringBuilder().apply {
                        append(firstTwoLinesText)
                        append(decodeString(69, 72, -25477))
                        val startIndex = length
                        append(buttonLabel)
                        // The color covers only the label, not the suffix.
                        setSpan(ForegroundColorSpan(buttonTextColor), startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    var linkString = SpannedString(truncatedBuilder)

                    val collapseButton: SettingsButton = settings.collapseButton
                    val viewMoreText = collapseButton.label.takeIf { it.isNotEmpty() } ?: textView.resources.getString(2132019001)
                    val viewMoreColorHex = collapseButton.color.takeIf { it.isNotEmpty() } ?: textView.resources.getString(R.dimen.mtrl_calendar_action_padding)

                    // Expanded form: the full text with the collapse label appended directly, with
                    // no separator, and coloured over the label alone.
                    val viewMoreBuilder = SpannableStringBuilder().apply {
                        append(fullText)
                        val viewMoreColor = ColorParser.parseColor(viewMoreColorHex)
                        val startIndex = length
                        append(viewMoreText)
                        setSpan(ForegroundColorSpan(viewMoreColor), startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    val viewMoreString = SpannedString(viewMoreBuilder)

                    // The SettingsDescription held by the payload reference decides the form, not
                    // settings itself; when it is not collapsed, the expanded string replaces the
                    // truncated one.
                    if (!((payload as Ref.ObjectRef<*>).element as SettingsDescription).collapsed) {
                        linkString = viewMoreString
                    }

                    // Spans go on a copy while indexOf searches linkString; the offsets line up
                    // because both hold the same characters.
                    val spannableBuilder = SpannableStringBuilder(linkString)
                    settings.highlightedPhrases.forEach { phrase ->
                        var index = linkString.indexOf(phrase, 0, ignoreCase = true)
                        while (index != -1) {
                            val phraseEnd = index + phrase.length
                            // Text inserted at a phrase edge does not inherit the bold or underline.
                            spannableBuilder.setSpan(StyleSpan(Typeface.BOLD), index, phraseEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannableBuilder.setSpan(UnderlineSpan(), index, phraseEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // Searching again from index + 1 finds overlapping matches too, so
                            // "aa" in "aaa" is styled at 0 and at 1.
                            index = linkString.indexOf(phrase, index + 1, ignoreCase = true)
                        }
                    }
                    // This assignment happens only in the multi-line branch; text that fits in two
                    // lines keeps the unstyled setText result.
                    textView.text = spannableBuilder
                }
            }
        }
    }

    companion object {
        /**
         * Pool of encoded characters that decodeString reads by offset range.
         */
        private val encodedChars = shortArrayOf(
            -19419, -19398, -19402, -19420, -24208, -24206, -24221, -24252, -24221, -24219, -24194, -24199, -24208, -24257, -24263, -24263, -24263,
            -24258, -17442, -17463, -17459, -17464, -17439, -17469, -17442, -17463, -17416, -17463, -17452, -17448, -17808, -17817, -17821, -17818,
            -17841, -17811, -17808, -17817, -17855, -17811, -17810, -17811, -17808, -17543, -17541, -17558, -17590, -17541, -17562, -17558, -17610,
            -17616, -17616, -17616, -17609, -20001, -20007, -20018, -20001, -20008, -20002, -20027, -20030, -20021, -20092, -20094, -20094, -20094,
            -20091, -25515, -25515, -25515, -16499, -16484, -16511, -16499, -16687, -16697, -16697, -16658, -16697, -16687, -16687, -16650, -16697,
            -16678, -16682, -24338, -24328, -24328, -24367, -24328, -24338, -24338, -24354, -24334, -24335, -24334, -24337
        )

        // Strings are stored XOR-encoded; decodes the range [start, end) with the given key
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // The length is end - start, so decodeString(69, 72, key) returns three characters
            // built from entries 69, 70 and 71.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = ((encodedChars[start + index].toInt() xor key)).toChar()
            }
            return String(chars)
        }
    }
}
