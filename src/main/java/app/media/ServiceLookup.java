package app.media;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * A module of code that Play services serves to apps, loaded by its name: the versions of a module, here and in
 * Play services, and the binders that the loaded module's classes make.
 */
public final class ServiceLookup {
    public final DynamiteModule module;

    public ServiceLookup(DynamiteModule module) {
        this.module = module;
    }

    /** The module of the name, its highest version or else the app's own; null when it cannot be loaded. */
    public static ServiceLookup load(Context context, String name) {
        try {
            return new ServiceLookup(DynamiteModule.load(context, DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION, name));
        } catch (DynamiteModule.LoadingException e) {
            return null;
        }
    }

    /** The version of the module that the app carries itself, 0 when it carries none. */
    public static int getLocalVersion(Context context, String name) {
        return DynamiteModule.getLocalVersion(context, name);
    }

    /** The version of the module that Play services serves, 0 when it serves none; staged versions count if asked. */
    public static int getRemoteVersion(Context context, String name, boolean includeStaged) {
        return DynamiteModule.zza(context, name, includeStaged);
    }

    /** A binder made by the module's class of the name, or null when the module cannot make one. */
    public IBinder getBinder(String className) {
        try {
            return module.instantiate(className);
        } catch (DynamiteModule.LoadingException e) {
            return null;
        }
    }
}
