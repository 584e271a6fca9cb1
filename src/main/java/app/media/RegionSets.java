package app.media;

import java.util.HashSet;
import java.util.Locale;

/**
 * The regions that have a translation of their own among the app's language tags.
 */
public final class RegionSets {
    public static final HashSet regions = new HashSet();

    static {
        for (Object tag : LanguageTags.supportedTags) {
            String country = Locale.forLanguageTag((String) tag).getCountry();
            if (!country.isEmpty()) {
                regions.add(country);
            }
        }
    }

    private RegionSets() {}
}
