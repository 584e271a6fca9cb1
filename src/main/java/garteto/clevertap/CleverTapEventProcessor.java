/*
 * Turns a JSON settings payload into a nested map and hands it to the shared InAppImageManager, or
 * falls back to the manager's defaults when the payload is null; it also posts queued items to the
 * main thread. The constructor installs a Listener on the manager. A non-null applyJson and the
 * first loadDefaults each mark the processor loaded and finish by running the manager's listener
 * while holding the manager's lock. releaseItems drains the two item lists, each under its own
 * lock.
 */
package garteto.clevertap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import garteto.tasks.AppUtils;
import garteto.binders.ArgsBinder;
import garteto.l9.EventDispatcher;
import garteto.l9.EventStoreProvider;
import garteto.listeners.Listener;
import garteto.spinner.DeferredInvoker;
import garteto.callbacks.EventCallback;
import garteto.queue.QueuedItem;

import org.json.JSONObject;

public final class CleverTapEventProcessor {
    /**
     * Set by a non-null applyJson or by the first loadDefaults; once true, loadDefaults does
     * nothing, so defaults load at most once and never after a payload has been applied.
     */
    public boolean loaded = false;
    public final ArrayList queuedItems = new ArrayList();
    public final ArrayList observers = new ArrayList();
    /**
     * Posted to the main thread on every releaseItems call and left in place there, so the same
     * items are posted again on the next call.
     */
    public final ArrayList activeItems = new ArrayList();
    /**
     * Posted once by releaseItems and then cleared; like activeItems it must hold only QueuedItem
     * objects, because releaseItems casts each element.
     */
    public final ArrayList pendingItems = new ArrayList();
    /**
     * Every access to the manager in this class holds the manager's own monitor.
     */
    public final InAppImageManager store;

    public CleverTapEventProcessor(InAppImageManager store) {
        this.store = store;
        // The listener gets this processor and is stored as the manager's runnable under the same
        // lock that applyJson and loadDefaults hold when they call runListener.
        Listener listener = new Listener(this, 4);
        synchronized (store) {
            store.runnable = listener;
        }
    }

