/*
 * Hosts a crop flow whose setup arrives as a LaunchConfig parcelable extra on the launching
 * intent. onCreate applies the config's theme, builds the navigator, stores the presenter and any
 * resource override, then creates a ResultHandler seeded from the intent and saved bundle. That
 * handler is the state shared by the lifecycle callbacks: onResume logs the flow while its started
 * flag is false, a canceled activity result clears the flag, and onSaveInstanceState writes the
 * handler into the bundle. Accessors that need onCreate's results throw through SharedChecks when
 * called before those fields are set.
 */
package app.media;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Map;

public abstract class BaseCropActivity extends BaseActivity implements CropFlowHost, NavigationHost, InstrumentationHost {
    public ResultHandler resultHandler;
    /**
     * Replaces the platform Resources in getResources once a ResourceOverride supplies them; null
     * until then, and null for good when the launch config carries no override.
     */
    public Resources overrideResources;
    public CropSettings settings;
    public CropPresenter presenter;
    public ScreenNavigator navigator;
    public LaunchConfig launchConfig;

    private static short[] encodedChars = {-8045, -8059, -8052, -8058, -8055, -8059, -8029, -8063, -8048, -8044, -8043, -8046, -8059, -8029, -8049, -8050, -8058, -8055, -8057, -10064, -10057, -10063, -10070, -10067, -10076, -10100, -10059, -10074, -10063, -10063, -10070, -10073, -10074, -9952, -9950, -9939, -9952, -9946, -9937, -9956, -9935, -9946, -9950, -9936, -9940, -9939, -11630, -11624, -11630, -11627, -11644, -11636, -11586, -11645, -11648, -11646, -11638, -11586, -11645, -11628, -11627, -11627, -11634, -11633, 32043, 32061, 32052, 32062, 32049, 32061, 32007, 32059, 32057, 32040, 32044, 32045, 32042, 32061, 32007, 32059, 32055, 32054, 32062, 32049, 32063, 32450, 32469, 32451, 32479, 32453, 32450, 32467, 32469, 32451, 27744, 27766, 27749, 27763, 27749, 27750, 27752, 27745, 27732, 27766, 27755, 27762, 27757, 27744, 27745, 27766, -30733, -30735, -30746, -30731, -30742, -30740, -30730, -30736, -32481, -32492, -32503, -32507};

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[index + start] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultHandler handler = this.resultHandler;
        SharedChecks.checkNotNull(handler);
        // Clearing started on RESULT_CANCELED lets the next onResume log the flow again.
        if (resultCode == RESULT_CANCELED) {
            handler.started = false;
        }
    }

    public CropSettings getSettings() {
        return this.settings;
    }

    @Override
    public ScreenNavigator getNavigator() {
        ScreenNavigator current = this.navigator;
        if (current != null) {
            return current;
        }
        // Throws through SharedChecks with a decoded message when onCreate has not yet built the
        // navigator; the throw null below only ends the method for Java's reachability rules, and
        // if reached at run time it would raise NullPointerException.
        SharedChecks.throwUninitialized(decodeChars(19, 33, -10045));
        throw null;
    }

    @Override
    public Resources getResources() {
        Resources resources = this.overrideResources;
        if (resources != null) {
            return resources;
        }
        // Used before onCreate stores an override, or when there is none; the platform resources
        // pass a value check before being returned.
        Resources baseResources = super.getResources();
        SharedChecks.checkValue(baseResources);
        return baseResources;
    }

    @Override
    public Map getInstrumentContext() {
        // An empty map until onCreate has stored the presenter, and the LocalizedStrings.SECOND
        // value from then on.
        return this.presenter == null ? EntryFactory.emptyMap() : LocalizedStrings.SECOND;
    }

    public final LaunchConfig requireLaunchConfig() {
        LaunchConfig config = this.launchConfig;
        if (config != null) {
            return config;
        }
        // Same pattern as getNavigator. Callers before onCreate, or after onCreate took the
        // early-finish branch for a missing extra, get the SharedChecks exception.
        SharedChecks.throwUninitialized(decodeChars(0, 19, -7968));
        throw null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedChecks.checkNotNull(this.resultHandler);
        // Logs a two-part message from decoded strings, then reports RESULT_CANCELED and finishes.
        // The null check needs the handler that onCreate creates at the end of a full setup.
        Object[] parts = RuntimeHelpers.newArrayOfTwo();
        parts[0] = decodeChars(33, 46, -9917);
        parts[1] = decodeChars(46, 64, -11551);
        FlowLogger.log(parts);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The extra key is decoded from encodedChars; when the intent lacks that key,
        // getParcelableExtra yields null and the early-finish branch runs.
        LaunchConfig extra = (LaunchConfig) getIntent().getParcelableExtra(decodeChars(64, 85, 32088));
        // Without a launch config the activity finishes and returns after super.onCreate, before
        // any setup.
        if (extra == null) {
            super.onCreate(bundle);
            finish();
            return;
        }
        this.launchConfig = extra;
        // Returns the value just assigned, so the check inside cannot fail here.
        LaunchConfig config = requireLaunchConfig();
        int theme = config.themeResId;
        // A themeResId of 0 keeps the current theme; any other id is applied before
        // super.onCreate, since Android expects setTheme to run before the activity's views are
        // created.
        if (theme != 0) {
            setTheme(theme);
        }
        NavigatorFactory factory = config.navigatorFactory;
        SharedChecks.checkNotNull(factory);
        // Built before super.onCreate, so getNavigator already has a value if anything asks for it
        // during that call.
        this.navigator = factory.createNavigator();
        super.onCreate(bundle);
        Intent intent = getIntent();
        LaunchConfig currentConfig = requireLaunchConfig();
        // The presenter is required: a null one fails the SharedChecks null check and setup stops.
        CropPresenter cropPresenter = currentConfig.presenter;
        SharedChecks.checkNotNull(cropPresenter);
        this.presenter = cropPresenter;
        ResourceOverride override = currentConfig.resourceOverride;
        // attach(this) runs before resources and settings are read from the override; once an
        // override exists both must be non-null, otherwise a decoded message is thrown instead of
        // falling back to the platform resources.
        if (override != null) {
            override.attach(this);
            Resources resources = override.resources;
            if (resources != null) {
                this.overrideResources = resources;
                CropSettings cropSettings = override.settings;
                if (cropSettings != null) {
                    this.settings = cropSettings;
                } else {
                    SharedChecks.throwUninitialized(decodeChars(94, 110, 27652));
                    throw null;
                }
            } else {
                SharedChecks.throwUninitialized(decodeChars(85, 94, 32432));
                throw null;
            }
        }
        // The handler is created last and seeded with FlowState.INITIAL before restore receives
        // the intent and the saved bundle, which Android passes as null on a first launch.
        FlowState initialState = FlowState.INITIAL;
        ResultHandler handler = new ResultHandler(initialState);
        this.resultHandler = handler;
        handler.restore(intent, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        ResultHandler handler = this.resultHandler;
        SharedChecks.checkNotNull(handler);
        // The started flag limits logging to one entry per flow; later resumes skip the log until
        // a canceled result clears the flag.
        if (!handler.started) {
            handler.started = true;
            FlowState entryState = handler.entryState;
            FlowState currentState = handler.currentState;
            SharedChecks.checkParameter(currentState.text, 0);
            Object[] parts = ObjectArrays.newArrayOfFour();
            // The four-part message puts the entry state's text and the current state's text each
            // after a decoded label.
            parts[0] = decodeChars(110, 118, -30845);
            parts[1] = entryState.text;
            parts[2] = decodeChars(118, 122, -32399);
            parts[3] = currentState.text;
            FlowLogger.log(parts);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        SharedChecks.checkParameter(bundle, 0);
        super.onSaveInstanceState(bundle);
        ResultHandler handler = this.resultHandler;
        SharedChecks.checkNotNull(handler);
        // The handler writes into the same bundle that a recreated activity's onCreate later hands
        // to restore.
        handler.save(bundle);
    }
}
