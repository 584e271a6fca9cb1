/*
 * Schedules a delayed overlay task and dims screen brightness for the activity behind a context.
 * `startBrightnessTimer` builds a parameter map that holds the resolved config URI when there is
 * one, pauses `pauser` if it is set, and runs an `OverlayTimerTask` on a one-shot `Timer` after 0
 * or 800 ms. `pauseAndDim` also pauses `pauser`, then unwraps the context to an `Activity` with
 * `findActivity` and launches a brightness-decrease job on a scope built from the main dispatcher
 * holder. The short table feeds `decode`, which yields the map key and the timer name.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.FrameLayout;

import com.facebook.avatar.autogen.view.AESelfieViewProvider$decreaseBrightness$1;

import java.net.URI;
import java.util.AbstractMap;
import java.util.Timer;
import java.util.TimerTask;

public final class BrightnessOverlayController {
    /**
     * Each `decode` call XORs one slice of this table with a key; slices 0–12 and 12–26 are used.
     */
    private static short[] encoded = {-9556, -9542, -9549, -9543, -9546, -9542, -9600, -9553, -9545, -9552, -9557,
            -9552, -6532, -6531, -6592, -6554, -6544, -6544, -6538, -6560, -6560, -6585, -6534, -6530, -6538, -6559};
    public final Context context;
    public final OverlayDispatcher dispatcher;
    public boolean dimmed;
    public OverlayPlayer player;
    public BrightnessTask brightnessTask;
    public final OverlayScope scope;
    public CameraApi pauser;
    public final OverlayConfig source;
    public FrameLayout overlayView;

    public BrightnessOverlayController(Context context, OverlayConfig config, OverlayScope scope,
            OverlayDispatcher dispatcher) {
        // Only scope and dispatcher are checked; context and config are stored as given.
        Bytes.checkBothNotNull(scope, dispatcher);
        this.context = context;
        this.source = config;
        this.scope = scope;
        this.dispatcher = dispatcher;
    }

    public void startBrightnessTimer() {
        try {
            AbstractMap params = CollectionFactory.newHashMap();
            OverlayConfig config = source;
            String path = config.uriString;
            // With no URI string the map stays empty, but the timer is still scheduled.
            if (path != null) {
                URI uri = JsonFactory.fromString(path).toURI();
                if (uri != null) {
                    UriResolver resolver = UriResolver.INSTANCE;
                    // The shared `UriResolver` may map the URI; a null result falls back to the
                    // parsed URI itself.
                    String resolved = UriResolver.resolve(new UriKey(uri), resolver);
                    String value = SharedChecks.uriToString(resolved == null ? uri : new URI(resolved));
                    params.put(decode(0, 12, -9505), value);
                }
            }
            Pausable pausable = pauser;
            if (pausable != null) {
                pausable.pause();
            }
            // Example: when `isTrue` reports `config.immediate` as true the delay is 0, otherwise
            // 800 ms.
            long delay = JsonWriterBase.isTrue(config.immediate) ? 0L : 800L;
            // Every call starts a new non-daemon Timer thread, which is cancelled once the task
            // has run.
            final Timer timer = new Timer(decode(12, 26, -6637), false);
            final TimerTask overlayTask = new OverlayTimerTask(this, params);
            // The wrapper cancels the timer in `finally`, so its thread ends even if the task
            // throws.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        overlayTask.run();
                    } finally {
                        timer.cancel();
                    }
                }
            }, delay);
        } catch (Throwable th) {
            // Any failure, including checked ones from building the `URI`, leaves unwrapped.
            throw sneakyThrow(th);
        }
    }

    public final void pauseAndDim() {
        Pausable pausable = pauser;
        if (pausable != null) {
            pausable.pause();
        }
        // Null when no `Activity` is found in the wrapper chain; it is passed to the job as is.
        Activity findActivity = findActivity(context, this);
        TaskDispatcher defaultDispatcher = DispatcherProvider.DEFAULT;
        TaskScope taskScope = TaskScopes.create(MainDispatcherHolder.INSTANCE);
        StringBuilders.launch(new AESelfieViewProvider$decreaseBrightness$1(findActivity, null), taskScope);
    }

    private static String decode(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Recurses through `ContextWrapper` base contexts until an `Activity` turns up, and returns
     * null for any other kind of context. The controller argument is only passed down the
     * recursion.
     */
    public static final Activity findActivity(Context context, BrightnessOverlayController controller) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            SharedChecks.requireNonNull(baseContext);
            return findActivity(baseContext, controller);
        }
        return null;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the `RuntimeException` return type only lets callers write
        // `throw sneakyThrow(th)`.
        throw (T) thrown;
    }
}
