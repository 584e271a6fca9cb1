/*
 * Connects a SidecarCallback to a window-component backend for an activity, and disconnects it in
 * release. bind uses the shared component from SidecarComponentHolder when there is one. Otherwise
 * it builds a FallbackComponent once per process, under a lock. That component's backend is a
 * SidecarBackend only when the sidecar API version parses, is at least ApiVersion.MINIMUM, and the
 * backend reports itself available. bind and release both synchronize on this instance, so changes
 * to the binding field never interleave.
 */
package app.media;

import android.app.Activity;
import android.text.TextUtils;

import androidx.window.sidecar.SidecarProvider;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SidecarInitializer {
    private static short[] ENCODED = {-4109, -4217, -4161, -4112, -4110, -4109, -4124, -4127, -4217, -4107, -4109, -4217, -4161, -4112, -4110, -4110, -4109, -4124, -4127, -4217, -4107, -4109, -4217, -4161, -4112, -4110, -4110, -4109, -4124, -4127, -4106, -4109, -4107, -4112, -4110, -4110, -4124};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ ENCODED[start + index]);
        }
        return new String(chars);
    }

    /**
     * Null while no activity is bound.
     */
    public SidecarBinding binding;
    public final SidecarCallback callback;
    public List pending;

    /**
     * Removes the callback from the current binding, then clears it. Calling this again with no
     * binding only sets the field to null.
     */
    public final void release() {
        synchronized (this) {
            SidecarBinding current = this.binding;
            if (current != null) {
                SidecarCallback sidecarCallback = this.callback;
                SharedChecks.checkParameter(sidecarCallback, 0);
                current.callbacks.removeListener(sidecarCallback);
            }
            this.binding = null;
        }
    }

    /**
     * Does nothing when MediaCodecFactory.isUnsupported returns true or when the activity is null,
     * and in that case leaves any existing binding as it is.
     */
    public final void bind(Activity activity) {
        synchronized (this) {
            if (!MediaCodecFactory.isUnsupported() && activity != null) {
                SidecarComponentHolder holder = SidecarComponents.HOLDER;
                SidecarComponent component = (SidecarComponent) SidecarComponentHolder.component.getValue();
                if (component == null) {
                    // Double-checked creation: the outer check avoids taking the lock once the
                    // instance exists, and the inner check makes sure only one thread builds it.
                    if (FallbackComponent.instance == null) {
                        ReentrantLock reentrantLock = FallbackComponent.LOCK;
                        reentrantLock.lock();
                        try {
                            if (FallbackComponent.instance == null) {
                                SidecarBackend backend = null;
                                // Any break out of this labeled block leaves backend null, so the
                                // fallback component is built without a sidecar backend.
                                detect:
                                try {
                                    ApiVersion version;
                                    try {
                                        String apiVersion = SidecarProvider.getApiVersion();
                                        if (TextUtils.isEmpty(apiVersion) || apiVersion == null
                                                || TextChecks.isBlank(apiVersion)) {
                                            break detect;
                                        }
                                        // Groups 1 to 3 are parsed as the major, minor and patch
                                        // numbers, and the optional group 4 becomes the suffix,
                                        // which defaults to an empty string. A number that does
                                        // not parse throws, and the outer catch handles it.
                                        Matcher matcher = Pattern.compile(decode(0, 37, -4133)).matcher(apiVersion);
                                        if (!matcher.matches()) {
                                            break detect;
                                        }
                                        String str = matcher.group(1);
                                        if (str == null) {
                                            break detect;
                                        }
                                        int major = Integer.parseInt(str);
                                        str = matcher.group(2);
                                        if (str == null) {
                                            break detect;
                                        }
                                        int minor = Integer.parseInt(str);
                                        str = matcher.group(3);
                                        if (str == null) {
                                            break detect;
                                        }
                                        int patch = Integer.parseInt(str);
                                        String suffix;
                                        if (matcher.group(4) != null) {
                                            suffix = matcher.group(4);
                                        } else {
                                            suffix = "";
                                        }
                                        SharedChecks.checkValue(suffix);
                                        // The arguments are passed in the order major, minor,
                                        // suffix, patch.
                                        version = new ApiVersion(major, minor, suffix, patch);
                                    } catch (NoClassDefFoundError | UnsupportedOperationException e) {
                                        break detect;
                                    }
                                    ApiVersion minimum = ApiVersion.MINIMUM;
                                    SharedChecks.checkParameter(minimum, 0);
                                    // A version equal to the minimum counts as supported.
                                    if (((BigInteger) StringBuilders.resolve(version.value))
                                            .compareTo((BigInteger) StringBuilders.resolve(minimum.value)) >= 0) {
                                        SidecarBackend candidate = new SidecarBackend(activity);
                                        if (candidate.isAvailable()) {
                                            backend = candidate;
                                        }
                                    }
                                } catch (Throwable e) {
                                    // Any failure leaves the backend unset.
                                }
                                // The instance is stored even when backend is null, so detection
                                // runs at most once.
                                FallbackComponent.instance = new FallbackComponent(backend);
                            }
                        } finally {
                            reentrantLock.unlock();
                        }
                    }
                    component = FallbackComponent.instance;
                    SharedChecks.checkNotNull(component);
                }
                // The binding wraps whichever component was chosen, either the shared one or the
                // fallback, and is stored before the callback is added to it.
                ComponentAdapter adapter = new ComponentAdapter(DefaultDispatcher.INSTANCE, component);
                SidecarBinding newBinding = new SidecarBinding(adapter);
                this.binding = newBinding;
                DirectExecutor executor = new DirectExecutor(0);
                SidecarCallback sidecarCallback = this.callback;
                SharedChecks.checkParameter(sidecarCallback, 2);
                // The callback is registered against the adapter's view for this activity,
                // together with a new DirectExecutor.
                newBinding.callbacks.addListener(sidecarCallback, executor, newBinding.adapter.forActivity(activity));
            }
        }
    }

    public SidecarInitializer() {
        List list = SharedHelpers.newList();
        this.pending = list;
        this.callback = new SidecarCallback(this);
    }
}
