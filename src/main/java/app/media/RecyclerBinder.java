/*
 * Binds and unbinds list items, a binding, and an adapter initializer on the RecyclerView held by
 * an AdapterHost. Both bindView and unbindView first resolve the view with asAdapterView, so a
 * view of the wrong type throws before any host state changes. bindView attaches everything and
 * records the host and initializer in the BindingState. unbindView detaches the same things and
 * clears those references and the refresh listener. The host is also cast to SwipeRefreshLayout,
 * so it must extend that class.
 */
package app.media;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;
import kotlin.jvm.functions.Function0;

public abstract class RecyclerBinder {
    /**
     * Read only by decodeString. It holds the message thrown when the host's view is not an
     * AdaptedRecyclerView.
     */
    private static short[] encodedChars = new short[]{-3768, -3713, -3719, -3741, -3719, -3722, -3713, -3736, -3764, -3725, -3713, -3731, -3782, -3724, -3723, -3730, -3782, -3716, -3723, -3729, -3724, -3714, -3786, -3782, -3725, -3730, -3782, -3735, -3726, -3723, -3729, -3722, -3714, -3782, -3724, -3723, -3730, -3782, -3720, -3713, -3782, -3736, -3713, -3721, -3723, -3732, -3713, -3714, -3782, -3716, -3736, -3723, -3721, -3782, -3767, -3731, -3725, -3734, -3713, -3768, -3713, -3716, -3736, -3713, -3735, -3726, -3754, -3717, -3741, -3723, -3729, -3730};

    // Decodes the XOR-encoded characters in [p1, p2) with key p3.
    private static String decodeString(int p1, int p2, int p3) {
        char[] dst = new char[p2 - p1];
        int i = 0;
        while (i < (p2 - p1)) {
            dst[i] = (char)(encodedChars[p1 + i] ^ p3);
            i++;
        }
        return new String(dst);
    }

    /**
     * Throws IllegalArgumentException when host.recyclerView is null or is any other RecyclerView
     * subclass.
     */
    public static final AdaptedRecyclerView asAdapterView(AdapterHost host) {
        AdaptedRecyclerView adapterView;
        RecyclerView _adapterView;
        _adapterView = host.recyclerView;
        if (_adapterView instanceof AdaptedRecyclerView) {
            adapterView = (AdaptedRecyclerView)_adapterView;
        } else {
            adapterView = null;
        }
        if (adapterView != null) {
            return adapterView;
        }
        throw SharedHelpers.newIllegalArgument(decodeString(0, 72, -3814));
    }

    /**
     * The argument must be an AdapterHost, or the cast throws ClassCastException. A null argument
     * fails the null check at index 1.
     */
    public static AdaptedRecyclerView castAdapterView(Object adapterView) {
        AdapterHost _adapterView = (AdapterHost)adapterView;
        SharedChecks.checkNotNullAt(_adapterView, 1);
        return asAdapterView(_adapterView);
    }

    public static final void bindView(ItemBinding binding, AdapterInitializer initializer, BindingState bindingState, AdapterHost host, List items, Function0 refreshCallback) {
        AdaptedRecyclerView _host = asAdapterView(host);
        host.pendingItem = null;
        host.setContentDescription(null);
        host.setEnabled(false);
        // The SwipeRefreshLayout cast happens only when a callback is given. Without one, the
        // existing listener field is left as it was.
        if (refreshCallback != null) {
            ((SwipeRefreshLayout) host).A0E = new ActionWrapper(refreshCallback, 0);
        }
        if (items != null) {
            int size = items.size();
            int i = 0;
            // Items are added in list order. Passing the same list to unbindView removes exactly
            // these items.
            while (i < size) {
                ItemSpec item = (ItemSpec)items.get(i);
                _host.addItem(item);
                i++;
            }
        }
        if (binding != null) {
            _host.attachBinding(binding);
        }
        // The initializer runs only while the view has no adapter, so binding again never replaces
        // an adapter that is already set.
        if (_host.adapter == null && initializer != null) {
            initializer.attach(_host);
        }
        if (bindingState != null) {
            bindingState.initializer = initializer;
            bindingState.host = host;
        }
        // The flag is cleared after the layout request, so a later bind does not request another
        // layout unless needsLayout is set again.
        if (host.needsLayout) {
            _host.requestLayout();
            host.needsLayout = false;
        }
    }

    public static final void unbindView(ItemBinding binding, BindingState bindingState, AdapterHost host, List items) {
        AdaptedRecyclerView _host = asAdapterView(host);
        host.pendingItem = null;
        if (bindingState != null) {
            bindingState.host = null;
            bindingState.initializer = null;
        }
        if (items != null) {
            int size = items.size();
            int i = 0;
            while (i < size) {
                ItemSpec item = (ItemSpec)items.get(i);
                _host.removeItem(item);
                i++;
            }
        }
        if (binding != null) {
            _host.detachBinding(binding);
        }
        // The view's own bindingState reference is cleared even when no BindingState argument was
        // passed. The cast on the next line runs on every call, so the host must extend
        // SwipeRefreshLayout here.
        _host.bindingState = null;
        ((SwipeRefreshLayout) host).A0E = null;
    }
}
