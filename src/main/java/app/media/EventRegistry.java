/*
 * Routes pipeline events to listeners by event type. It keeps the latest event of each cacheable
 * type so a new listener gets it at once, and tracks whether notifying types have listeners.
 * addListener and removeListener keep one entry per listener object, holding the set of types it
 * wants. For types flagged to notify on registration, the first registration calls the type's
 * deferred callback once the sticky state is ready. The last removal stops either the gate or the
 * frame recorder behind that callback. setCallback installs those callbacks, and post and dispatch
 * deliver events to matching entries.
 */
package app.media;

import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.List;

public final class EventRegistry implements EventBus {

    public final ListenerState listeners = new ListenerState();

    public final StickyState stickyStates = new StickyState();

    /**
     * Latest event per cacheable type; each dispatch of such a type replaces the previous one.
     */
    public final HashMap stickyEvents = CollectionFactory.newHashMap();

    public void addListener(EventData listener, EventType type) {
        SharedChecks.checkNotNull(listener, 0);
        ListenerList listenerList = this.listeners.list;
        List entries = listenerList.entries;
        ListenerEntry entry;
        int size = ArrayUtil.sizeOf(entries);
        // Entries are matched by identity (==), so a listener object has at most one entry and
        // each new type is added to that entry.
        int index = 0;

        while (true) {
            if (index >= size) {
                entry = new ListenerEntry(listener);
                listenerList.add(entry);
                break;
            }

            entry = (ListenerEntry) entries.get(index);
            if (entry.listener == listener) {
                break;
            }

            ++index;
        }

        entry.types.add(type);
        StickyState stickyState = this.stickyStates;
        // The registered flag is set even before the state is ready; the callback is called only
        // when ready is true.
        if (type.shouldNotifyEventListenerRegistration) {
            int ordinal = type.ordinal();
            stickyState.registered[ordinal] = true;
            if (stickyState.ready.get()) {
                DeferredCallback callback = stickyState.callbacks[ordinal];
                if (callback != null) {
                    callback.onListenerRegistered();
                }
            }
        }

        // The cached event is replayed straight to this listener, whether or not dispatching is
        // active, and also when it was already subscribed to the type.
        PipelineEvent stickyEvent = (PipelineEvent) this.stickyEvents.get(type);
        if (stickyEvent != null) {
            listener.deliver(stickyEvent);
        }
    }

    public void removeListener(EventData listener, EventType type) {
        ListenerList listenerList = this.listeners.list;
        List entries = listenerList.entries;
        int size = ArrayUtil.sizeOf(entries);
        int index = 0;

        // An unknown listener removes nothing, but the search below still runs and may stop the
        // type's work.
        while (index < size) {
            ListenerEntry entry = (ListenerEntry) entries.get(index);
            if (entry.listener != listener) {
                ++index;
                continue;
            }

            AbstractCollection types = entry.types;
            types.remove(type);
            if (types.isEmpty()) {
                listenerList.remove(entry);
            }
            break;
        }

        List remaining = listenerList.entries;
        int remainingSize = ArrayUtil.sizeOf(remaining);

        // Another listener still wants this type.
        for (int i = 0; i < remainingSize; ++i) {
            if (((ListenerEntry) remaining.get(i)).types.contains(type)) {
                return;
            }
        }

        // Reached only when no remaining entry wants this type.
        StickyState stickyState = this.stickyStates;
        if (type.shouldNotifyEventListenerRegistration) {
            int ordinal = type.ordinal();
            DeferredCallback callback = stickyState.callbacks[ordinal];
            if (callback != null) {
                boolean[] registered = stickyState.registered;
                // Only the first last-removal after a registration acts, because the flag is
                // cleared here and set again only by addListener.
                if (registered[ordinal]) {
                    registered[ordinal] = false;
                    CallbackAdapter adapter = (CallbackAdapter) callback;
                    // A nonzero kind targets a SyncGate, disabled under its own lock; kind 0
                    // targets a GlRenderPipeline whose active frame recorder is stopped.
                    if (adapter.kind != 0) {
                        SyncGate gate = (SyncGate) adapter.target;
                        synchronized (gate) {
                            SyncGate.setEnabled(gate, false, null);
                        }
                        return;
                    }

                    SurfaceRecorder recorder = ((GlRenderPipeline) adapter.target).frameRecorder;
                    if (recorder != null && recorder.active) {
                        FrameScheduler scheduler = recorder.scheduler;
                        // The scheduler is marked stopped before its frame task is posted, so the
                        // posted task sees running as false.
                        scheduler.running = false;
                        scheduler.handler.post(scheduler.frameTask);
                        FrameListener frameListener = recorder.frameListener;
                        if (frameListener != null) {
                            recorder.listeners.unregister(frameListener);
                        }
                        recorder.active = false;
                    }
                }
            }
        }
    }

    public void setCallback(DeferredCallback callback) {
        SharedChecks.checkNotNull(callback, 0);
        StickyState stickyState = stickyStates;
        CallbackAdapter adapter = (CallbackAdapter) callback;

        EventType type;
        // The adapter's kind picks the slot the callback fills: nonzero means INPUT_READY, 0 means
        // OUTPUT_READY; a later call replaces the earlier callback.
        if (adapter.kind != 0) {
            type = EventType.INPUT_READY;
        } else {
            type = EventType.OUTPUT_READY;
        }

        int ordinal = type.ordinal();
        stickyState.callbacks[ordinal] = callback;
        // Refreshing afterwards lets the sticky state act on a callback installed after listeners
        // were already registered.
        StickyState.refresh(stickyState);
    }

    @Override
    public final void post(PipelineEvent event) {
        this.dispatch(event, null);
    }

    @Override
    public final void dispatch(PipelineEvent event, EventData target) {
        // Caching happens before the active check, so events posted while inactive still reach
        // later listeners through addListener.
        boolean cacheable = event.getType().isCacheableEvent;
        if (cacheable) {
            this.stickyEvents.put(event.getType(), event);
        }

        ListenerState listenerState = this.listeners;
        if (listenerState.active.get()) {
            List entries = listenerState.list.entries;
            int size = ArrayUtil.sizeOf(entries);

            for (int index = 0; index < size; ++index) {
                ListenerEntry entry = (ListenerEntry) entries.get(index);
                // A null target broadcasts to every subscriber of the type; otherwise only that
                // listener gets it, and only if it subscribed to the type.
                if ((target == null || target == entry.listener) && entry.types.contains(event.getType())) {
                    entry.listener.deliver(event);
                }
            }
        }

    }
}
