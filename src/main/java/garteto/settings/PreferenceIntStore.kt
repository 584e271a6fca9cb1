/*
 * Keeps integers under caller-given keys in a key-value store; the fallback methods behave exactly
 * like the plain ones.
 */
package garteto.settings

import garteto.storage.KeyValueStore

class PreferenceIntStore(val store: KeyValueStore) : IntStore {

    override fun writeInt(value: Int, key: String) {
        store.put(value, key)
    }

    override fun readInt(key: String): Int {
        // Reads pass 0 as the default and cast through Number, so any stored numeric type converts
        // to Int.
        return (store.get(key, 0) as Number).toInt()
    }

    override fun readIntFallback(key: String): Int {
        return (store.get(key, 0) as Number).toInt()
    }

    override fun writeIntFallback(value: Int, key: String) {
        store.put(value, key)
    }
}
