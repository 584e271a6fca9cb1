package garteto.receiver

import android.content.BroadcastReceiver

/**
 * A receiver of the app's own broadcasts, registered so that only this app can deliver to it.
 */
abstract class ReceiverCallback : BroadcastReceiver()
