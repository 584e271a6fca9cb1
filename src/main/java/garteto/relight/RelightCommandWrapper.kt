/*
 * Keeps a RelightCommandData as history state: collect and serialize return the current data, and
 * restore leaves it unchanged for null input.
 */
package garteto.relight

import android.os.Parcelable
import com.beautify.studio.impl.relight.history.RelightCommandData
import garteto.history4.IntValueBase
import garteto.history4.ValueCollector

class RelightCommandWrapper : IntValueBase<RelightCommandData>, ValueCollector {

    constructor(value: RelightCommandData) : super(value)

    constructor(saved: Any?) : super(saved)

    override suspend fun collect(): Any? = data

    // Stores the given command data; reports whether anything was applied.
    override suspend fun restore(value: Any?): Any? = (value as RelightCommandData?)?.let { data = it;true } ?: false

    /**
     * The data is returned as the Parcelable itself, so no copy is made here.
     */
    override fun serialize(): Parcelable = data
}
