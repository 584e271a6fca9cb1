/*
 * Turns a view hierarchy into data: it lists clickable views, builds a nested JSON tree describing
 * each view, and gathers visible text. findClickableViews, buildViewJson and collectTexts recurse
 * through ViewUtils.getChildren. buildViewJson calls putViewInfo for each node's own fields, and
 * getViewText falls back to collectTexts when a view has no text of its own. Each method returns
 * early, with null or nothing, when CrashGuard reports the object quarantined, and reports any
 * Throwable to CrashGuard instead of rethrowing it.
 */
package garteto.analytics

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.Switch
import android.widget.TimePicker
import garteto.crash.CrashGuard
import garteto.view.ViewUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ViewCollector {
    private val cipherTable = shortArrayOf(2828, 2835, 2847, 2829, 5580, 5587, 5599, 5581, 4059, 4052, 4049, 4059, 4051, 4061, 4060, 4078, 4049, 4061, 4047, 1067, 1073, 1053, 1067, 1068, 1078, 1063, 1072, 1059, 1057, 1078, 1063, 1062, 9296, 9307, 9306, 9311, 9303, 9285, 9306, 9302, 9284, 9280, 2208, 2215, 2235, 2236, 2206, 2209, 2221, 2239, 320, 5692, 5689, 5695, 5688, 5758, 5748, 5750, 5748, 5754, 5750, 5685, 5694, 5695, 5690, 5682, 5668, 5683, 5688, 5634, 5683, 5678, 5666, 5759, 5892, 5915, 5911, 5893, 8092, 8069, 8089, 8088, 3997, 3986, 3999, 3981, 3981, 3984, 3999, 3987, 3995, 9480, 9479, 9482, 9496, 9496, 9503, 9490, 9499, 9486, 9481, 9474, 9503, 9478, 9482, 9496, 9472, 5117, 5100, 5105, 5117, 1661, 1660, 1659, 1633, 695, 688, 686, 683, 682, 682, 679, 686, 699)

    /**
     * The check uses isInstance, so subclasses of these widget types count too. For example, any
     * EditText subclass stops the walk in findClickableViews.
     */
    val interactiveTypes = listOf(Switch::class.java, Spinner::class.java, DatePicker::class.java, TimePicker::class.java, RadioGroup::class.java, RatingBar::class.java, EditText::class.java, AdapterView::class.java)

    // Decodes an XOR-masked string from cipherTable.
    private fun decryptString(i1: Int, i2: Int, i3: Int): String {
        // The result has i2 - i1 characters; for example (50, 51, 352) yields a single character.
        val cs = CharArray(i2 - i1)
        for (i in 0 until i2 - i1) {
            cs[i] = (cipherTable[i1 + i].toInt() xor i3).toChar()
        }
        return String(cs)
    }

    /**
     * Walks depth first and adds a parent before its children. For a tree A(clickable) containing
     * B and C(clickable), it returns [A, C]. A matching interactive widget at the top returns an
     * empty list.
     */
    @JvmStatic
    fun findClickableViews(rootView: View): ArrayList<View>? {
        if (CrashGuard.isQuarantined(ViewCollector::class.java)) {
            return null
        }
        try {
            val clickableViews = ArrayList<View>()
            // Interactive widgets are neither collected nor descended into.
            for (interactiveClass in interactiveTypes) {
                if (interactiveClass.isInstance(rootView)) {
                    return clickableViews
                }
            }
            if (rootView.isClickable) {
                clickableViews.add(rootView)
            }
            for (child in ViewUtils.getChildren(rootView)) {
                // If a child's call fails, it returns null and the !! throws. The catch below then
                // makes the whole result null.
                clickableViews.addAll(findClickableViews(child)!!)
            }
            return clickableViews
        } catch (e: Throwable) {
            CrashGuard.reportCrash(ViewCollector::class.java, e)
            return null
        }
    }

    /**
     * Builds one object for view and, recursively, one per child in a nested array. The flag entry
     * is added only to the node that is identical (===) to rootView, so passing the same view
     * twice marks the top node.
     */
    @JvmStatic
    fun buildViewJson(view: View, rootView: View): JSONObject? {
        if (CrashGuard.isQuarantined(ViewCollector::class.java)) {
            return null
        }
        try {
            val viewJson = JSONObject()
            try {
                if (view === rootView) {
                    viewJson.put(decryptString(19, 32, 1090), true)
                }
            } catch (e: JSONException) {
                // If adding the flag fails, the object is returned without view fields or
                // children.
                return viewJson
            }
            try {
                putViewInfo(view, viewJson)
                val children = JSONArray()
                for (child in ViewUtils.getChildren(view)) {
                    children.put(buildViewJson(child, rootView))
                }
                // The children array is added even when empty, so leaf views carry an empty array.
                // A JSONException partway keeps the fields added so far.
                viewJson.put(decryptString(32, 42, 9267), children)
            } catch (e: JSONException) {
            }
            return viewJson
        } catch (e: Throwable) {
            CrashGuard.reportCrash(ViewCollector::class.java, e)
            return null
        }
    }

    /**
     * Returns the view's own text when it is non-empty. Otherwise it joins the non-empty texts of
     * all descendants in collectTexts order, separated by a one-character string. A view with no
     * text anywhere below yields an empty string.
     */
    @JvmStatic
    fun getViewText(view: View): String? {
        if (CrashGuard.isQuarantined(ViewCollector::class.java)) {
            return null
        }
        try {
            val ownText = ViewUtils.getText(view)
            if (ownText.length > 0) {
                return ownText
            } else {
                val childTexts = collectTexts(view)
                // If collectTexts returns null, !! throws, the catch reports it and the method
                // returns null.
                return TextUtils.join(decryptString(50, 51, 352), childTexts!!)
            }
        } catch (e: Throwable) {
            CrashGuard.reportCrash(ViewCollector::class.java, e)
            return null
        }
    }

    /**
     * Fills the caller's object in place. Class name and view type are always written. Text and
     * description are written only when non-empty, and input type only for EditText, so an absent
     * key means an empty or inapplicable value.
     */
    @JvmStatic
    fun putViewInfo(view: View, viewJson: JSONObject) {
        if (CrashGuard.isQuarantined(ViewCollector::class.java)) {
            return
        }
        try {
            try {
                val ownText = ViewUtils.getText(view)
                val contentDesc = ViewUtils.getDescription(view)
                viewJson.put(decryptString(82, 91, 4094), view.javaClass.getSimpleName())
                viewJson.put(decryptString(91, 107, 9579), ViewUtils.getViewType(view))
                if (ownText.length > 0) {
                    viewJson.put(decryptString(107, 111, 5001), ownText)
                }
                if (contentDesc.length > 0) {
                    viewJson.put(decryptString(111, 115, 1557), contentDesc)
                }
                if (view is EditText) {
                    viewJson.put(decryptString(115, 124, 734), view.getInputType())
                }
            } catch (e: JSONException) {
            }
        } catch (e: Throwable) {
            CrashGuard.reportCrash(ViewCollector::class.java, e)
        }
    }

    /**
     * Gathers descendants' texts only, not view's own, in pre-order: each child's text comes
     * before its descendants' texts. For children X('a') and Y(no text, containing Z('b')), the
     * result is ['a', 'b'].
     */
    fun collectTexts(view: View): ArrayList<String>? {
        if (CrashGuard.isQuarantined(this)) {
            return null
        }
        try {
            val texts = ArrayList<String>()
            for (child in ViewUtils.getChildren(view)) {
                val childText = ViewUtils.getText(child)
                if (childText.length > 0) {
                    texts.add(childText)
                }
                texts.addAll(collectTexts(child)!!)
            }
            return texts
        } catch (e: Throwable) {
            CrashGuard.reportCrash(this, e)
            return null
        }
    }
}
