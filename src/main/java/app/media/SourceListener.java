package app.media;

import android.content.pm.ApplicationInfo;

/**
 * A source that can make a fresh copy of itself for the app's current install, as after an update.
 */
public interface SourceListener {
    ApkSource createSibling(ApplicationInfo newInfo);
}
