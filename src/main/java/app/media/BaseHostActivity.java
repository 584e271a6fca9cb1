/*
 * An abstract base activity that hosts a flow configured by a parcelable launch object taken from
 * its intent. onCreate reads that object, optionally takes resources and a host config from its
 * status info, reads optional mode and status extras, restores the pending flag from saved state,
 * applies a theme, and only then calls super. onResume logs one transition through the session
 * logger whenever the flag is clear and then sets it. onSaveInstanceState writes the flag, and a
 * cancelled activity result clears it. The launch params and controller getters throw if they are
 * read before onCreate sets those fields.
 */
package app.media;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;
import kotlin.Lazy;

public abstract class BaseHostActivity extends BaseActivity implements BindingsProvider, ScopeProvider {
    // Encoded strings
    private static short[] encodedStrings = {
            -7619, -7632, -7657, -7627, -7644, -7648, -7647, -7642, -7631, -7657, -7621, -7622, -7630, -7619, -7629,
            -9551, -9579, -9544, -9569, -9539, -9556, -9560, -9559, -9554, -9543, -9584, -9549, -9541, -9541, -9543, -9554,
            29655, 29658, 29665, 29661, 29663, 29646, 29642, 29643, 29644, 29659, 29665, 29661, 29649, 29648, 29656, 29655, 29657,
            31533, 31514, 31502, 31498, 31510, 31501, 31514, 31515, 31583, 31497, 31518, 31507, 31498, 31514, 31583, 31496, 31518, 31500, 31583, 31505, 31498, 31507, 31507, 31569,
            30704, 30695, 30705, 30701, 30711, 30704, 30689, 30695, 30705,
            21836, 21850, 21833, 21855, 21833, 21834, 21828, 21837, 21880, 21850, 21831, 21854, 21825, 21836, 21837, 21850,
            30642, 30640, 30631, 30641, 30631, 30646, 30621, 30630, 30637, 30625, 30647, 30639, 30631, 30636, 30646, 30621, 30646, 30651, 30642, 30631,
            30461, 30463, 30440, 30459, 30436, 30434, 30456, 30462, 30418, 30462, 30457, 30440, 30461,
            26230, 26225, 26208, 26229, 26202, 26214, 26221, 26212, 26219, 26210, 26208, 26202, 26217, 26218, 26210, 26210, 26208, 26209,
            15914, 15917, 15932, 15913, 15878, 15930, 15921, 15928, 15927, 15934, 15932, 15878, 15925, 15926, 15934, 15934, 15932, 15933
    };

    /**
     * This is set once in onCreate, and getLaunchParams throws while it is still null.
     */
    public CaptureState launchParams;
    /**
     * This is replaced only when the intent carries the mode extra.
     */
    public Dispatcher mode = Dispatcher.DEFAULT;
    public SessionLogger controller;
    public HostConfig host;
    public ParcelHeaderInfo bridge;
    public Resources resources;
    /**
     * When this is non-null at onResume, it is the source state of the logged transition instead
     * of currentState, and it is then cleared.
     */
    public CaptureStatus pendingState;
    /**
     * This is replaced by the status extra when that extra is present; a value of another type
     * falls back to DEFAULT.
     */
    public CaptureStatus currentState = CaptureStatus.DEFAULT;
    public final Lazy lazyScope = LazyFactory.of(new ActivityLambda(this, 5));
    /**
     * When true, onResume logs nothing. The flag survives recreation through the saved bundle.
     */
    public boolean resultPending;

