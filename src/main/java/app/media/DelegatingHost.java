/*
 * Wraps a BaseHost so it can be used both as a ComponentHostContext and as a HostLifecycle. Most
 * lookups validate their key with SharedChecks.checkArg and then call the same method on the
 * delegate. getContext and getComponent also pass the delegate's result through
 * SharedChecks.checkNotNull. getValue never reaches the delegate. resume registers a new
 * ListenerAdapter built around the shared listeners list. pause and destroy map to the delegate's
 * teardown and release, and all three hold the instance lock.
 */
package app.media;

import android.content.Context;

/**
 * Every call is forwarded to the delegate after SharedChecks.checkArg on the key. The lifecycle
 * methods are serialised on this instance.
 */
public final class DelegatingHost implements ComponentHostContext, HostLifecycle {

    /**
     * Masked characters read only by decode; the single call site takes all 38 entries with mask
     * 1916.
     */
    private static short[] encoded
    = {(short) 1855, (short) 1811, (short) 1810, (short) 1810, (short) 1817,
     (short) 1823, (short) 1800, (short) 1855, (short) 1811, (short) 1810,
      (short) 1818, (short) 1813, (short) 1819, (short) 1801, (short) 1806,
       (short) 1821, (short) 1800, (short) 1813, (short) 1811, (short) 1810,
        (short) 1847, (short) 1817, (short) 1797, (short) 1884, (short) 1810,
         (short) 1811, (short) 1800, (short) 1884, (short) 1807, (short) 1801,
          (short) 1804, (short) 1804, (short) 1811, (short) 1806, (short) 1800,
           (short) 1817, (short) 1816, (short) 1885};
    public final BaseHost delegate;
    /**
     * Created empty in the constructor and passed to every adapter that resume registers, so all
     * of those adapters wrap this one list.
     */
    public final ListenerList listeners;

    // Decodes an XOR-masked string from the table above.
    private static String decode(int i, int i2, int i3) {
        // The length is i2 - i, so the end index is exclusive: decode(0, 38, 1916) yields 38
        // characters, each entry XORed with the mask and narrowed to char.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < (i2 - i); i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    @Override
    public void checkReady(String str) {
        // The delegate must be a HostState or this cast throws ClassCastException. The check fails
        // only when readyCount is exactly 0, and str becomes the exception message.
        if (((HostState) this.delegate).readyCount == 0) {
            throw SharedHelpers.newIllegalState(str);
        }
    }

    @Override
    public Context getContext() {
        Context context = this.delegate.getContext();
        SharedChecks.checkNotNull(context);
        return context;
    }

    @Override
    public ComponentLifecycle getComponent(ExportConfig chainExportSpec) {
        SharedChecks.checkArg(chainExportSpec, 0);
        ComponentLifecycle component = this.delegate.getComponent(chainExportSpec);
        SharedChecks.checkNotNull(component);
        return component;
    }

    @Override
    public ServiceProvider getProvider(ServiceKeyHolder pipelineSpecKey) {
        SharedChecks.checkArg(pipelineSpecKey, 0);
        return this.delegate.getProvider(pipelineSpecKey);
    }

    @Override
    public Object getValue(ValueKey valueKey) {
        // Every call throws, whatever the key, and the delegate is never consulted.
        throw SharedHelpers.newIllegalState(decode(0, 38, 1916));
    }

    @Override
    public Object getOption(FeatureFlagKey gestureConfigKey) {
        SharedChecks.checkArg(gestureConfigKey, 0);
        return this.delegate.getOption(gestureConfigKey);
    }

    @Override
    public boolean hasComponent(ExportConfig chainExportSpec) {
        SharedChecks.checkArg(chainExportSpec, 0);
        return this.delegate.hasComponent(chainExportSpec);
    }

    @Override
    public boolean hasProvider(ServiceKeyHolder pipelineSpecKey) {
        SharedChecks.checkArg(pipelineSpecKey, 0);
        return this.delegate.hasProvider(pipelineSpecKey);
    }

    @Override
    public void resume() {
        synchronized (this) {
            BaseHost baseHost = this.delegate;
            ListenerList listenerList = this.listeners;
            // Each resume wraps the same listeners list in a fresh adapter before handing it to
            // the delegate's register.
            ListenerAdapter listenerAdapter = new ListenerAdapter(listenerList);
            baseHost.register(listenerAdapter);
        }
    }

    @Override
    public void pause() {
        synchronized (this) {
            this.delegate.teardown();
        }
    }

    @Override
    public void destroy() {
        synchronized (this) {
            this.delegate.release();
        }
    }

    public DelegatingHost(BaseHost baseHost) {
        this.delegate = baseHost;
        this.listeners = new ListenerList();
    }
}
