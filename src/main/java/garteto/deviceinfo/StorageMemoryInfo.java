/*
 * Extends StorageInfoBase with storage and activity manager handles taken from the application
 * context. The constructor passes the config to the base class, looks up a system service by a
 * decoded name, and keeps it only if it is a StorageManager.
 */
package garteto.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import garteto.appcontext.AppContextHolder;
import android.os.storage.StorageManager;

import garteto.services.ActivityManagers;
import garteto.streamio.StorageConfig;

import org.jetbrains.annotations.NotNull;

public final class StorageMemoryInfo extends StorageInfoBase {
    private static short[] ENCODED = {6596, 6595, 6616, 6597, 6614, 6608, 6610};

    public final StorageManager storageManager;

    public final ActivityManager activityManager;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[i + start] ^ key);
        }
        return new String(chars);
    }

    public StorageMemoryInfo(@NotNull AppContextHolder appContextHolder, @NotNull StorageConfig storageConfig) {
        super(storageConfig);
        StorageManager storageManager;
        Context context = appContextHolder.context;
        String serviceName = decode(0, 7, 6583);
        try {
            Object systemService = context.getSystemService(serviceName);
            // A service of another type becomes null instead of failing the cast.
            if (!(systemService instanceof StorageManager)) {
                systemService = null;
            }
            storageManager = (StorageManager) systemService;
        } catch (RuntimeException unused) {
            storageManager = null;
        }
        this.storageManager = storageManager;
        this.activityManager = ActivityManagers.get(context);
    }
}
