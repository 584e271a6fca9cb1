/*
 * Evaluates a string expression with rules against a stored target object and shapes the result
 * according to the scope flags in the runtime options. Compiled holders are kept per expression
 * string in a shared LRU cache of at most 400 keys, whose order deque is guarded by the cache
 * lock. invoke fetches the holder and runs its runner over the target. Depending on whether the
 * chain head is a LabeledList and which of REQUIRED, ALLOWED and ALL_IN are set, it then returns
 * the match, a resolver-created default or null, or throws.
 */
package app.media;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.ReentrantLock;

public class TaskInvoker {
    public final Object target;
    public final RuntimeOptions resource;

    private static short[] modMap;
    private static final int modStartIndex = 0;

    static {
        modMap = new short[]{8543, 8518, 8538, 8539, 8469, 8534, 8532, 8539, 8469, 8539, 8538, 8513, 8469, 8535, 8528, 8469, 8539, 8512, 8537, 8537, -5783, -5776, -5780, -5779, -5853, -5792, -5790, -5779, -5853, -5779, -5780, -5769, -5853, -5791, -5786, -5853, -5779, -5770, -5777, -5777, -5853, -5780, -5775, -5853, -5786, -5778, -5773, -5769, -5766, -2575, -2592, -2571, -2583, -2655, -2590, -2592, -2577, -2655, -2577, -2578, -2571, -2655, -2589, -2588, -2655, -2577, -2572, -2579, -2579, -2655, -2578, -2573, -2655, -2588, -2580, -2575, -2571, -2568, -5135, -5170, -5174, -5161, -5167, -5168, -5171, -5218, -7259, -7196, -7189, -7199, -7259, -329, -266, -283, -270, -329, -263, -264, -285, -329, -266, -261, -261, -264, -288, -270, -269, -329, -288, -257, -270, -263, -329, -286, -284, -258, -263, -272, -329, -281, -266, -285, -257, -329, -271, -286, -263, -268, -285, -258, -264, -263, -284, -330, -9308, -9339, -9270, -9320, -9329, -9319, -9313, -9338, -9314, -9319, -9270, -9332, -9339, -9320, -9270, -9318, -9333, -9314, -9342, -9264, -9270};
    }

    /**
     * The target must be non-null, while the options are stored without any check.
     */
    public TaskInvoker(RuntimeOptions runtimeOptions, Object obj) {

        String message = decode(8501, 0, 20);
        if (obj == null) {
            throw SharedHelpers.argumentError(message);
        } else {
            this.resource = runtimeOptions;
            this.target = obj;
        }
    }

    // Returns the holder cached for the key, creating it on a miss and evicting the oldest key beyond 400 entries.
    public static ScopeHolder getCachedTask(String str, Rule[] ruleArr) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CacheReference.CACHE_UPDATER;

        LruKeyCache cache = (LruKeyCache) SharedCaches.scopeCache;

        Map map = cache.entries;

        ScopeHolder holder = (ScopeHolder)map.get(str);

        if(holder == null) {
            String message = decode(-5885, 20, 49);
            // An empty key is rejected only when it misses the cache; invoke already rejects empty
            // strings before calling here.
            if(str.length() == 0) {
                throw SharedHelpers.argumentError(message);
            }

            holder = new ScopeHolder(str, ruleArr);
            ReentrantLock reentrantLock;
            // If another caller stored the same key between the get and the put, the key is only
            // touched in the order list, not added a second time, and the new holder replaces the
            // old one in the map.
            if(map.put(str, holder) != null) {
                LruKeyCache.touch(cache, str);
            } else {
                reentrantLock = cache.lock;
                reentrantLock.lock();
                try {
                    cache.order.addFirst(str);
                } finally {
                    reentrantLock.unlock();
                }
            }
            // The size is checked once without the lock and again under it. For example, if two
            // inserters both see 401 entries, the first evicts one key and the second then sees
            // 400 and evicts nothing.
            if(map.size() > 400) {
                reentrantLock = cache.lock;
                reentrantLock.lock();
                String eldest;
                try {
                    if(map.size() > 400) {
                        // New keys enter at the front of the deque, so removeLast takes the key
                        // furthest from the front.
                        eldest = (String)cache.order.removeLast();
                        // The map removal runs under the same lock as the order list removal.
                        map.remove(eldest);
                    }
                } finally {
                    reentrantLock.unlock();
                }
            }
        } else {
            LruKeyCache.touch(cache, str);
        }

