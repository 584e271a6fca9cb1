/*
 * Builds an XL loader dialog whose argument bundle holds two boolean flags and the loader size.
 * Each bundle key is rebuilt at run time from a short table rather than stored as a literal.
 */
package garteto.loader

import android.os.Bundle
import com.ds.cascade.atoms.loader.CascadeLoaderDialog
import com.ds.cascade.atoms.loader.LoaderSize

class LoaderDialog : CascadeLoaderDialog() {

    object LoaderDialogFactory {

        fun create(): LoaderDialog {
            val size = LoaderSize.XL

            return LoaderDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(decode(11, 25, 5414), true)
                    putSerializable(decode(25, 37, 3830), size)
                    putBoolean(decode(37, 46, 2524), false)
                }
            }
        }

        private val encoded = shortArrayOf(
                6689, 6690, 6700, 6697, 6692, 6691, 6698, 6686, 6692, 6711, 6696, 5455, 5461, 5497,
                5458, 5460, 5447, 5448, 5461, 5462, 5447, 5460, 5443, 5448, 5458, 3738, 3737, 3735, 3730, 3743, 3736,
                3729, 3753, 3717, 3743, 3724, 3731, 2488, 2493, 2478, 2487, 2435, 2481, 2483, 2488, 2489
        )

        /**
         * Decodes the slice from start up to, but not including, end by XOR-ing each short with
         * key and keeping the low 16 bits as a character, so the range 11 to 25 yields a
         * 14-character string.
         */
        private fun decode(start: Int, end: Int, key: Int): String = CharArray(end - start).let { c ->
            for (index in 0 until end - start)
                c[index] = (encoded[start + index].toInt() xor key).toChar()
            c.concatToString()
        }
    }
}