    public final void applyJson(JSONObject json) {
        // Logging comes before the null check, so a null payload is logged too.
        com.clevertap.android.sdk.a.d(decodeText(51, 60, 5772), decodeText(0, 50, 8803) + json + decodeText(50, 51, 8307));
        // A null payload leaves nothing to apply, so the manager's defaults are used instead, but
        // only if nothing was loaded before.
        if (json == null) {
            loadDefaults();
            return;
        }
        this.loaded = true;
        HashMap map = JsonUtils.toMap(json);
        HashMap nested = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            // Keys containing the marker text are unflattened into nested maps and the rest are
            // copied as they are; since map is a HashMap, when a plain key equals the first part
            // of a split key, whichever entry is processed later wins.
            if (key.contains(decodeText(60, 61, 3506))) {
                // Split the key into path parts and store the value in nested maps.
                String[] parts;
                try {
                    // String.split treats its argument as a regular expression; if it throws,
                    // parts stays empty and the loop below stores nothing for this key.
                    parts = key.split(decodeText(61, 63, 4665));
                } catch (Throwable e) {
                    e.printStackTrace();
                    parts = new String[0];
                }
                // Index of the last part, which receives the value. Example: parts a, b, c give
                // nested a = {b = {c = value}}, reusing any map already stored at a or b.
                int length = parts.length - 1;
                Map current = nested;
                for (int i = 0; i < parts.length; i++) {
                    String part = parts[i];
                    if (i == length) {
                        current.put(part, entry.getValue());
                    } else if (!(current.get(part) instanceof Map)) {
                        HashMap child = new HashMap();
                        current.put(part, child);
                        current = child;
                    } else {
                        current = (Map) current.get(part);
                    }
                }
            } else {
                nested.put((String) entry.getKey(), entry.getValue());
            }
        }
        InAppImageManager inAppImageManager = this.store;
        // Bound to this processor and handed to fetchPending below.
        DeferredInvoker deferredInvoker = new DeferredInvoker(this, 5);
        synchronized (inAppImageManager) {
            // restoreState and fetchPending work on a copy of pendingTasks, not on the live
            // map.
            HashMap map2 = new HashMap(inAppImageManager.pendingTasks);
            // fetchPending gets the same copy after restoreState has been given it, so both work
            // on one snapshot while the lock is held.
            inAppImageManager.restoreState(nested, map2);
            inAppImageManager.fetchPending(map2, deferredInvoker);
            // Each non-null payload registers a new EventCallback bound to the manager under a
            // fixed event name, on the dispatcher for the manager's config.
            EventDispatcher eventDispatcher = EventStoreProvider.getInstance(inAppImageManager.config).getDispatcher();
            EventCallback eventCallback = new EventCallback(inAppImageManager, 6);
            eventDispatcher.register(decodeText(63, 86, 1989), eventCallback);
            // Runs last, after restore, fetch and registration, and still under the manager's
            // lock.
            inAppImageManager.runListener();
        }
    }

    public final void loadDefaults() {
        // The check and the set come together, so this block runs at most once for a processor.
        if (!this.loaded) {
            this.loaded = true;
            InAppImageManager inAppImageManager = this.store;
            ArgsBinder argsBinder = new ArgsBinder(this, 20);
            synchronized (inAppImageManager) {
                // reload receives an ArgsBinder bound to this processor as its Function0.
                inAppImageManager.reload((Function0) argsBinder);
                inAppImageManager.runListener();
            }
        }
    }

    public final void releaseItems() {
        // Active items are only posted here, not removed.
        synchronized (this.activeItems) {
            Iterator it = this.activeItems.iterator();
            while (it.hasNext()) {
                AppUtils.runOnMainThread((QueuedItem) it.next());
            }
        }
        synchronized (this.pendingItems) {
            Iterator it2 = this.pendingItems.iterator();
            while (it2.hasNext()) {
                AppUtils.runOnMainThread((QueuedItem) it2.next());
            }
            // Cleared only after every pending item has been posted, while the lock is still held.
            this.pendingItems.clear();
        }
    }

    // Decodes an XOR-encoded slice of encodedChars.
    private static String decodeText(int start, int end, int key) {
        // start is inclusive and end exclusive; each output char is the stored short combined with
        // key, and start greater than end throws NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = {(short) 8715, (short) 8706, (short) 8717, (short) 8711, (short) 8719, (short) 8710, (short) 8757, (short) 8706, (short) 8721, (short) 8714, (short) 8706, (short) 8705, (short) 8719, (short) 8710, (short) 8753, (short) 8710, (short) 8720, (short) 8723, (short) 8716, (short) 8717, (short) 8720, (short) 8710, (short) 8779, (short) 8778, (short) 8771, (short) 8704, (short) 8706, (short) 8719, (short) 8719, (short) 8710, (short) 8711, (short) 8771, (short) 8724, (short) 8714, (short) 8727, (short) 8715, (short) 8793, (short) 8771, (short) 8721, (short) 8710, (short) 8720, (short) 8723, (short) 8716, (short) 8717, (short) 8720, (short) 8710, (short) 8771, (short) 8798, (short) 8771, (short) 8760, (short) 8238, (short) 5882, (short) 5869, (short) 5886, (short) 5861, (short) 5869, (short) 5870, (short) 5856, (short) 5865, (short) 5887, (short) 3484, (short) 4709, (short) 4631, (short) 1939, (short) 1956, (short) 1975, (short) 1926, (short) 1956, (short) 1958, (short) 1965, (short) 1952, (short) 2022, (short) 1974, (short) 1956, (short) 1971, (short) 1952, (short) 1921, (short) 1964, (short) 1955, (short) 1955, (short) 1974, (short) 1924, (short) 1974, (short) 1980, (short) 1963, (short) 1958};
}
