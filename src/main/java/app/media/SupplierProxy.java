/*
 * Answers StateInspector queries against a component tree fetched from a supplier, and routes
 * trace logging to a release hook's callback. Each query invokes the supplier afresh, so it acts
 * on whatever tree the supplier currently returns. When the supplier returns null, queries fall
 * back to false or null and setters do nothing. setLevel is not supported and always throws.
 */
package app.media;

import kotlin.jvm.functions.Function0;

public final class SupplierProxy implements StateInspector, InspectorSink {
    private static short[] ENCODED = {8128, 8188, 8189, 8167, 8116, 8149, 8132, 8157, 8116, 8167, 8188, 8187, 8161, 8184,
            8176, 8116, 8186, 8187, 8160, 8116, 8182, 8177, 8116, 8189, 8186, 8162, 8187, 8191, 8177, 8176, 8122, 8116,
            8154, 8177, 8167, 8160, 8177, 8176, 8116, 8152, 8189, 8160, 8188, 8187, 8116, 8128, 8166, 8177, 8177, 8116,
            8161, 8164, 8176, 8181, 8160, 8177, 8167, 8116, 8163, 8189, 8184, 8184, 8094, 8182, 8177, 8116, 8183, 8184,
            8177, 8181, 8166, 8177, 8176, 8116, 8163, 8188, 8177, 8186, 8116, 8186, 8177, 8167, 8160, 8177, 8176, 8116,
            8184, 8181, 8173, 8187, 8161, 8160, 8116, 8167, 8160, 8181, 8160, 8177, 8116, 8189, 8167, 8116, 8183, 8187,
            8185, 8185, 8189, 8160, 8160, 8177, 8176, 8122};
    public final Function0 supplier;
    public final ReleaseHook sink;

    // Unmasks the characters of ENCODED between start and end with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public SupplierProxy(ReleaseHook releaseHook, Function0 supplier) {
        this.supplier = supplier;
        this.sink = releaseHook;
    }

    @Override
    public boolean isEnabledFor(Object obj, String str, int i, boolean z) {
        SharedChecks.checkParameter(str, 0);
        ComponentTree2 tree = (ComponentTree2) this.supplier.invoke();
        if (tree != null) {
            // This is the same tree call that isEnabledByName makes, with the object wrapped in an
            // ObjectMatcher in place of a callback.
            return tree.isEnabled(str, new ObjectMatcher(obj), i, z);
        }
        return false;
    }

    @Override
    public boolean isEnabledByName(String str, ErrorCallback2 callback, int i, boolean z) {
        SharedChecks.checkParameters(callback, str);
        ComponentTree2 tree = (ComponentTree2) this.supplier.invoke();
        if (tree != null) {
            return tree.isEnabled(str, callback, i, z);
        }
        return false;
    }

    @Override
    public Object getValue(Object obj, String str, int i, boolean z) {
        Bytes.checkPair(str, obj);
        ComponentTree2 tree = (ComponentTree2) this.supplier.invoke();
        if (tree != null) {
            return tree.getValue(obj, str, i, z);
        }
        return null;
    }

    @Override
    public boolean isActive() {
        DebugState debugState;
        ComponentTree2 tree = (ComponentTree2) this.supplier.invoke();
        // Active only when a tree exists and has a debug state whose enabled flag is set;
        // otherwise false.
        if (tree != null && (debugState = tree.debugState) != null) {
            return debugState.enabled;
        }
        return false;
    }

    @Override
    public void setValueFor(Object obj, Object obj2, String str, int i, boolean z) {
        Bytes.checkPair(str, obj);
        ComponentTree2 tree = (ComponentTree2) this.supplier.invoke();
        if (tree != null) {
            // With no current tree, the value is dropped without any error.
            tree.setValue(obj, obj2, str, i, z);
        }
    }

    @Override
    public void setLevel(String str, boolean z) {
        // Throws on every call whatever the arguments, so level changes cannot be routed through
        // this proxy.
        throw Errors.unsupportedOperation(decode(0, 112, 8084));
    }

    @Override
    public void setEnabled(boolean z) {
        DebugState debugState;
        ComponentTree2 tree = (ComponentTree2) this.supplier.invoke();
        if (tree != null && (debugState = tree.debugState) != null) {
            // Writes straight into the tree's debug state, so isActive reports the new flag on its
            // next call if the supplier returns the same tree.
            debugState.enabled = z;
        }
    }

    @Override
    public void logBegin(TraceSection section, String str, String str2, boolean z) {
        // logBegin puts this check result in the fifth TraceEvent flag, logEvent puts it in the
        // sixth, and logEnd passes false for both.
        boolean flag = SharedChecks.isParameterPairValid(str, section);
        // The hook's callback is cast to ErrorCallback2 and receives one TraceEvent per log call;
        // nothing here touches the component tree.
        ReleaseHook releaseHook = this.sink;
        ((ErrorCallback2) releaseHook.callback).invoke(new TraceEvent(section, str, str2, z, flag, false));
    }

    @Override
    public void logEnd(TraceSection section, String str, String str2, boolean z) {
        SharedChecks.checkParameterAt(str, 0, section);
        ReleaseHook releaseHook = this.sink;
        ((ErrorCallback2) releaseHook.callback).invoke(new TraceEvent(section, str, str2, z, false, false));
    }

    @Override
    public void logEvent(EventMarker marker, String str, boolean z) {
        // The event's second string is null because logEvent takes only one.
        boolean flag = SharedChecks.isParameterPairValid(str, marker);
        ReleaseHook releaseHook = this.sink;
        ((ErrorCallback2) releaseHook.callback).invoke(new TraceEvent(marker, str, null, z, false, flag));
    }
}
