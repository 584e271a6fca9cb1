/*
 * Runs one tracked resolve pass for a render node and wraps the outcome in a RenderRunner. It
 * counts the render, optionally opens trace sections, and registers the tree's main cache as
 * active in its store while the pass runs. A new thread scope is installed in the origin's
 * thread-local slot around Resolver.resolve, and the previous value is restored afterwards. A
 * complete scope is summarized and marked committed, while an incomplete one is passed to the
 * runner. The cache is released on both the normal and the failing exit.
 */
package app.media;

import android.view.accessibility.AccessibilityManager;

import com.facebook.litho.ComponentsSystrace;

import java.util.List;

public abstract class TrackedRunner {
    public static final RenderRunner runTracked(RenderNode node, PathOrigin origin, ResolvedNode resolvedNode, LayoutConstraints constraints, ComponentTree2 tree, String traceName, int version, int source) {
        // origin, node and tree must be non-null before any counting or tracing happens.
        ArgNullCheck.requireNonNullAt(origin, 0);
        ArgNullCheck.requireBothNonNull(node, 1, tree);
        RenderStats.renderCount.addAndGet(1L);
        boolean tracingEnabled = ExceptionFactory2.isTracingEnabled();
        ScopedCache cache;
        SharedStore store;
        RenderRunner runner;
        try {
            if (tracingEnabled) {
                if (traceName != null) {
                    StringBuilder sb = SharedHelpers.newStringBuilder();
                    ComponentsSystrace.A02(SharedHelpers.concat(decode(0, 6, -4433), traceName, sb));
                }
                ComponentsSystrace.A00(TraceNames.appendNode(node, SharedHelpers.newStringBuilder().append(decode(6, 18, -7377))));
            }
            cache = tree.mainCache;
            store = cache.store;
            // Adding the cache to activeCaches under the store monitor pairs with store.release on
            // either exit; if anything in between throws, the catch releases it as well.
            synchronized (store) {
                store.activeCaches.add(cache);
            }
            ResultFlags result = new ResultFlags(null);
            int nodeId = node.id;
            // The scope's accessibility flag comes from the context's system service, which must
            // be non-null or the message check fails.
            Object systemService = origin.context.getSystemService(decode(18, 31, -2121));
            ArgNullCheck.requireNonNullWithMessage(systemService, decode(31, 115, -1189));
            boolean accessibilityEnabled = AccessibilityUtils.isEnabled((AccessibilityManager) systemService);
            ThreadScope scope = new ThreadScope(resolvedNode, result, constraints, tree, source, version, nodeId, accessibilityEnabled, false);
            ThreadLocal threadState = origin.threadState;
            ScopeState previousState = (ScopeState) threadState.get();
            ResolvedNode resolved;
            // The previous thread-local value is put back in finally, so a nested or failing
            // resolve leaves the thread's scope as it was.
            try {
                threadState.set(scope);
                resolved = Resolver.resolve(node, origin, scope);
            } finally {
                threadState.set(previousState);
            }
            NodeSummary summary;
            // Only a complete scope is collected into a summary; an incomplete one leaves summary
            // null and the result uncommitted.
            if (scope.isIncomplete()) {
                summary = null;
            } else {
                summary = Resolver.collect(resolved);
                scope.result.committed = true;
            }
            ResultFlags scopeResult = scope.result;
            boolean incomplete = scope.isIncomplete();
            List items = scope.items;
            // Only an unfinished scope is handed on to the runner.
            ThreadScope pendingScope = !scope.isIncomplete() ? null : scope;
            runner = new RenderRunner(node, origin, resolved, scopeResult, pendingScope, summary, tree, items, version, incomplete);
        } catch (Throwable e) {
            // cache and store may still be unassigned when the failure happens, so the main cache
            // is fetched from the tree again for release.
            ScopedCache failedCache = tree.mainCache;
            failedCache.store.release(failedCache);
            // Trace sections are ended in reverse of their opening: the node section first, then
            // the named one when traceName was given.
            if (tracingEnabled) {
                ComponentsSystrace.A01();
                if (traceName != null) {
                    ComponentsSystrace.A01();
                }
            }
            throw e;
        }
        store.release(cache);
        if (tracingEnabled) {
            ComponentsSystrace.A01();
            if (traceName != null) {
                ComponentsSystrace.A01();
            }
        }
        return runner;
    }

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encoded = {-4406, -4393, -4389, -4387, -4402, -4459, -7331, -7350, -7332, -7360, -7357, -7335, -7350, -7301, -7331, -7350, -7350, -7403, -2090, -2092, -2092, -2094, -2108, -2108, -2082, -2091, -2082, -2085, -2082, -2109, -2098, -1227, -1234, -1225, -1225, -1157, -1224, -1222, -1227, -1227, -1228, -1233, -1157, -1223, -1218, -1157, -1224, -1222, -1240, -1233, -1157, -1233, -1228, -1157, -1227, -1228, -1227, -1162, -1227, -1234, -1225, -1225, -1157, -1233, -1246, -1237, -1218, -1157, -1222, -1227, -1217, -1239, -1228, -1230, -1217, -1163, -1235, -1230, -1218, -1236, -1163, -1222, -1224, -1224, -1218, -1240, -1240, -1230, -1223, -1230, -1225, -1230, -1233, -1246, -1163, -1254, -1224, -1224, -1218, -1240, -1240, -1230, -1223, -1230, -1225, -1230, -1233, -1246, -1258, -1222, -1227, -1222, -1220, -1218, -1239};
}
