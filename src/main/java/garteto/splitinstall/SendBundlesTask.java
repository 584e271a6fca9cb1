/*
 * Sends one request to the remote service on behalf of a RemoteSyncClient. run wraps each key
 * string in its own Bundle and appends a status event to the batch. It then passes the bundles,
 * the batch payload and a SendCallbackStub through the client's connector; a RemoteException
 * instead completes the completion source with an error. The client must have been built with a
 * connector.
 */
package garteto.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

import garteto.splitservice.BaseTask;
import garteto.splitservice.EventBatch;
import garteto.splitservice.SplitServiceLogger;
import garteto.splitservice.StatusKey;

public final class SendBundlesTask extends BaseTask {
    private static final short[] ENCODED = {5199, 5197, 5190, 5207, 5198, 5191, 5245, 5196, 5187, 5199, 5191, 2629,
            2632, 2631, 2638, 2652, 2632, 2638, 2636, 9085, 9025, 9036, 9044, 9070, 9026, 9055, 9032, 3945, 3950, 3963,
            3944, 3950, 3923, 3956, 3969, 3950, 3963, 3958, 3958, 3890, 3903, 3945, 3894, 3903, 3945, 3891};
    public final EventBatch batch;
    public final RemoteSyncClient client;
    public final TaskCompletionSource completion;
    public final ArrayList extraKeys;
    public final ArrayList keys;

    /**
     * The first source goes to BaseTask, while completion is kept here and handed to the callback
     * stub or failed on error.
     */
    public SendBundlesTask(RemoteSyncClient client, TaskCompletionSource task, ArrayList keys, ArrayList extraKeys, EventBatch batch, TaskCompletionSource completion) {
        super(task);
        this.client = client;
        this.keys = keys;
        this.extraKeys = extraKeys;
        this.batch = batch;
        this.completion = completion;
    }

    // Decodes an XOR-masked slice of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final void run() {
        TaskCompletionSource completionSource = this.completion;
        RemoteSyncClient client = this.client;
        EventBatch batch = this.batch;
        ArrayList keyBundles = new ArrayList(this.keys.size());
        for (String key : (ArrayList<String>) this.keys) {
            Bundle bundle = new Bundle();
            bundle.putString(decode(0, 11, 5154), key);
            keyBundles.add(bundle);
        }

        ArrayList extraKeyBundles = new ArrayList(this.extraKeys.size());
        for (String extraKey : (ArrayList<String>) this.extraKeys) {
            Bundle bundle = new Bundle();
            // Extra keys go under a different Bundle key from the main keys, so both kinds share
            // one list but stay distinguishable.
            bundle.putString(decode(11, 19, 2601), extraKey);
            extraKeyBundles.add(bundle);
        }

        // The combined list holds all main keys first, then the extras, each group in its list
        // order.
        keyBundles.addAll(extraKeyBundles);
        try {
            // This mutates the caller's batch, so running the task twice adds two status events;
            // the event is added before toBundle reads the batch.
            batch.events.add(new StatusKey(2, System.currentTimeMillis()));

            client.connector.service.sendRequest(client.clientKey, keyBundles, RemoteSyncClient.toBundle(batch), new SendCallbackStub(client, completionSource));
            return;
        } catch (RemoteException e) {
            SplitServiceLogger logger = RemoteSyncClient.logger;
            Object[] args = new Object[]{this.keys, this.extraKeys};
            String tag = decode(19, 27, 9005);
            // Logging depends on the tag's ERROR level, but the completion source is failed either
            // way.
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(tag, SplitServiceLogger.format(logger.tag, decode(27, 46, 3866), args), e);
            }
            completionSource.trySetException(new RuntimeException(e));
            return;
        }
    }
}
