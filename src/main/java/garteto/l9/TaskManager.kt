/*
 * Creates EventDispatcher tasks, each bound to a lock executor and a target executor, and tags
 * each with a decoded label. Default tasks share the single lockObject. Config tasks get a
 * TaskLock per key from tasksByKey, where the key is the config's a value when a config is present
 * and requestId otherwise. Every task made here uses backgroundExecutor as its target, and every
 * task carries this manager's config.
 */
package garteto.l9

import com.clevertap.android.sdk.CleverTapInstanceConfig
import java.util.concurrent.Executor
import garteto.hashing.HashFunction

class TaskManager {
    val mainExecutor = TaskExecutor()
    val config: CleverTapInstanceConfig?

    val lockObject = TaskLock()
    /**
     * Filled lazily by createTaskForKey, one TaskLock per distinct key; nothing shown here removes
     * entries.
     */
    val tasksByKey: HashMap<String, TaskLock> = HashMap()
    /**
     * Only the no-argument constructor sets this, so it stays null when a config is given.
     */
    var requestId: String? = null

    constructor() {
        // The key comes from HashFunction(4) applied to the current time in milliseconds as a
        // decimal string, so managers built at different milliseconds can get different keys.
        requestId = HashFunction(4).invoke(System.currentTimeMillis().toString())
        config = null
    }

    /**
     * requestId is left null here, so createConfigTask depends on the config supplying a non-null
     * a.
     */
    constructor(instanceConfig: CleverTapInstanceConfig?) {
        config = instanceConfig
    }

    fun <TResult> createDefaultTask(): EventDispatcher<TResult> {
        return createTask(lockObject, backgroundExecutor, decodeString(9964, 12, 18))
    }

    fun <TResult> createConfigTask(): EventDispatcher<TResult> {
        // With a null config and a null requestId, or a config whose a is null, the tag is null
        // and createTaskForKey throws IllegalArgumentException.
        return createTaskForKey(if (config != null) config.a else requestId)
    }

    // One holder executor is kept per key and reused for later tasks.
    fun <TResult> createTaskForKey(tag: String?): EventDispatcher<TResult> {
        // requireNotNull throws IllegalArgumentException with the decoded text before the map is
        // touched.
        requireNotNull(tag) { decodeString(8911, 33, 50) }
        var currentHolder = tasksByKey[tag]
        // On first use of a key, one TaskLock is created and stored, and later calls with that
        // key reuse it.
        if (currentHolder == null) {
            currentHolder = TaskLock()
            tasksByKey[tag] = currentHolder
        }
        return createTask(currentHolder, backgroundExecutor, decodeString(2319, 18, 33))
    }

    fun <TResult> createTask(executor: Executor?, targetExecutor: Executor?, tag: String?): EventDispatcher<TResult> {
        // The failure message puts the caller's tag between two decoded fragments, so a null tag
        // shows as the text null.
        requireNotNull(executor) { decodeString(7708, 50, 68) + tag + decodeString(5635, 68, 88) }
        requireNotNull(targetExecutor) { decodeString(7708, 50, 68) + tag + decodeString(5635, 68, 88) }
        return EventDispatcher(config, executor, targetExecutor, tag)
    }

    // Same instance as mainExecutor.
    val backgroundExecutor: TaskExecutor = mainExecutor

    companion object {

        private val encodedStrings = shortArrayOf(4112, 4103, 4106, 4115, 4099, 4137, 4096, 4174, 4168, 4168, 4168, 4175, 9861, 9859, 9912, 9869, 9887, 9863, 2399, 2400, 2428, 2427, 2382, 2428, 2422, 2401, 2412, 2396, 2414, 2409, 2410, 2403, 2422, 8859, 8878, 8872, 8943, 8876, 8878, 8865, 8936, 8891, 8943, 8877, 8874, 8943, 8865, 8890, 8867, 8867, 7775, 7805, 7794, 7739, 7784, 7740, 7807, 7790, 7801, 7805, 7784, 7801, 7740, 7784, 7805, 7791, 7799, 7740, 5667, 5748, 5738, 5751, 5739, 5667, 5741, 5750, 5743, 5743, 5667, 5734, 5755, 5734, 5728, 5750, 5751, 5740, 5745, 5744)

        // XOR-decodes the slice [from, to) of encodedStrings with the given key.
        private fun decodeString(key: Int, from: Int, to: Int): String {
            // The output length is to minus from, so the slice 12 to 18 yields 6 chars; each short
            // is widened to Int, XORed with key and narrowed back to Char.
            val chars = CharArray(to - from)
            for (idx in 0 until to - from) {
                chars[idx] = (encodedStrings[from + idx].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