    // XOR-decodes encodedStrings[start, end) with the given key
    private static String decodeString(int start, int end, int key) {
        // The output length is end minus start, so (0, 15) yields 15 chars. Each char is its short
        // XORed with the key and cut to 16 bits.
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char)(encodedStrings[start + i] ^ key);
        }
        return new String(result);
    }

    public final CaptureState getLaunchParams() {
        CaptureState params = launchParams;
        if (params != null) {
            return params;
        } else {
            // The following throw null keeps this branch of a non-void method from reaching its
            // end.
            SharedChecks.throwUninitialized(decodeString(0, 15, -7596));
            throw null;
        }
    }

    public final SessionLogger getController() {
        SessionLogger logger = controller;
        if (logger != null) {
            return logger;
        } else {
            SharedChecks.throwUninitialized(decodeString(15, 31, -9508));
            throw null;
        }
    }

    public HostConfig getHost() {
        return host;
    }

    @Override
    public Map getBindings() {
        // This is empty until onCreate sets bridge from the launch params, and it stays empty if
        // they carry no header info.
        return bridge != null ? ResourceKeys.combinedMap : MapBuilders.emptyMap();
    }

    @Override
    public ActivityScope getScope() {
        // The scope is built on the first call and the same instance is returned after that.
        return (ActivityScope)lazyScope.getValue();
    }

    @Override
    public Resources getResources() {
        // This may be called before onCreate runs, while no override is set; it then falls back to
        // the platform resources.
        Resources res = resources;
        if (res == null) {
            res = super.getResources();
            SharedChecks.checkNotNull(res);
        }
        return res;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result re-arms onResume so it logs another transition. Other result codes
        // leave the flag as it is.
        if (resultCode == RESULT_CANCELED) {
            resultPending = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is sent and the activity finishes without calling super.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing launch object throws. The same message is reused below when the mode extra is
        // null.
        Parcelable parcelableExtra = getIntent().getParcelableExtra(decodeString(31, 48, 29630));
        String message = decodeString(48, 72, 31615);
        CaptureState params;
        if (parcelableExtra == null) {
            throw SharedHelpers.newException(message);
        } else {
            params = (CaptureState)parcelableExtra;
        }

        SharedChecks.checkNotNullParameter(params, 0);
        launchParams = params;
        // This must follow the assignment above, because getLaunchParams throws while launchParams
        // is null.
        bridge = getLaunchParams().headerInfo;

        // Take resources and host from the launch params, if set
        ParcelStatusInfo paramsInfo = getLaunchParams().statusInfo;
        // With status info present, attach runs first, and both resources and host must then be
        // non-null or onCreate throws. Without it, both fields keep their earlier values.
        if (paramsInfo != null) {
            paramsInfo.attach(this);

            Resources overrideResources = paramsInfo.resources;
            if (overrideResources == null) {
                String errorText = decodeString(72, 81, 30594);
                SharedChecks.throwUninitialized(errorText);
                throw null;
            } else {
                resources = overrideResources;

                HostConfig overrideHost = paramsInfo.hostConfig;
                if (overrideHost == null) {
                    String errorText = decodeString(81, 97, 21800);
                    SharedChecks.throwUninitialized(errorText);
                    throw null;
                } else {
                    host = overrideHost;
                }
            }
        }

        getLaunchParams();
        // Each onCreate, including a recreation, gets a fresh logger.
        controller = new SessionLogger();
        CaptureStatus modalState = currentState == CaptureStatus.ALTERNATE
                ? CaptureStatus.ALTERNATE_EXIT
                : CaptureStatus.STANDARD_EXIT;

        getController();
        SharedChecks.checkNotNullParameter(modalState.text, 0);
        getLaunchParams();

        String modeExtraKey = decodeString(97, 117, 30658);
        // An extra that is present but holds null throws rather than keeping the default.
        if (getIntent().hasExtra(modeExtraKey)) {
            Dispatcher modeExtra = (Dispatcher)getIntent().getSerializableExtra(modeExtraKey);
            if (modeExtra == null) {
                throw SharedHelpers.newException(message);
            } else {
                mode = modeExtra;
            }
        }

        String statusExtraKey = decodeString(117, 130, 30349);
        if (getIntent().hasExtra(statusExtraKey)) {
            Serializable statusExtra = getIntent().getSerializableExtra(statusExtraKey);
            if (!(statusExtra instanceof CaptureStatus) || (statusExtra = (CaptureStatus)statusExtra) == null) {
                statusExtra = CaptureStatus.DEFAULT;
            }
            currentState = (CaptureStatus)statusExtra;
        }

        String savedFlagKey = decodeString(130, 148, 26117);
        // On first creation the bundle is null, so the flag starts false and the first onResume
        // logs.
        boolean savedFlag = savedInstanceState != null && savedInstanceState.getBoolean(savedFlagKey);
        resultPending = savedFlag;

        int themeResId = getLaunchParams().themeResId;
        // A zero id means no theme. setTheme runs before super.onCreate so it applies to views
        // created there.
        if (themeResId != 0) {
            setTheme(themeResId);
            getLaunchParams();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, with pendingState null and currentState ALTERNATE, it logs ALTERNATE to
        // ALTERNATE_EXIT; any other current state goes to STANDARD_EXIT. Setting the flag first
        // keeps later resumes from logging again.
        if (!resultPending) {
            resultPending = true;
            CaptureStatus pendingState = this.pendingState;
            SessionLogger controller = getController();

            if (pendingState == null) {
                CaptureStatus currentState = this.currentState;
                CaptureStatus destinationState = currentState == CaptureStatus.ALTERNATE
                        ? CaptureStatus.ALTERNATE_EXIT
                        : CaptureStatus.STANDARD_EXIT;
                controller.logTransition(currentState, destinationState);
            } else {
                CaptureStatus nonNullPending = this.pendingState;
                SharedChecks.checkNotNullValue(nonNullPending);
                CaptureStatus currentState = this.currentState;
                CaptureStatus destinationState = currentState == CaptureStatus.ALTERNATE
                        ? CaptureStatus.ALTERNATE_EXIT
                        : CaptureStatus.STANDARD_EXIT;
                // The destination still comes from currentState even when the source is the
                // pending state.
                controller.logTransition(nonNullPending, destinationState);
                this.pendingState = null;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        SharedChecks.checkNotNullParameter(outState, 0);
        super.onSaveInstanceState(outState);
        // This is read back under its own key in onCreate, so after recreation a transition that
        // was already logged is not logged again.
        outState.putBoolean(decodeString(148, 166, 15961), resultPending);
    }
}
