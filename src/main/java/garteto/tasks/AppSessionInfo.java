package garteto.tasks;

import android.content.Context;
import android.provider.Settings;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.UUID;

/**
 * The device as the analytics account knows it: its device id, kept in the account's preferences once made, and the
 * advertising id that AdvertisingIdTask looks up for it (at most once, and not when ad tracking is restricted).
 */
public final class AppSessionInfo implements DeviceIdProvider {
    private static final String DEVICE_ID_KEY = "deviceId";

    public final CleverTapInstanceConfig config;
    public final Context context;
    /** Guards advertisingId and adIdRestricted. */
    public final Object adIdLock = new Object();
    public boolean adIdFetchStarted;
    public boolean adIdRestricted;
    public String advertisingId;

    public AppSessionInfo(final Context context, final CleverTapInstanceConfig config) {
        this.context = context;
        this.config = config;
    }

    /** The preferences key that the account's device id is stored under. */
    public String getStorageKey() {
        return CacheHelper.storageKey(config, DEVICE_ID_KEY);
    }

    public String getAdvertisingId() {
        synchronized (adIdLock) {
            return advertisingId;
        }
    }

    /** The stored device id, or null before one is made. */
    public String getIdentity() {
        return PreferenceStore.getString(context, getStorageKey(), null);
    }

    @Override
    public String deviceId() {
        return getIdentity();
    }

    /** Makes the device id from the advertising id when one was found, else a random one, and stores it. */
    public synchronized String generateId() {
        final String adId = getAdvertisingId();
        return store(adId != null ? adId : UUID.randomUUID().toString().replace("-", ""));
    }

    /** Makes the device id from the platform's id of this app on this device, and stores it. */
    public synchronized String getAlternateId() {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? store(androidId) : generateId();
    }

    /** The message that the id steps log for [code]. */
    public String getLogMessage(final int code) {
        return "Device id (" + code + ") of account " + config.a + " is made from the platform's id";
    }

    private String store(final String id) {
        CacheHelper.persist(CacheHelper.getPreferences(context, null).edit().putString(getStorageKey(), id));
        return id;
    }
}
