/*
 * Implements InstallApi on top of a ProviderClient. fetchStatus and completeUpdate both need the
 * client's connection: without one they return a failed Task carrying InstallException(-9), and
 * with one they post a DispatchTask to the connection's handler. They then return the Task of a
 * TaskCompletionSource that was passed into the posted work. startUpdate and startUpdateForResult
 * launch an InstallSessionState's intent at most once, guarded by its launched flag. Listener
 * removal goes through the registry under this instance's lock.
 */
package garteto.util2

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.InstallException

import garteto.callbacks.TaggedLogger
import garteto.registration.RegistrationListener

class InstallManager : InstallApi {
    val client: ProviderClient
    val registry: ServiceReceiverRegistry
    val context: Context

    constructor(client: ProviderClient, registry: ServiceReceiverRegistry, context: Context) : super() {
        Handler(Looper.getMainLooper())
        this.client = client
        this.registry = registry
        this.context = context
    }

    @Throws(IntentSender.SendIntentException::class)
    override fun startUpdate(updateType: InstallSessionState?, activityRef: com.appsflyer.internal.c): Boolean {
        // Key for update type 1; whether the state has an intent for this key decides if a launch
        // is possible.
        val key = InstallResult.create(1)
        // A null state, a missing intent or an already launched state all return false without
        // launching anything.
        if (updateType != null && updateType.intentFor(key) != null && !updateType.launched) {
            // The flag is set before launching, so a later call on the same state returns false
            // even if this launch throws.
            updateType.launched = true
            val sender = updateType.intentFor(key).intentSender
            val request = IntentSenderRequest.Builder(sender).build()
            (activityRef.b as ActivityResultLauncher<IntentSenderRequest>).launch(request)
            return true
        }
        return false
    }

    override fun fetchStatus(): Task<InstallSessionState> {
        val packageName = context.packageName
        val client = this.client
        val connection = client.connection

        // With no connection, nothing is posted and the failure is reported through the returned
        // Task rather than thrown.
        if (connection == null) {
            val args = arrayOf<Any?>(-9)
            val logger = ProviderClient.logger
            val tag = decode(18, 26, 7540)
            // The message is formatted only when the tag is loggable at ERROR, so that work is
            // skipped otherwise.
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(tag, TaggedLogger.formatMessage(logger.tag, decode(26, 37, 6449), args))
            }
            // The same code -9 that was logged as an argument becomes the exception's error code.
            return Tasks.forException(InstallException(-9))
        }

        ProviderClient.logger.logInfo(decode(37, 58, 6295), arrayOf<Any?>(packageName))
        val source = TaskCompletionSource<InstallSessionState>()
        // The same source fills two argument slots of the request task.
        val request = StatusRequestTask(client, source, packageName, source)
        // The request runs on the connection's handler thread, not the caller's, so the caller
        // must wait on the returned task for the status.
        connection.handler.post(DispatchTask(connection, source, source, request, 1))
        return source.task
    }

    @Throws(IntentSender.SendIntentException::class)
    override fun startUpdateForResult(updateType: InstallSessionState, requestCode: Int, activity: Activity): Boolean {
        // Unlike startUpdate, the key uses the caller's requestCode.
        val key = InstallResult.create(requestCode)
        if (updateType.intentFor(key) != null && !updateType.launched) {
            updateType.launched = true
            // startIntentSenderForResult always gets request code 111 whatever requestCode was
            // passed, with no fill-in intent, zero flags and no options.
            activity.startIntentSenderForResult(updateType.intentFor(key).intentSender, 111, null, 0, 0, 0, null)
            return true
        }
        return false
    }

    override fun unregisterListener(listener: RegistrationListener) {
        // Synchronized on this InstallManager, so unregister calls made through the same instance
        // run one at a time.
        synchronized(this) {
            registry.unregister(listener)
        }
    }

    override fun completeUpdate(): Task<Void> {
        val packageName = context.packageName
        val client = this.client
        val connection = client.connection

        if (connection == null) {
            val args = arrayOf<Any?>(-9)
            val logger = ProviderClient.logger
            val tag = decode(58, 66, 1123)
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(tag, TaggedLogger.formatMessage(logger.tag, decode(66, 77, 3794), args))
            }
            return Tasks.forException(InstallException(-9))
        }

        ProviderClient.logger.logInfo(decode(77, 95, 8270), arrayOf<Any?>(packageName))
        val source = TaskCompletionSource<Void>()
        // Unlike fetchStatus, the inner work is another DispatchTask over the client and package
        // name with last argument 0, wrapped in an outer DispatchTask with 1 that is posted.
        val inner = DispatchTask(client, source, source, packageName, 0)
        connection.handler.post(DispatchTask(connection, source, source, inner, 1))
        return source.task
    }

    private companion object {
        private val encoded = shortArrayOf(516, 515, 537, 520, 515, 537, 1853, 1850, 1824, 1841, 1850, 1824, 1799, 1841, 1850,
                1840, 1841, 1830, 7460, 7448, 7445, 7437, 7479, 7451, 7430, 7441, 6494, 6495, 6516, 6467, 6467, 6494, 6467,
                6425, 6420, 6485, 6424, 6373, 6386, 6374, 6370, 6386, 6372, 6371, 6338, 6375, 6387, 6390, 6371, 6386, 6366,
                6393, 6385, 6392, 6335, 6322, 6372, 6334, 1075, 1039, 1026, 1050, 1056, 1036, 1041, 1030, 3773, 3772, 3735,
                3744, 3744, 3773, 3744, 3834, 3831, 3766, 3835, 8237, 8225, 8227, 8254, 8226, 8235, 8250, 8235, 8219, 8254,
                8234, 8239, 8250, 8235, 8294, 8299, 8253, 8295)

        // XOR-decodes encoded[start until end] with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Ranges are half-open; for example, decode(18, 26, 7540) reads eight entries.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
