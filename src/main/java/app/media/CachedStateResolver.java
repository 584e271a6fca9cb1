/*
 * Resolves a per-call cached value for a render. Each call claims the next slot index of the
 * current path key and looks it up in the tree's main or alternate cache. It runs the supplied
 * callback only when that slot has no value yet. A fast path reads an already-published entry
 * without locking. The slow path takes a per-key lock from the shared store, rechecks, creates and
 * stores a new entry, then publishes it into the scoped cache. Both paths point the path's trace
 * state at the entry used and return it wrapped with the node and context data.
 */
package app.media;

import com.facebook.litho.ComponentsSystrace;

import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;

public abstract class CachedStateResolver {
    public static final ResolvedValue resolveCached(RenderContext renderContext, Function0 callback) {
        PathOrigin pathOrigin = renderContext.pathOrigin;
        String key = pathOrigin.getKey();
        // The index is read and then advanced, so successive calls under one key get slots 0, 1, 2
        // and so on; calls must keep the same order on each render for a slot to find its own
        // earlier value.
        int index = renderContext.index;
        renderContext.index = index + 1;
        ThreadScope threadScope = renderContext.threadScope;
        // A call needs an active thread scope and context info on the path; without either, an
        // exception is thrown before any cache is touched.
        if (threadScope == null) {
            throw SharedHelpers.newException(decode(346, 438, -7164));
        }
        ComponentTree2 componentTree2 = threadScope.componentTree;
        ContextInfo contextInfo = pathOrigin.contextInfo;
        if (contextInfo == null) {
            throw SharedHelpers.newException(decode(329, 346, -2930));
        }
        boolean useAlternate = pathOrigin.useAlternateCache;
        StateCacheEntry cached = (StateCacheEntry) (useAlternate ? componentTree2.alternateCache : componentTree2.mainCache).entries.get(key);
        ContextProps contextProps;
        ContextHandle contextHandle;
        RenderNode node;
        Object value;
        List list;
        // Fast path: with cached values [a, b], the calls at index 0 and 1 return a and b, while
        // index 2 falls through to creation.
        if (cached != null && (list = cached.values.items).size() > index) {
            TraceState traceState = pathOrigin.traceState;
            NullChecks.checkNotNull(traceState);
            traceState.current = cached;
            // Only slot 0 records the key as used, so a key read at several indexes is added once
            // along this path.
            if (index == 0) {
                (useAlternate ? componentTree2.alternateCache : componentTree2.mainCache).usedKeys.add(key);
            }
            contextProps = contextInfo.props;
            contextHandle = contextInfo.handle;
            node = pathOrigin.node;
            value = list.get(index);
        } else {
            TraceState traceState = pathOrigin.traceState;
            NullChecks.checkNotNull(traceState);
            String name = traceState.owner.getName();
            ArgNullCheck.requireNonNull(name);
            SharedStore store = (useAlternate ? componentTree2.alternateCache : componentTree2.mainCache).store;
            Object lock;
            // The store monitor is held only to find or create the lock object for this key, so
            // threads working on different keys do not wait on each other's callbacks.
            synchronized (store) {
                Map locks = store.locks;
                lock = locks.get(key);
                if (lock == null) {
                    lock = CollectionFactory.newLock();
                    locks.put(key, lock);
                }
            }
            StateCacheEntry entry;
            synchronized (lock) {
                Map entries = store.entries;
                entry = (StateCacheEntry) entries.get(key);
                // Under the per-key lock the store's entry is read again; if another thread
                // already produced a value for this index, the block is left and that entry is
                // used, so the losing thread reuses the winner's value instead of invoking the
                // callback again.
                computeEntry: {
                    ValueList previousValues;
                    if (entry != null) {
                        previousValues = entry.values;
                        // An existing entry that already holds this index is reused as is.
                        if (previousValues != null && previousValues.items.size() > index) {
                            break computeEntry;
                        }
                    } else {
                        previousValues = null;
                    }
                    boolean tracingEnabled = ExceptionFactory2.isTracingEnabled();
                    if (tracingEnabled) {
                        ComponentsSystrace.A02(CollectionFactory.closeWith(SharedHelpers.newStringBuilder().append(decode(0, 21, -5299)).append(name).append('[')
                                .append(index), ']'));
                    }
                    Object created = callback.invoke();
                    if (tracingEnabled) {
                        ComponentsSystrace.A01();
                    }
                    // The new value list is built from the earlier values plus the created one;
                    // the check below throws, listing the index and the items, if the list still
                    // has no item at this index.
                    ValueList valueList = new ValueList(previousValues, created);
                    List items = valueList.items;
                    if (index >= items.size()) {
                        StringBuilder sb = SharedHelpers.newStringBuilder();
                        sb.append(decode(21, 68, -8347));
                        sb.append(index);
                        ClockSource2.appendListDiagnostic(decode(68, 83, -9968), sb, items);
                        throw SharedHelpers.newExceptionWithMessage(decode(83, 329, -205), sb);
                    }
                    // A replaced entry keeps its previous link, so only the value list changes.
                    if (entry != null) {
                        PreviousEntry previousEntry = entry.previous;
                        entry = new StateCacheEntry(previousEntry, valueList);
                    } else {
                        entry = new StateCacheEntry(null, valueList);
                    }
                    entries.put(key, entry);
                }
            }
            ScopedCache scopedCache = useAlternate ? componentTree2.alternateCache : componentTree2.mainCache;
            // Publishing into the scoped cache happens after the per-key lock is released, under
            // the scoped cache's own monitor, so later calls for this key can take the fast path.
            synchronized (scopedCache) {
                scopedCache.usedKeys.add(key);
                scopedCache.entries.put(key, entry);
            }
            TraceState traceState2 = pathOrigin.traceState;
            NullChecks.checkNotNull(traceState2);
            traceState2.current = entry;
            contextProps = contextInfo.props;
            contextHandle = contextInfo.handle;
            node = pathOrigin.node;
            value = entry.values.items.get(index);
        }
        return new ResolvedValue(node, contextHandle, contextProps, value, key, index, useAlternate);
    }

