package garteto.broadcast;

/**
 * A broadcast receiver of the app's as its registration helpers take it; the receiver that
 * implements it is a BroadcastReceiver.
 */
public interface ReceiverWrapper {
}
