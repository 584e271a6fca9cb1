/*
 * Loads stored in-app metadata and hands pending entries to a resource loader. `reload` runs under
 * the instance lock in a fixed order. It reads the stored string, parses it, copies `pendingTasks`
 * into a snapshot, merges the parsed map with `inAppCache` in `restoreState`, and then passes the
 * same snapshot to `fetchPending`. `fetchPending` either calls `onComplete` at once or passes a
 * URL list and callbacks to `resourceProvider.load`. `runListener` takes the same lock, so it
 * cannot run while a reload is in progress.
 */
package garteto.clevertap

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.inapp.images.FileResourceProvider
import garteto.callbacks.CompletionCallback
import garteto.errors.ErrorMapper
import garteto.listeners.Listener
import garteto.resources.ResourceLoader
import garteto.tasks.CacheHelper
import garteto.transforms.PassThroughFunction
import java.util.concurrent.ConcurrentHashMap

class InAppImageManager(config: CleverTapInstanceConfig, context: Context, resourceProvider: ResourceLoader, fileResourcesProvider: FileResourceProvider) {
    companion object {
        private val ENCODED: ShortArray = shortArrayOf(1710, 1721, 1706, 1713, 1721, 1722, 1716, 1725, 1707, 8838, 8855, 8855, 8843, 8862, 8881, 8838, 8853, 8846, 8838, 8837, 8843, 8834, 8867, 8846, 8833, 8833, 8852, 8911, 8910, 8903, 8836, 8838, 8843, 8843, 8834, 8835, 8903, 8848, 8846, 8851, 8847, 8925, 8903, 8835, 8846, 8833, 8833, 8852, 8903, 8922, 8903, 8892, 4053, 2653, 2636, 2636, 2640, 2629, 2666, 2653, 2638, 2645, 2653, 2654, 2640, 2649, 2680, 2645, 2650, 2650, 2639, 2566, 2588, 2633, 2636, 2648, 2653, 2632, 2649, 2648, 2588, 2634, 2653, 2640, 2633, 2649, 2588, 2643, 2650, 2588, 2641, 2649, 2638, 2651, 2649, 2648, 2561, 2663, 289, 7315, 7300, 7319, 7308, 7300, 7303, 7305, 7296, 7318, 7342, 7296, 7324, 4578, 4580, 8567, 8512, 8531, 8546, 8512, 8514, 8521, 8516, 8449, 8525, 8526, 8512, 8517, 8516, 8517, 8449, 8514, 8512, 8514, 8521, 8516, 8449, 8517, 8512, 8533, 8512, 8475, 8491, 5364, 5336, 5314, 5339, 5331, 5271, 5337, 5336, 5315, 5271, 5339, 5336, 5334, 5331, 5271, 5313, 5334, 5317, 5342, 5334, 5333, 5339, 5330, 5271, 5331, 5342, 5329, 5329, 5316, 5273, 5309, 6954, 6973, 6958, 6965, 6973, 6974, 6960, 6969, 6959, 7809, 7869, 7856, 7847, 7856, 7925, 7860, 7847, 7856, 7925, 7867, 7866, 7925, 7843, 7860, 7847, 7868, 7860, 7863, 7865, 7856, 7846, 7925, 7847, 7856, 7858, 7868, 7846, 7841, 7856, 7847, 7856, 7857, 7925, 7863, 7852, 7925, 7841, 7869, 7856, 7925, 7862, 7865, 7868, 7856, 7867, 7841, 7931, 7925, 7835, 7866, 7841, 7925, 7857, 7866, 7842, 7867, 7865, 7866, 7860, 7857, 7868, 7867, 7858, 7925, 7859, 7868, 7865, 7856, 7846, 7925, 7923, 7925, 7845, 7866, 7846, 7841, 7868, 7867, 7858, 7925, 7858, 7865, 7866, 7863, 7860, 7865, 7925, 7862, 7860, 7865, 7865, 7863, 7860, 7862, 7870, 7846, 689, 649, 651, 658, 658, 647, 646, 706, 662, 650, 647, 657, 647, 706, 644, 651, 654, 647, 706, 660, 643, 656, 657, 706, 641, 643, 663, 657, 647, 706, 663, 656, 654, 657, 706, 643, 656, 647, 706, 652, 653, 662, 706, 658, 656, 647, 657, 647, 652, 662, 706, 728, 744, 748, 713, 713, 708, 707, 714, 653, 729, 709, 712, 734, 712, 653, 715, 708, 705, 712, 734, 653, 729, 706, 653, 713, 706, 730, 707, 705, 706, 716, 713, 653, 663, 679, 536, 543, 513, 544, 520, 537, 524, 947, 959, 957, 928, 956, 949, 932, 953, 959, 958, 915, 945, 956, 956, 946, 945, 947, 955)

        // Decodes a slice of ENCODED with the given XOR key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Start is inclusive and end exclusive, so the result has end minus start characters;
            // for example, decode(52, 53, key) yields one character.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each short is XORed with the same key and narrowed to a char, so one key serves
                // the whole slice.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        @JvmStatic fun logDebug(message: String) {
            // Every message this class emits goes through here, paired with the string decoded
            // from the first nine entries of ENCODED.
            com.clevertap.android.sdk.a.d(decode(0, 9, 1752), message)
        }
    }

    /**
     * Read by restoreState, which merges it with each parsed saved map.
     */
    @JvmField val inAppCache: HashMap<String, Any?> = HashMap()
    /**
     * A concurrent map, so reload can copy it while other threads change it.
     */
    @JvmField val pendingTasks: ConcurrentHashMap<String, UnreachableValue<*>> = ConcurrentHashMap()
    @JvmField var runnable: Listener? = null
    /**
     * Starts empty and is replaced only when restoreState receives a non-null parsed map.
     */
    @JvmField var savedMetadata: HashMap<String, Any?>
    /**
     * Stays null until restoreState runs with non-null saved metadata.
     */
    @JvmField var mergedMetadata: Any? = null
    @JvmField val context: Context
    @JvmField val config: CleverTapInstanceConfig
    @JvmField val resourceProvider: ResourceLoader

    init {
        // allocated and discarded
        HashMap<String, Any?>()
        runnable = null
        savedMetadata = HashMap()
        mergedMetadata = null
        this.context = context
        this.config = config
        this.resourceProvider = resourceProvider
    }

    fun restoreState(saved: HashMap<String, Any?>?, snapshot: HashMap<String, UnreachableValue<*>>) {
        // Logged before the null check, so a null parse result is still reported.
        logDebug(decode(9, 52, 8935) + saved + decode(52, 53, 3976))
        // With null input, savedMetadata and mergedMetadata keep their previous values.
        if (saved != null) {
            savedMetadata = saved
            mergedMetadata = MetadataMerger.merge(inAppCache, saved)
            logDebug(decode(53, 98, 2620) + mergedMetadata + decode(98, 99, 380))
            for (entry in snapshot.entries) {
                val key = entry.key
                val task = pendingTasks[key] ?: continue
                synchronized(task) {
                    throw NullPointerException()
                }
            }
        }
    }

    fun readStoredValue(): String? {
        // The key combines the instance config with a fixed name, so each CleverTap instance reads
        // its own entry.
        val storageKey = CacheHelper.storageKey(config, decode(99, 111, 7397))
        // The second argument is the default passed to CacheHelper, and the value is returned
        // unchanged.
        val value = CacheHelper.getString(context, storageKey, decode(111, 113, 4505))
        logDebug(decode(113, 141, 8481) + value)
        return value
    }

    fun reload(onComplete: () -> Unit) {
        // Holding this lock across read, restore and fetch keeps runListener from interleaving
        // with a reload.
        synchronized(this) {
            try {
                val saved = MetadataParser.parse(readStoredValue())
                // Copying once means restoreState and fetchPending iterate the same key set, even
                // if pendingTasks changes meanwhile.
                val snapshot = HashMap(pendingTasks)
                restoreState(saved, snapshot)
                fetchPending(snapshot, onComplete)
            } catch (throwable: Exception) {
                com.clevertap.android.sdk.a.e(decode(172, 181, 7004), decode(141, 172, 5303), throwable)
            }
        }
    }

    fun fetchPending(snapshot: HashMap<String, UnreachableValue<*>>, onComplete: () -> Unit) {
        // An empty snapshot returns without invoking onComplete, unlike an empty URL list below.
        if (snapshot.isEmpty()) {
            logDebug(decode(181, 278, 7893))
            return
        }
        // Both messages start from fixed decoded prefixes and are logged together below.
        val firstMessage = StringBuilder(decode(278, 331, 738))
        val secondMessage = StringBuilder(decode(331, 364, 685))
        val urls = ArrayList<Any?>()
        for (entry in snapshot.entries) {
            if (pendingTasks[entry.key] != null) {
                throw NullPointerException()
            }
        }
        logDebug(firstMessage.toString())
        logDebug(secondMessage.toString())
        // With nothing to load, onComplete runs synchronously on the caller's thread, still inside
        // reload's lock.
        if (urls.isEmpty()) {
            onComplete.invoke()
            return
        }
        // The loader receives onComplete wrapped in CompletionCallback, so completion is reported
        // through the loader instead of directly.
        resourceProvider.load(urls, CompletionCallback(onComplete, 15), PassThroughFunction(16), ErrorMapper(15))
    }

    fun runListener() {
        synchronized(this) {
            // Copied into a local so the null check and the call use the same reference.
            val runnable = runnable
            if (runnable != null) {
                runnable.run()
            }
        }
    }
}
