/*
 * Keeps one integer in savedState under key: emit writes it, read returns it with 70 when the
 * lookup yields null, and serialize packs only the key into a FadeSavedData.
 */
package garteto.blemishfix

import android.os.Parcelable
import androidx.lifecycle.y
import com.beautify.studio.impl.blemishFix.history.FadeSavedData
import garteto.history4.IntValueBase
import garteto.history4.ValueCollector

class FadeStateSaver(
    val savedState: y,
    defaultValue: Int,
    var key: String
) : IntValueBase(defaultValue), ValueCollector {

    override suspend fun read(): Any {
        return (savedState.c(key) as Int?) ?: 70
    }

    override suspend fun emit(value: Any): Boolean {
        persist(value as Int)
        return true
    }

    fun persist(value: Int?) {
        // A null argument falls back to the inherited IntValueBase value, converted through Number
        // to Int.
        savedState.h(value ?: (this.value as Number).toInt(), key)
    }

    override fun serialize(): Parcelable {
        return FadeSavedData(key)
    }
}