        return holder;
    }

    public Object invoke(String str, Rule... ruleArr) {
        String message = decode(-2687, 49, 78);
        if (str == null || str.length() == 0) {
            throw SharedHelpers.argumentError(message);
        }
        ScopeHolder cachedTask = getCachedTask(str, ruleArr);


        Object obj = this.target;
        RuntimeOptions runtimeOptions = this.resource;

        ScopeKind scopeKind = ScopeKind.REQUIRED;
        Set set = runtimeOptions.flags;


        boolean required = set.contains(scopeKind);
        boolean allowed = set.contains(ScopeKind.ALLOWED);

        boolean allIn = set.contains(ScopeKind.ALL_IN);

        ScopeRunner runner = cachedTask.runner;
        ScopeChain chain = runner.chain;

        ResolverPolicy resolverPolicy = runtimeOptions.source;

        // When the chain head is not a LabeledList, the runner is evaluated once with the target
        // passed as both arguments.
        if (!(chain.head instanceof LabeledList)) {
            RecordingSession session = runner.evaluate(runtimeOptions, obj, obj);
            // With REQUIRED set, ALL_IN plus no collected values returns a resolver default.
            // Otherwise a positive match count returns the session result, a nullable session
            // returns null, and any other case throws NoMatchException naming the expression.
            if (required) {

                if(allIn && session.collectValues().isEmpty()) {
                    return ((DefaultResolver)resolverPolicy).defaults.create();
                }


                if (session.matchCount != 0) {
                    return session.result;
                } else if (session.nullable) {
                    return null;
                } else {
                    StringBuilder builder = SharedHelpers.newBuilder();
                    builder.append(decode(-9238, 134, 155));
                    SharedHelpers.appendTo(session.expression, builder);
                    throw new NoMatchException(builder.toString());
                }
            } else if (!allIn || !session.collectValues().isEmpty()) {
                Object value = session.currentValue();
                if (allowed && chain.isSingular()) {
                    DefaultResolver defaultResolver = (DefaultResolver) resolverPolicy;
                    Object runtimeDefault = defaultResolver.defaults.create();
                    defaultResolver.setElement(runtimeDefault, 0, value);
                    return runtimeDefault;
                }
                return value;
            } else if (allowed) {
                return ((DefaultResolver)resolverPolicy).defaults.create();
            }
        } else if (!required && !allowed) {
            RecordingSession session = runner.evaluate(runtimeOptions, obj, obj);
            if (!allIn || !session.collectValues().isEmpty()) {
                return session.currentValue();
            }
        } else if (!allIn) {
            StringBuilder builder = SharedHelpers.newBuilder();
            builder.append(decode(-5186, 78, 86));
            builder.append(ScopeKind.REQUIRED);
            builder.append(decode(-7291, 86, 91));
            builder.append(ScopeKind.ALLOWED);
            throw new UnknownMatchException(SharedHelpers.appendAndBuild(decode(-361, 91, 134), builder));
        }


        // Every path that falls through ends here: a non-singular chain gets a new default from
        // the resolver, and a singular one gets null.
        return !chain.isSingular() ? ((DefaultResolver)resolverPolicy).defaults.create() : null;
    }
    /**
     * Returns end minus start characters, character i being modMap[start + i] XOR key; the slice
     * must lie within the table.
     */
    private static String decode(int key, int start, int end) {
        char[] cArr = new char[end - start];
        for (int i = modStartIndex; i < end - start; i++) {
            cArr[i] = (char) (modMap[start + i] ^ key);
        }
        return new String(cArr);
    }
}
