/*
 * MutableLiveData whose setValue raises a shared AtomicBoolean pending flag before storing the
 * value. Its observe registers every observer inside an ObserverWrapper built with this instance,
 * so the wrapper can reach that flag. Log text comes from a short encoded table in the companion.
 */
package garteto.beautify3

import com.picsart.logger.PALog

import java.util.concurrent.atomic.AtomicBoolean

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleEventLiveData<T> : MutableLiveData<T>() {
    /**
     * Starts false and is set on each setValue, so nothing is pending until a first value is
     * stored.
     */
    val pending = AtomicBoolean(false)
    /**
     * Log tag taken from the first 15 table entries, decoded once per instance.
     */
    val tag = decode(0, 15, 1002)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // When observers are active a message is logged, but the observer is still registered.
        if (hasActiveObservers()) {
            PALog.l(tag, decode(28, 99, 4868))
        }
        // The caller's observer is never registered directly, only through the wrapper.
        super.observe(owner, ObserverWrapper(0, this, observer))
    }

    /**
     * MutableLiveData.postValue ends up calling setValue on the main thread, so posted values also
     * pass through this override and raise the flag.
     */
    public override fun setValue(t: T) {
        // The flag is raised before super.setValue because LiveData dispatches to active observers
        // synchronously inside that call, so they already see it as true.
        pending.set(true)
        super.setValue(t)
    }

    private companion object {
        private val encoded = shortArrayOf(953, 899, 900, 909, 902, 911, 934, 899, 924, 911, 943, 924, 911, 900, 926, 6866, 6858,
                6867, 6872, 6863, 2474, 2471, 2486, 2464, 2487, 2483, 2464, 2487, 4937, 4977, 4968, 4976, 4973, 4980, 4968,
                4961, 4900, 4971, 4966, 4983, 4961, 4982, 4978, 4961, 4982, 4983, 4900, 4982, 4961, 4963, 4973, 4983, 4976,
                4961, 4982, 4961, 4960, 4900, 4966, 4977, 4976, 4900, 4971, 4970, 4968, 4989, 4900, 4971, 4970, 4961, 4900,
                4979, 4973, 4968, 4968, 4900, 4966, 4961, 4900, 4970, 4971, 4976, 4973, 4962, 4973, 4961, 4960, 4900, 4971,
                4962, 4900, 4967, 4972, 4965, 4970, 4963, 4961, 4983, 4906)

        // XOR-decodes encoded[start until end] with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end - start characters; for example, decode(0, 15, 1002) yields 15,
            // each one an encoded short XORed with the key.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
