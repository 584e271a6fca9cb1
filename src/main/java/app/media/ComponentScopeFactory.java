/*
 * Builds a scoped component for a render by chaining memoized values and effects on one render
 * context. It finds the host activity from the context, remembers a state holder built from that
 * activity, and claims a cached value cell for the holder. It then registers effects that bind the
 * value, attach a lifecycle listener, and bind the activity with a remembered thread name. The
 * returned component pairs the holder with the cell's key.
 */
package app.media;

import android.content.Context;

public abstract class ComponentScopeFactory {
    public static final ScopedComponent createScope(RenderContext renderContext) {
        String key = decode(0, 41, -3032);
        PathOrigin pathOrigin = renderContext.pathOrigin;
        Context context = pathOrigin.context;
        ArgNullCheck.requireNonNull(context);
        Object[] dependencies = {context};
        HostActivity activity = (HostActivity) MemoHook.remember(renderContext, new HostActivityFinder(context), dependencies);
        Object[] dependencies2 = {key};
        StateHolder holder = (StateHolder) MemoHook.remember(renderContext, new PermissionRequestProvider(activity), dependencies2);
        // resolveCached advances the context's slot index, so these hook calls must keep the same
        // order and count on every render to read back their own values.
        ResolvedValue resolved = CachedStateResolver.resolveCached(renderContext, new ValueCellFactory(holder));
        Object[] dependencies3 = {holder};
        EffectHook.run(renderContext, new ValueBinding(resolved, holder), dependencies3);
        LocalKey lifecycleKey = Locals.lifecycleOwnerKey;
        ArgNullCheck.requireNonNullAt(lifecycleKey, 1);
        LocalProvider localProvider = pathOrigin.localProvider;
        // The lifecycle owner comes from the local provider when one is present, else from the
        // key's default; a null owner falls back to the activity's own lifecycle.
        LifecycleSource lifecycleSource = (LifecycleSource) (localProvider == null ? lifecycleKey.defaultValue() : localProvider.get(lifecycleKey));
        LifecycleHandle lifecycle = (lifecycleSource == null ? activity : lifecycleSource).getLifecycle();
        Object[] dependencies4 = {holder};
        LifecycleListener lifecycleListener = (LifecycleListener) MemoHook.remember(renderContext, new ObserverFactory(holder), dependencies4);
        Object[] dependencies5 = ArrayUtils.arrayOf(lifecycle, lifecycleListener, 2);
        EffectHook.run(renderContext, new LifecycleObserverBinding(lifecycle, lifecycleListener), dependencies5);
        Object[] dependencies6 = new Object[0];
        Object obj = MemoHook.remember(renderContext, ThreadNameProvider.INSTANCE, dependencies6);
        ArgNullCheck.requireNonNull(obj);
        String threadName = (String) obj;
        Object[] dependencies7 = ArrayUtils.arrayOf(threadName, holder, 2);
        EffectHook.run(renderContext, new ActivityBinding(activity, holder, threadName), dependencies7);
        int cellKey = ((ValueCell) resolved.value).key;
        return new ScopedComponent(holder, cellKey);
    }

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encoded = {-2999, -3002, -2996, -2982, -3001, -3007, -2996, -3066, -2984, -2995, -2982, -3003, -3007, -2981, -2981, -3007, -3001, -3002, -3066, -2945, -2950, -2975, -2948, -2963, -2953, -2963, -2960, -2948, -2963, -2950, -2970, -2967, -2972, -2953, -2949, -2948, -2969, -2950, -2967, -2961, -2963};
}
