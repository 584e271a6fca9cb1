/*
 * A fallback trigger driven by the device's OpenGL ES version as reported by ActivityManager.
 */
package app.media;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

public final class GlVersionCheck implements FallbackTrigger {
    private static short[] encodedStrings = {5063, 5068, 5061, 5075, 5119, 5070, 5071, 5076, 5119, 5075, 5077, 5072, 5072, 5071, 5074, 5076, 5061, 5060};

    /**
     * Supplies the ActivityManager on each observe call rather than caching it.
     */
    public final SystemServices systemInfo = StringBuilderUtil.systemServices();

    /**
     * Emits one fallback entry only when the device's packed GL ES version is no greater
     * than 196608.
     */
    @Override
    public TriggerFlow observe(ConfigTarget target, CacheRequest request) {
        ActivityManager activityManager = this.systemInfo.getActivityManager();
        // A missing activity manager, configuration, or version string yields the empty flow.
        if (activityManager == null) {
            return EmptyFlow.INSTANCE;
        }
        ConfigurationInfo deviceConfigurationInfo = activityManager.getDeviceConfigurationInfo();
        if (deviceConfigurationInfo == null) {
            return EmptyFlow.INSTANCE;
        }
        String glEsVersion = deviceConfigurationInfo.getGlEsVersion();
        // The version string is only tested for null; the decision itself uses the packed
        // reqGlEsVersion, so 196608 still emits and 196609 yields the empty flow.
        if (glEsVersion != null) {
            if (deviceConfigurationInfo.reqGlEsVersion > 196608) {
                return EmptyFlow.INSTANCE;
            }
            // The single entry is tagged FALLBACK with the trigger category name, and 28 is passed
            // through to ValueFlow unchanged.
            return new ValueFlow(FeatureEntry.create(StateKind.FALLBACK, new SourcedMessage(decodeString(0, 18, 5024), FallbackCategory.TRIGGER.getName())), 28);
        }
        return EmptyFlow.INSTANCE;
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < (end - start); index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
}