    /**
     * Builds a string of end - start characters, each the short at that position of encoded XORed
     * with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encoded = {-5330, -5313, -5336, -5332, -5319, -5336, -5280, -5340, -5341, -5340, -5319, -5340, -5332, -5343, -5280, -5314, -5319, -5332, -5319, -5336, -5257, -8400, -8437, -8448, -8419, -8427, -8448, -8442, -8431, -8448, -8447, -8379, -8432, -8426, -8448, -8394, -8431, -8444, -8431, -8448, -8379, -8435, -8438, -8438, -8434, -8379, -8426, -8448, -8428, -8432, -8448, -8437, -8442, -8448, -8379, -8448, -8437, -8442, -8438, -8432, -8437, -8431, -8448, -8425, -8448, -8447, -8353, -8379, -9936, -9928, -9885, -9884, -9871, -9884, -9867, -9885, -9936, -9885, -9863, -9878, -9867, -9942, -9936, -230, -227, -237, -153, -165, -166, -192, -237, -186, -192, -186, -174, -161, -161, -182, -237, -166, -163, -169, -166, -176, -174, -185, -170, -192, -237, -185, -165, -174, -185, -237, -185, -165, -170, -237, -186, -192, -170, -160, -185, -174, -185, -170, -237, -165, -164, -164, -168, -237, -166, -192, -237, -175, -170, -166, -163, -172, -237, -176, -174, -161, -161, -170, -169, -237, -171, -191, -164, -162, -237, -188, -166, -185, -165, -166, -163, -237, -174, -237, -176, -164, -163, -169, -166, -185, -166, -164, -163, -174, -161, -225, -237, -161, -164, -164, -189, -225, -237, -164, -191, -237, -174, -171, -185, -170, -191, -237, -174, -163, -237, -170, -174, -191, -161, -182, -226, -170, -181, -166, -185, -237, -176, -164, -163, -169, -166, -185, -166, -164, -163, -227, -237, -160, -170, -170, -237, -165, -185, -185, -189, -192, -247, -228, -228, -171, -175, -161, -166, -185, -165, -164, -227, -176, -164, -162, -228, -169, -164, -176, -192, -228, -162, -174, -166, -163, -176, -164, -163, -176, -170, -189, -185, -192, -228, -165, -164, -164, -168, -192, -226, -166, -163, -185, -191, -164, -228, -240, -191, -186, -161, -170, -192, -226, -171, -164, -191, -226, -165, -164, -164, -168, -192, -237, -171, -164, -191, -237, -162, -164, -191, -170, -237, -166, -163, -171, -164, -191, -162, -174, -185, -166, -164, -163, -237, -164, -163, -237, -185, -165, -170, -237, -159, -186, -161, -170, -192, -237, -164, -171, -237, -133, -164, -164, -168, -192, -227, -2878, -2841, -2822, -2842, -2847, -2854, -2820, -2837, -2837, -2898, -2841, -2819, -2898, -2848, -2821, -2846, -2846, -7082, -7071, -7049, -7061, -7064, -7054, -7071, -7097, -7061, -7062, -7056, -7071, -7044, -7056, -7132, -7062, -7061, -7056, -7132, -7070, -7061, -7055, -7062, -7072, -7132, -7059, -7062, -7132, -7049, -7065, -7061, -7052, -7071, -7126, -7132, -7104, -7059, -7072, -7132, -7043, -7061, -7055, -7132, -7070, -7061, -7050, -7069, -7071, -7056, -7132, -7056, -7061, -7132, -7065, -7067, -7064, -7064, -7132, -7097, -7061, -7063, -7052, -7061, -7062, -7071, -7062, -7056, -7081, -7065, -7061, -7052, -7071, -7126, -7053, -7059, -7056, -7060, -7082, -7071, -7049, -7061, -7064, -7054, -7071, -7097, -7061, -7062, -7056, -7071, -7044, -7056, -7109};
}
