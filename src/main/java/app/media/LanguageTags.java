package app.media;

import android.content.res.Resources;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The language tags that the app's resources are translated into, as the system's resources list
 * them.
 */
public final class LanguageTags {
    public static final Set supportedTags = Collections.unmodifiableSet(new LinkedHashSet(Arrays.asList(Resources.getSystem().getAssets().getLocales())));

    private LanguageTags() {}
}
