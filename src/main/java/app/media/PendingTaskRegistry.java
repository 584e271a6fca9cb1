/*
 * Tracks listener registrations per string key, plus the subset whose registration is still
 * pending, so that all of a key's registrations can be cancelled together. attach records a
 * dispatcher's target under its key, and submit marks a target pending and registers it. awaitKey
 * cancels every pending target of a key through cancelRequest, which purges the target from the
 * key maps before releasing it. All three collections are touched only inside methods synchronized
 * on this instance, and cancelRequest re-enters that lock when awaitKey calls it.
 */
package app.media;

import androidx.collection.ArrayMap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.zzw;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class PendingTaskRegistry {
    public static final Map EMPTY_MAP = new ArrayMap<>(0);

    /**
     * Entries whose values, paired with a key string through TargetKey.of, identify a target;
     * cancelRequest removes the first entry that matches.
     */
    public final Map pendingKeys = new ArrayMap<>(0);
    /**
     * Targets passed to submit and not yet cancelled; awaitKey cancels only targets found here.
     */
    public final Set pendingRequests = new CompactSet<>(0);

    /**
     * Maps each key string to the set of targets attached under it. A key's set is created on its
     * first attach and dropped by awaitKey.
     */
    public final Map keyToRequests = new ArrayMap<>(0);

    public final LooperDispatcher attach(ApiClientHolder sessionIdentity, Object obj, String str) {
        LooperDispatcher dispatcher;
        synchronized (this) {
            // Fails before any dispatcher is created, so a null listener leaves the maps
            // untouched.
            Preconditions6.checkNotNull(obj);
            dispatcher = ListenerRegistry.createHolder(sessionIdentity.callbackContext, obj, str);
            TargetKey ufId = dispatcher.holder;
            Preconditions6.requireNotNull(ufId, decodeString(0, 20, -9880));
            Map map = this.keyToRequests;
            Set requests = ExceptionFactory2.getSet(str, map);
            // The first attach for a key creates its set. Attaching the same target again adds
            // nothing, because it is a set.
            if (requests == null) {
                requests = new CompactSet<>(0);
                map.put(str, requests);
            }
            requests.add(ufId);
        }
        return dispatcher;
    }

    public final Task awaitKey(ApiClientHolder sessionIdentity, String str) {
        Task task;
        synchronized (this) {
            // Collects the cancellation results. When the key is unknown the set stays empty, and
            // whenAll then returns an already completed task.
            CompactSet tasks = new CompactSet<>(0);
            Map map = this.keyToRequests;
            Set requests = ExceptionFactory2.getSet(str, map);
            if (requests == null) {
                task = Tasks.whenAll(tasks);
            } else {
                // The set is copied because cancelRequest removes each target from this very set
                // while the loop runs; iterating the live set would break the iterator.
                CompactSet snapshot = new CompactSet<>(0);
                snapshot.addAll(requests);
                Iterator it = snapshot.iterator();
                while (it.hasNext()) {
                    TargetKey targetKey = (TargetKey) it.next();
                    // Targets that were attached but never submitted are not cancelled, yet they
                    // are still forgotten, since the whole key is removed below.
                    if (this.pendingRequests.contains(targetKey)) {
                        tasks.add(cancelRequest(sessionIdentity, targetKey));
                    }
                }
                map.remove(str);
                task = Tasks.whenAll(tasks);
            }
        }
        return task;
    }

    public final zzw cancelRequest(ApiClientHolder sessionIdentity, TargetKey targetKey) {
        synchronized (this) {
            // The target is removed from pending even if no key set holds it, so the release below
            // always runs.
            this.pendingRequests.remove(targetKey);
            Map map = this.keyToRequests;
            Iterator it = IteratorHelper.keyIterator(map);
            while (it.hasNext()) {
                String key = CollectionFactory.nextString(it);
                Set requests = ExceptionFactory2.getSet(key, map);
                // Only the first key whose set holds the target is cleaned before the loop stops,
                // so a target also held under other keys stays there.
                if (requests.contains(targetKey)) {
                    requests.remove(targetKey);
                    if (key != null) {
                        // Drop the pending key whose target matches the removed request.
                        Map map2 = this.pendingKeys;
                        Iterator it2 = CollectionFactory.entryIterator(map2);
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            Map.Entry entry = CollectionFactory.nextEntry(it2);
                            if (TargetKey.of(entry.getValue(), key).equals(targetKey)) {
                                map2.remove(entry.getKey());
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            // The release result is returned to awaitKey, which combines it with the others
            // through whenAll.
            return sessionIdentity.release(targetKey);
        }
    }

    // Decodes an XOR-masked string from the table below.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) chars[i] = (char)(encodedStrings[start + i] ^ key);
        return new String(chars);
    }

    /**
     * Two 20-entry slices used as null-check messages, 0-20 by attach and 20-40 by submit.
     */
    private static short[] encodedStrings = {
        -9949, -9971, -9967, -9912, -9979, -9955, -9957, -9956, -9912, -9978, -9977, -9956,
        -9912, -9974, -9971, -9912, -9978, -9955, -9980, -9980,
        -7397, -7371, -7383, -7312, -7363, -7387, -7389, -7388, -7312, -7362, -7361, -7388,
        -7312, -7374, -7371, -7312, -7362, -7387, -7364, -7364
    };

    public final zzw submit(ApiClientHolder sessionIdentity, RegistrationRequest request) {
        zzw result;
        synchronized (this) {
            TargetKey ufId = request.registration.dispatcher.holder;
            Preconditions6.requireNotNull(ufId, decodeString(20, 40, -7344));
            // add is false when the target was already pending; that flag is passed to the failure
            // listener together with this registry.
            boolean add = this.pendingRequests.add(ufId);
            // Task listeners also fire for a task that has already failed, so adding the listener
            // after register returns misses no failure.
            result = sessionIdentity.register(request);
            ((Task) result).addOnFailureListener(new RegistrationFailureListener(sessionIdentity, ufId, this, add));
        }
        return result;
    }
}
