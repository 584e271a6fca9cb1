/*
 * Runs as a Callable that waits until the init context has a device ID. It then fills in the
 * missing crypt key and crypt session in the shared CryptState, notifying the callbacks after each
 * one. It always returns null.
 */
package garteto.tasks

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.cryption.CryptHandler
import com.clevertap.android.sdk.inapp.evaluation.a
import garteto.crypto.CryptSession
import garteto.crypto.CryptState
import java.util.concurrent.Callable

class CryptInitTask(
    val context: InitContext,
    val state: CryptState,
    val utils: CryptUtils,
    val appContext: Context,
    val crypt: CryptHandler,
    val profile: DeviceIdProvider,
    val config: CleverTapInstanceConfig,
    val evaluator: a,
    val controller: CleverTapCallbacks
) : Callable<Any> {

    override fun call(): Any? {
        val deviceIdProvider = context.deviceIdProvider
        // Each part is created only while still null, so running the task again never replaces an
        // existing key or session.
        if (deviceIdProvider != null && deviceIdProvider.deviceId() != null) {
            if (state.key == null) {
                // The secret comes from the profile provider, not from the context provider
                // checked above.
                val secret = profile.deviceId()
                val salt = config.a
                val key = CryptUtils.createKey(appContext, crypt, secret, salt)
                state.key = key
                evaluator.g()
                controller.onCryptReady(key)
            }
            if (state.session == null) {
                val secret = profile.deviceId()
                val salt = config.a
                // The session key uses the same ID and config value as the main key, with 2 as its
                // first argument.
                val sessionKey = CryptUtils.deriveSessionKey(2, secret, salt)
                val session = CryptSession(CryptUtils.createSessionData(appContext, sessionKey))
                state.session = session
                controller.onCryptReady(session)
            }
        }
        return null
    }
}
