package garteto.tasks

import garteto.crypto.CryptSession
import javax.crypto.SecretKey

/** The analytics account's callbacks: told when its encryption key and session are ready. */
class CleverTapCallbacks {
    /** The listeners told of each key or session that becomes ready. */
    val cryptListeners: MutableList<(Any) -> Unit> = java.util.concurrent.CopyOnWriteArrayList()

    fun onCryptReady(key: SecretKey) = cryptListeners.forEach { it(key) }

    fun onCryptReady(session: CryptSession) = cryptListeners.forEach { it(session) }
}
