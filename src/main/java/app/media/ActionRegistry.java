/*
 * Holds one action's validated settings and provides two static helpers: one that records a cached
 * invocation on a render context, and one that wires input listeners into a popup. The constructor
 * checks its arguments before storing the eleven fields. register reuses or creates the context's
 * RegistryState, keys a CachedInvocation by component key plus a number derived from the
 * registered list, runs it against any value already cached for that key, and stores the state
 * back. applyTo builds the listeners, then either shows a popup or falls back to
 * DailyLimits.clearAction.
 */
package app.media;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class ActionRegistry extends BaseLayout {
    public final Owner owner;
    public final boolean visible;
    public final Function0 label;
    public final boolean enabled;
    public final Integer kind;
    public final ParcelableRefC mode;
    public final int priority;
    public final ErrorCallback2 listener;
    public final Transform style;
    public final Function0 hint;
    public final GroupSpec group;

    private static short[] xorKeys = {-7007, -7018, -7040, -7012, -7009, -7035, -7018, -6992, -7012, -7011, -7033, -7018, -7029, -7033, -6957, -7011, -7012, -7033, -6957, -7019, -7012, -7034, -7011, -7017, -6957, -7014, -7011, -6957, -7040, -7024, -7012, -7037, -7018, -6947, -6957, -6985, -7014, -7017, -6957, -7030, -7012, -7034, -6957, -7019, -7012, -7039, -7020, -7018, -7033, -6957, -7033, -7012, -6957, -7024, -7022, -7009, -7009, -6957, -6992, -7012, -7010, -7037, -7012, -7011, -7018, -7011, -7033, -7008, -7024, -7012, -7037, -7018, -6947, -7036, -7014, -7033, -7013, -7007, -7018, -7040, -7012, -7009, -7035, -7018, -6992, -7012, -7011, -7033, -7018, -7029, -7033, -6964, -162, -131, -131, -132, -134, -135, -133, -141, -165, -137, -138, -148, -131, -160, -148, -147, -135, -140, -171, -131, -138, -147, -176, -131, -140, -152, -131, -150, -2454, -2488, -2489, -2546, -2467, -2551, -2481, -2496, -2489, -2483, -2551, -2488, -2489, -2486, -2495, -2490, -2469, -2551, -2495, -2488, -2489, -2483, -2491, -2484, -2551, -2465, -2496, -2484, -2466};
    /**
     * Builds a string from xorKeys[i] up to but not including xorKeys[i2], XOR-ing each entry with
     * i3 and narrowing it to a char; i2 must not be below i, and i2 equal to i gives an empty
     * string.
     */
    private static String decode(int i, int i2, int i3) {
        char[] s2d = new char[i2 - i];
        for (int idx = 0; idx < i2 - i; idx++) {
            s2d[idx] = (char)(xorKeys[i + idx] ^ i3);
        }
        return new String(s2d);
    }

    /**
     * The three checks run before any field is assigned, so a failing check throws before anything
     * is stored.
     */
    public ActionRegistry(Transform style, GroupSpec group, Owner owner, ParcelableRefC mode, Integer kind, Function0 label, Function0 hint, ErrorCallback2 listener, int priority, boolean visible, boolean enabled) { super(0);
        SharedChecks.checkPair(owner, label);
        Bytes.checkAll(kind, mode);
        SharedChecks.checkNotNull(group, 12);
        this.owner = owner;
        this.visible = visible;
        this.label = label;
        this.enabled = enabled;
        this.kind = kind;
        this.mode = mode;
        this.priority = priority;
        this.listener = listener;
        this.style = style;
        this.hint = hint;
        this.group = group; }

    /**
     * Lookups depend on order: the descriptor uses the registered list as it stands before this
     * invocation is appended, so each call on the same context gets a distinct descriptor only if
     * calls happen in a stable sequence.
     */
    public static final void register(RenderContext context, ErrorCallback2 listener, Object[] r) {
        RegistryState registryState;
        RegistryState registryState2 = context.state;
        if (registryState2 != null) {
            registryState = registryState2;
        } else {
            registryState = new RegistryState(0);
        }
        String key = context.component.key();
        String key2 = key;
        // The descriptor is computed before hooks.add below; moving it after the add would shift
        // every descriptor by one and miss previously cached values.
        NamedIntPair descriptor = new NamedIntPair(key2, JsonWriterBase.sizeOf(registryState.registered));
        CachedInvocation invocation = new CachedInvocation(descriptor, listener, r);
        ComponentTree1 app = context.scope;
        // A context without a scope cannot resolve cached values, so registration fails with an
        // IllegalStateException instead of continuing.
        if (app == null) {
            throw SharedHelpers.newIllegalState(decode(0, 92, -6925));
        }
        ComponentTree1 component = app;
        NamedIntPair descriptor2 = invocation.descriptor;
        // May be null when nothing is cached under this descriptor; invoke receives it either way.
        CachedValue existingToken = (CachedValue) component.tree.registry.values.get(descriptor2);
        List<CachedInvocation> hooks = registryState.registered;
        // Both lists inside RegistryState are created lazily on first use.
        if (hooks == null) {
            hooks = SharedHelpers.newArrayList();
            registryState.registered = hooks;
        }
        hooks.add(invocation);
        Interpolators cancellationToken = invocation.invoke(existingToken);
        // Only a non-null result from invoke is kept in the pending list.
        if (cancellationToken != null) {
            List<Interpolators> cancellationTokens = registryState.pending;
            if (cancellationTokens == null) {
                cancellationTokens = SharedHelpers.newArrayList();
                registryState.pending = cancellationTokens;
            }
            cancellationTokens.add(cancellationToken);
        }
        // Written back unconditionally because the state may have been freshly created above and
        // would otherwise be lost.
        context.state = registryState;
    }

    /**
     * Of the ActionRegistry argument only mode.value is read here, to resolve the Inner passed to
     * the key handler.
     */
    public static void applyTo(final ViewContext c, final Host view, ActionRegistry description, final Wrapped fragment, NamedRef receiver, Function0 label2, ErrorCallback2 hint2, int enabled2, int priority2, int key, boolean kind2, boolean mode2, boolean listener2) {
        Inner inner = ModeResolver.resolve(fragment, description.mode.value);

        // The tap, long-press and media-permission listeners exist only when their flag is set;
        // otherwise a null is handed to Callbacks.
        ClickHandler tapListener = kind2
                ? new ClickHandler(fragment, hint2)
                : null;

        LongClickHandler longPressListener = mode2
                ? new LongClickHandler(fragment, hint2)
                : null;

        MediaPermissionTask longPres = listener2
                ? new MediaPermissionTask(view, fragment, hint2)
                : null;

        // Focus and key listeners are built on every call, regardless of the flags.
        final FocusHandler focusListener = new FocusHandler(fragment, hint2);

        final KeyHandler keyListener2 = new KeyHandler(inner, hint2);

        SharedChecks.checkNotNull(c, 0);
        // The popup is only shown when the receiver's source is available.
        Availability availability = receiver.source.value;
        if (availability != null && availability.available() != null) {
            LithoPopup.showPopup(
                    c.host(),
                    receiver,
                    label2,
                    new Callbacks(longPres, tapListener, longPressListener, focusListener, keyListener2),
                    priority2,
                    key,
                    enabled2);
            return;
        }
        // Reached only when the receiver's availability or its available() result is null; no
        // popup is shown then.
        DailyLimits.clearAction(decode(92, 120, -232), decode(120, 149, -2519));
    }
}
