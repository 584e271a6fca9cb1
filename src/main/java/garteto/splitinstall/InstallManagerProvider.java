/*
 * Holds four untyped values and reads them back in different roles, depending on which interface
 * method is called. get builds a KitConfig and provide builds a SplitInstallManager, each from
 * what four held suppliers return. notifyInstalling, notifyFailed and broadcastOnce instead treat
 * the fields as a session state, an intent, a context and a StatusReceiver. The constructor that
 * was used decides which methods work, because the casts throw ClassCastException when a field
 * holds the wrong kind of object.
 */
package garteto.splitinstall;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import garteto.auth.AuthRepository;
import garteto.editor.EditorListener;
import garteto.inject.ContextProvider;
import garteto.kitconfig.KitConfig;
import garteto.snapkit.Supplier;
import garteto.splitservice.SplitServiceLogger;
import garteto.splitservice.DependencyProvider;
import garteto.strings.StringSupplier;

public final class InstallManagerProvider implements DependencyProvider, InstallCallback, EditorListener
{
    public final Object state;
    public final Object intent;
    public final Object context;
    public final Object broadcaster;
    private static short[] encoded = { -8219, -8221, -8200, -8202, -8202, -8204, -8221, -8204, -8203, -8242, -8201, -8221, -8194, -8196, -8242, -8208, -8223, -8223, -8242, -8208, -8201, -8219, -8204, -8221, -8242, -8217, -8204, -8221, -8200, -8201, -8200, -8206, -8208, -8219, -8200, -8194, -8193, -14484, -14513, -14509, -14506, -14517, -14516, -14561, -14500, -14512, -14513, -14506, -14502, -14501, -14561, -14498, -14511, -14501, -14561, -14519, -14502, -14515, -14506, -14503, -14506, -14502, -14501, -14561, -14510, -14512, -14515, -14502, -14561, -14517, -14505, -14498, -14511, -14561, -14512, -14511, -14500, -14502, -14575 };
    
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(InstallManagerProvider.encoded[n + i] ^ n3);
        }
        return new String(array);
    }
    
    /**
     * Generic form that stores the four values in the order given, for use by get or provide.
     */
    public InstallManagerProvider(final Object state, final Object intent, final Object context, final Object broadcaster) {
        this.state = state;
        this.intent = intent;
        this.context = context;
        this.broadcaster = broadcaster;
    }
    
    /**
     * Typed form for the callback methods. The arguments arrive in a different order from the
     * fields they fill.
     */
    public InstallManagerProvider(final StatusReceiver broadcaster, final SessionStateImpl state, final Intent intent, final Context context) {
        this.broadcaster = broadcaster;
        this.state = state;
        this.intent = intent;
        this.context = context;
    }
    
    public Object get() {
        return new KitConfig((com.snapchat.kit.sdk.f)((Supplier)this.state).get(), (AuthRepository)((ContextProvider)this.intent).get(), (String)((StringSupplier)this.context).get(), (Gson)((ContextProvider)this.broadcaster).get());
    }
    
    @Override
    public Object provide() {
        // Each provider is asked for its value on every call, so each call builds a new
        // SplitInstallManager from whatever they return at that moment.
        final Object core = ((DependencyProvider)this.state).provide();
        final StatusReceiver statusReceiver = (StatusReceiver)((DependencyProvider)this.intent).provide();
        final PackageStore packageStore = (PackageStore)((DependencyProvider)this.context).provide();
        final SharedStringSetStore languageStore = (SharedStringSetStore)((DependencyProvider)this.broadcaster).provide();
        return new SplitInstallManager((RemoteSyncClient)core, statusReceiver, packageStore, languageStore);
    }
    
    @Override
    public void notifyInstalling() {
        final SessionStateImpl sessionStateImpl = (SessionStateImpl)this.state;
        final StatusReceiver statusReceiver = (StatusReceiver)this.broadcaster;
        // Posts to the receiver's main-thread handler instead of running here, so the update
        // reaches listeners on that thread. 5 is the status passed and 0 the error code.
        statusReceiver.mainHandler.post(new StateUpdateTask(statusReceiver, sessionStateImpl, 5, 0));
    }
    
    @Override
    public void notifyFailed(final int errorCode) {
        final SessionStateImpl sessionStateImpl = (SessionStateImpl)this.state;
        final StatusReceiver statusReceiver = (StatusReceiver)this.broadcaster;
        // Works like notifyInstalling, but passes status 6 and the caller's error code.
        statusReceiver.mainHandler.post(new StateUpdateTask(statusReceiver, sessionStateImpl, 6, errorCode));
    }
    
    @Override
    public void broadcastOnce() {
        final Intent intent = (Intent)this.intent;
        final String extra = decode(0, 37, -8303);
        // The boolean extra marks the intent as already sent. The first call sets it and
        // broadcasts. Any later call with the same Intent object finds it true and only logs an
        // error.
        if (!intent.getBooleanExtra(extra, false)) {
            intent.putExtra(extra, true);
            ((Context)this.context).sendBroadcast(intent);
            return;
        }
        final SplitServiceLogger logger = ((StatusReceiver)this.broadcaster).logger;
        logger.logError(decode(37, 79, -14529), new Object[0]);
    }
}
