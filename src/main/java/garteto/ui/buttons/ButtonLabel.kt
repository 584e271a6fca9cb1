/*
 * Models what an inline button shows, either text alone or an icon with text, as a sealed
 * hierarchy whose apply method writes that content onto a PicsartInlineButton. Callers pick a
 * subclass and call apply. TextLabel gets equality from being a data class, while IconTextLabel
 * defines equality and hashing by hand over icon, text and showIcon. Both override toString to
 * wrap their field values in pieces decoded from their own companion tables.
 */
package garteto.ui.buttons

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.ds.picsart.view.button.PicsartInlineButton
import garteto.text.ModelStringHelpers

sealed class ButtonLabel {

    /**
     * Both implementations cast the button to TextView to set its text, so the button passed in
     * must be a TextView or the cast throws ClassCastException.
     */
    abstract fun apply(button: PicsartInlineButton)

    data class TextLabel(
        val text: String
    ) : ButtonLabel() {

        override fun apply(button: PicsartInlineButton) {
            (button as TextView).text = text
        }

        override fun toString(): String {
            // The range 0–19 forms the prefix and 19–20 the suffix around text; together they use
            // the whole 20-entry table.
            return decode(0, 19, 17099) + text + decode(19, 20, 20988)
        }

        private companion object {
            private val ENCODED = shortArrayOf(
                17030, 17060, 17071, 17070, 17063, 17052, 17058, 17087, 17059, 17055, 17070, 17075, 17087, 17123,
                17087, 17070, 17075, 17087, 17142,
                20949
            )

            /** Decodes the characters of [ENCODED] from [start] until [end] with [key]. */
            private fun decode(start: Int, end: Int, key: Int): String {
                val chars = CharArray(end - start)
                for (i in chars.indices) {
                    chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
                }
                return String(chars)
            }
        }
    }

    class IconTextLabel(
        val icon: Drawable,
        val text: String
    ) : ButtonLabel() {

        /**
         * Fixed at true for every instance, so apply always asks the button to show the icon, and
         * this field never tells two labels apart in equals.
         */
        val showIcon: Boolean = true

        override fun apply(button: PicsartInlineButton) {
            // The icon is set before the text, and both go onto the same button instance.
            button.setIcon(icon, showIcon)
            (button as TextView).text = text
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IconTextLabel) return false

            if (icon != other.icon) return false
            if (text != other.text) return false

            return showIcon == other.showIcon
        }

        override fun hashCode(): Int {
            // Mixes icon, text and showIcon with the multiplier 31 in the order equals checks
            // them, keeping equal labels' hashes equal.
            var result = icon.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + showIcon.hashCode()
            return result
        }

        override fun toString(): String {
            // Pieces 0 until 31, 31 until 38 and 38 until 49 are appended here; showIcon and the
            // piece 49 until 50 go through ModelStringHelpers.appendBooleanAndSuffix.
            return ModelStringHelpers.appendBooleanAndSuffix(
                StringBuilder(decode(0, 31, 17329)).append(icon).append(decode(31, 38, 17715)).append(text)
                    .append(decode(38, 49, 22383)),
                showIcon,
                decode(49, 50, 19485)
            )
        }

        private companion object {
            private val ENCODED = shortArrayOf(
                17404, 17374, 17365, 17364, 17373, 17382, 17368, 17349, 17369, 17381, 17364, 17353, 17349, 17392,
                17375, 17365, 17378, 17349, 17360, 17347, 17349, 17400, 17362, 17374, 17375, 17305, 17368, 17362,
                17374, 17375, 17292,
                17695, 17683, 17735, 17750, 17739, 17735, 17678,
                22339, 22351, 22299, 22278, 22273, 22299, 22310, 22284, 22272, 22273, 22354,
                19508
            )

            /** Decodes the characters of [ENCODED] from [start] until [end] with [key]. */
            private fun decode(start: Int, end: Int, key: Int): String {
                // Each character is the table entry XORed with key; the four ranges used by
                // toString cover all 50 entries.
                val chars = CharArray(end - start)
                for (i in chars.indices) {
                    chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
                }
                return String(chars)
            }
        }
    }
}
