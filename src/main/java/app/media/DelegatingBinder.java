/*
 * Adapts a BindingDelegate to the ImageBinder interface. bind and unbind place the caller's
 * Context in a single shared BindingCallContext only for the duration of the work, then clear it
 * again. getKey joins a decoded prefix with the supplier's current name. Content comparison is
 * passed straight to the delegate.
 */
package app.media;

import android.content.Context;
import kotlin.jvm.functions.Function0;

public final class DelegatingBinder implements ImageBinder {

    /**
     * Entries 0 to 6, decoded with 6562, give the prefix used by getKey.
     */
    private static short[] encodedChars = new short[]{6592, 6603, 6604, 6598, 6599, 6608, 6552};

    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Invoked on every getKey call, so the key follows the supplier's current value; its result
     * must be a String or the cast throws.
     */
    public final Function0 nameSupplier;

    public final BindingDelegate delegate;
    public final BindingCallContext callContext;
    /**
     * Built once from the delegate's runtime class and returned unchanged by describe.
     */
    public final BinderDescriptor descriptor;

    public DelegatingBinder(BindingDelegate delegate, Function0 nameSupplier) {
        this.nameSupplier = nameSupplier;
        this.delegate = delegate;
        // One BindingCallContext is reused by every call, so bind and unbind calls on the same
        // instance must not overlap.
        this.callContext = new BindingCallContext(0);
        Class<?> delegateClass = delegate.getClass();
        this.descriptor = new BinderDescriptor(delegateClass);
    }

    @Override
    public Object bind(Context context, Object view, Object component, Object bounds) {

        // The context is checked before the shared call context is touched, so a null context
        // leaves that context unchanged.
        SharedChecks.checkNotNullParam(context, 0);
        BindingCallContext bindingContext = this.callContext;
        bindingContext.context = context;
        try {
            // Only view and bounds reach the delegate; component is ignored. The finally block
            // clears the context on both success and exception.
            return this.delegate.bindContent(bindingContext, view, bounds);
        } finally {
            bindingContext.context = null;
        }
    }

    @Override
    public String getKey() {
        StringBuilder builder = SharedHelpers.newBuilder().append(decodeChars(0, 7, 6562));
        String key = SharedHelpers.buildString((String) this.nameSupplier.invoke(), builder);
        return key;
    }

    @Override
    public BinderDescriptor describe() {
        return this.descriptor;
    }

    @Override
    public boolean isSameContent(Object oldItem, Object newItem, Object oldState, Object newState) {
        return this.delegate.isSameContent(oldItem, newItem, oldState, newState);
    }

    @Override
    public void unbind(Context context, Object drawableView, Object component, Object layoutData, Object arguments) {

        // The last argument must be a CleanupAction or null; any other type throws
        // ClassCastException before the context is set.
        CleanupAction cleanupAction = (CleanupAction) arguments;

        SharedChecks.checkNotNullParam(context, 0);
        BindingCallContext bindingContext = this.callContext;
        bindingContext.context = context;

        try {
            // With no CleanupAction, unbind only sets the context and clears it again.
            if (cleanupAction != null) {
                cleanupAction.callback.invoke();
            }
            bindingContext.context = null;

        } catch (Throwable error) {
            bindingContext.context = null;
            throw error;
        }
    }

}
