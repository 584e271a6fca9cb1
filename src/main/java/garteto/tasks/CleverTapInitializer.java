/*
 * Holds the collaborators of one CleverTap account instance and, on request, creates its push
 * registry on a background executor. The constructor keeps the config, context, lock holder,
 * callback queue, session info and event store, and leaves the other public fields unset.
 * initializeAsync() returns at once when config.h is set; otherwise it queues a task that builds
 * the push registry under the data store lock once the session has an identity.
 */
package garteto.tasks;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.inapp.InAppController;
import com.clevertap.android.sdk.product_config.CTProductConfigController;

import java.util.concurrent.Callable;

import garteto.eventstore.CleverTapEventStore;
import garteto.clevertap.CleverTapEventProcessor;
import garteto.l9.EventStoreProvider;
import garteto.profile.ProfileStore;
import garteto.push.PushRegistry;
import garteto.sync.SyncState;
import garteto.threads.ExecutorsProvider;

public final class CleverTapInitializer {
    /**
     * Slices [0,63) and [63,78) hold the skip warning and the name the background task is
     * submitted under.
     */
    private static short[] encoded = {9975, 9936, 9933, 9930, 9951, 9936, 9949, 9947, 9886, 9943, 9933, 9886, 9951, 9936,
            9951, 9938, 9927, 9930, 9943, 9949, 9933, 9886, 9937, 9936, 9938, 9927, 9874, 9886, 9936, 9937, 9930, 9886,
            9943, 9936, 9943, 9930, 9943, 9951, 9938, 9943, 9924, 9943, 9936, 9945, 9886, 9968, 9937, 9930, 9943, 9944,
            9943, 9949, 9951, 9930, 9943, 9937, 9936, 9886, 9975, 9936, 9948, 9937, 9926, 1589, 1586, 1589, 1576, 1589,
            1597, 1584, 1589, 1574, 1593, 1557, 1586, 1598, 1587, 1572};
    public CoreSettings core;
    public final CleverTapInstanceConfig config;
    public final Context context;
    public final DataLock dataStore;
    public final CleverTapCallbacks eventQueue;
    public com.facebook.internal.v facebookHelper;
    @Deprecated
    public ProfileStore handleNotificationWithData;
    public PushRegistry pushRegistry;
    @Deprecated
    public CTProductConfigController productConfigController;
    public InAppController inAppController;
    public SyncState syncState;
    public CleverTapEventProcessor eventProcessor;
    public final AppSessionInfo accountState;
    public final CleverTapEventStore userIdProvider;
    
    // Rebuilds the text stored in encoded[start, end) using the given XOR key.
    private static String decode(final int start, final int end, final int key) {
        // Each char is one table entry XORed with key, so the result has end minus start chars.
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(CleverTapInitializer.encoded[start + i] ^ key);
        }
        return new String(array);
    }
    
    /**
     * Only the final fields are set here; pushRegistry starts null, which the background task's
     * null check depends on.
     */
    public CleverTapInitializer(final Context context, final CleverTapInstanceConfig config, final DataLock dataStore, final CleverTapCallbacks eventQueue, final AppSessionInfo accountState, final CleverTapEventStore userIdProvider) {
        this.config = config;
        this.dataStore = dataStore;
        this.eventQueue = eventQueue;
        this.accountState = accountState;
        this.context = context;
        this.userIdProvider = userIdProvider;
    }
    
    public final void initializeAsync() {
        final CleverTapInstanceConfig config = this.config;
        // When config.h is true, a warning is logged and nothing is queued, so pushRegistry stays
        // unset.
        if (config.h) {
            config.c().g(config.a, decode(0, 63, 9918));
            return;
        }
        // The callable is submitted with a name decoded from the table to the background executor
        // obtained for this config; it always returns null.
        EventStoreProvider.of(config).backgroundTask().execute(decode(63, 78, 1628), new Callable() {
            // The task carries its own one-message table, decoded with its own XOR key.
            private static short[] encoded = {26289, 26272, 26299, 26278, 26299, 26289, 26291, 26302, 26322, 26312, 26322,
                    26300, 26269, 26322, 26262, 26263, 26244, 26267, 26257, 26263, 26322, 26299, 26294, 26322, 26260,
                    26269, 26247, 26268, 26262, 26323};
            
            private static String decode(final int start, final int end, final int key) {
                final char[] array = new char[end - start];
                for (int i = 0; i < end - start; ++i) {
                    array[i] = (char)(encoded[start + i] ^ key);
                }
                return new String(array);
            }
            
            @Override
            public final Object call() throws Exception {
                final CleverTapInitializer owner = CleverTapInitializer.this;
                // Holding dataStore.lock makes the null check and the assignment one step for
                // every thread that also takes that lock, so two queued tasks cannot both build a
                // registry.
                synchronized (owner.dataStore.lock) {
                    // The push registry is created lazily, once.
                    if (owner.pushRegistry == null) {
                        // Without an identity no registry is built and a message is logged; the
                        // field stays null, so a later initializeAsync() call can try again.
                        if (owner.accountState.getIdentity() != null) {
                            // The registry receives this context's database from the event store,
                            // the lock holder, the callback queue and the shared executors.
                            owner.pushRegistry = new PushRegistry(owner.config, owner.accountState.getIdentity(), owner.userIdProvider.getDatabase(owner.context), owner.dataStore, owner.eventQueue, ExecutorsProvider.shared);
                        }
                        else {
                            owner.config.c().j(decode(0, 30, 26354));
                        }
                    }
                }
                return null;
            }
        });
    }
}
