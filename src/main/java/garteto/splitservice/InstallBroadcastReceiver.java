/*
 * Receives session-state broadcasts for a DynamicReceiverManager owner and hands each decoded
 * state back to it. The owner must actually be a StatusReceiver. States with status 3 go through
 * the installer's Scheduler when one exists; all other states are dispatched at once.
 */
package garteto.splitservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import garteto.Uf.InstallManagerProvider;
import garteto.Uf.Scheduler;
import garteto.Uf.SchedulerProvider;
import garteto.Uf.SessionState;
import garteto.Uf.SessionStateImpl;
import garteto.Uf.StatusReceiver;

public final class InstallBroadcastReceiver extends BroadcastReceiver {
    private static short[] encodedText = {21103, 21113, 21103, 21103, 21109, 21107, 21106, 21059, 21103, 21096, 21117, 21096, 21113, 22431, 22458, 22432, 22439, 22454, 22461, 22454, 22433, 22401, 22454, 22452, 22458, 22432, 22439, 22433, 22442, 22417, 22433, 22460, 22450, 22455, 22448, 22450, 22432, 22439, 22401, 22454, 22448, 22454, 22458, 22437, 22454, 22433, 22525, 22460, 22461, 22401, 22454, 22448, 22454, 22458, 22437, 22454, 22505, 22515, 22518, 22432};

    private static String decodeText(int startIndex, int endIndex, int key) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedText[startIndex + i] ^ key);
        }
        return new String(decoded);
    }

    public final DynamicReceiverManager owner;

    public InstallBroadcastReceiver(DynamicReceiverManager receiverManager) {
        this.owner = receiverManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The cast throws ClassCastException if the owner is a different DynamicReceiverManager
        // subclass, and the getClass() call then throws if the owner is null.
        StatusReceiver statusReceiver = (StatusReceiver) this.owner;
        statusReceiver.getClass();
        Bundle bundleExtra = intent.getBundleExtra(decodeText(0, 13, 21020));
        // Broadcasts without the expected bundle extra are ignored without logging.
        if (bundleExtra != null) {
            SessionStateImpl state = SessionState.fromBundle(bundleExtra);
            statusReceiver.logger.logDebug(decodeText(13, 60, 22483), new Object[]{state});
            Scheduler scheduler = ((SchedulerProvider) statusReceiver.installer).get();
            // Status 2 is dispatched immediately, and so is status 3 when the scheduler is null.
            // Only status 3 with a scheduler present is deferred.
            if (state.status != 3 || scheduler == null) {
                statusReceiver.dispatchState(state);
                return;
            }
            InstallManagerProvider task = new InstallManagerProvider(statusReceiver, state, intent, context);
            scheduler.schedule(state.details, task);
        }
    }
}
