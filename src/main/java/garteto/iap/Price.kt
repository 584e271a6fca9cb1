/*
 * A labelled price with an amount and a currency, overriding the data class's hashCode and
 * toString. hashCode combines the label, the amount's bit pattern and the currency with the
 * multiplier 31. toString joins decoded text pieces with the field values.
 */
package garteto.iap

import java.util.Currency

data class Price(val label: String, val amount: Double, val currency: Currency) {
    override fun hashCode(): Int {
        var result = label.hashCode()
        val amountBits = java.lang.Double.doubleToLongBits(amount)
        // Folds the 64-bit pattern into an Int by XOR-ing its high and low halves. For example,
        // 1.0 has bits 0x3FF0000000000000, which gives 0x3FF00000.
        result = 31 * result + (amountBits xor (amountBits ushr 32)).toInt()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return decodeString(17, 41, 21063) + label + decodeString(41, 50, 17581) + amount +
            decodeString(50, 61, 29223) + currency + ")"
    }

    companion object {

        private var encodedStrings = shortArrayOf(529, 514, 529, 538, 512, 570, 533, 537, 529, 2535, 2545, 2550, 2550, 2529, 2538, 2535, 2557, 21006, 21033, 20998, 21047, 21047, 21015, 21042, 21045, 21028, 21039, 21030, 21044, 21026, 21103, 21026, 21041, 21026, 21033, 21043, 21001, 21030, 21034, 21026, 21114, 17537, 17549, 17612, 17600, 17602, 17624, 17603, 17625, 17552, 29195, 29191, 29252, 29266, 29269, 29269, 29250, 29257, 29252, 29278, 29210)

        /**
         * Decodes entries from start up to end (exclusive), XORing each with key; for example,
         * (41, 50, k) yields 9 characters.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            var index = start
            var str = ""
            while (index < end) {
                str += (encodedStrings[index].toInt() xor key).toChar()
                index++
            }
            return str
        }

    }
}
