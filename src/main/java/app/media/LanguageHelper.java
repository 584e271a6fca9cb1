/*
 * Produces language names and the list of languages offered to the user. getLanguageDisplayName
 * handles a few language codes with string resources chosen by country or script, and otherwise
 * asks Locale for the name in the display locale. getAvailableLocales builds an ordered list of
 * name and tag entries. The default locale comes first, then the system locale when its language
 * differs, then locales matched from the account or the SIM country, then the supported tags. An
 * entry whose name is already listed is skipped.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import com.gbwhatsapp.Me;
import com.whatsapp.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public abstract class LanguageHelper {
    /**
     * Encoded characters that decrypt slices with per-call keys into the compared language,
     * country and script literals and the logged message.
     */
    private static short[] shortKeys = {-3956, -3938, -9285, -9288, -5598, -5621, -5628, -5607, -1309, -1305, -9400, -9404, -198, -200, -5171, -5152, -5137, -5146, -5132, -5152, -5146, -5148, -5166, -5148, -5139, -5148, -5150, -5131, -5138, -5133, -5164, -5131, -5144, -5139, -5134, -5202, -5148, -5133, -5133, -5138, -5133, -5215, -5146, -5148, -5131, -5131, -5144, -5137, -5146, -5215, -5139, -5138, -5150, -5152, -5139, -5148, -5215, -5147, -5152, -5131, -5152};

    /**
     * Returns end - start chars, each being a shortKeys entry XOR-ed with key; every call site
     * passes fixed bounds.
     */
    private static String decrypt(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (shortKeys[start + i] ^ key);
        }
        return new String(cs);
    }

    /**
     * locale picks the special cases and locale2 is the language the name is written in; the
     * generic path names languageTag rather than locale.
     */
    public static final String getLanguageDisplayName(Context context, String languageTag, Locale locale, Locale locale2) {
        SharedChecks.checkLocaleContext(locale2, context);
        String language = locale.getLanguage();
        String displayLanguage;
        if (language != null) {
            // The hashCode values filter before equals is checked against a decoded code; a hash
            // match whose string differs falls through to the generic lookup.
            int hashCode = language.hashCode();
            if (hashCode != 3116) {
                int resId;
                String displayLanguage2;
                if (hashCode != 3588) {
                    if (hashCode == 3886 && language.equals(decrypt(0, 2, -3850))) {
                        HashSet localeSet = LocaleConstants.localeSet;
                        // For this language, a decoded country selects one resource; otherwise the
                        // value from getScriptOrVariant chooses between two others.
                        if (decrypt(2, 4, -9229).equals(locale.getCountry())) {
                            resId = 2131892101;
                        } else {
                            boolean equals = decrypt(4, 8, -5526).equals(LocaleConstants.getScriptOrVariant(locale));
                            resId = 2131892102;
                            if (equals) {
                                resId = 2131892100;
                            }
                        }
                        displayLanguage2 = context.getString(resId);
                        SharedChecks.checkNotNullString(displayLanguage2);
                        return displayLanguage2;
                    }
                } else if (language.equals(decrypt(8, 10, -1389))) {
                    HashSet localeSet = LocaleConstants.localeSet;
                    // Whether the country is in RegionSets.regions selects between two resources.
                    boolean contains = RegionSets.regions.contains(locale.getCountry());
                    resId = 2131892098;
                    if (contains) {
                        resId = 2131892099;
                    }
                    displayLanguage2 = context.getString(resId);
                    SharedChecks.checkNotNullString(displayLanguage2);
                    return displayLanguage2;
                }
                HashSet localeSet = LocaleConstants.localeSet;
                // Generic path: the display language of languageTag rendered in locale2, so a
                // German locale2 yields the German name.
                displayLanguage = Locale.forLanguageTag(languageTag).getDisplayLanguage(locale2);
            } else if (language.equals(decrypt(10, 12, -9431)) && SharedChecks.areEqual(locale2.getLanguage(), decrypt(12, 14, -171))) {
                displayLanguage = context.getString(2131899889);
            } else {
                HashSet localeSet = LocaleConstants.localeSet;
                displayLanguage = Locale.forLanguageTag(languageTag).getDisplayLanguage(locale2);
            }
        } else {
            HashSet localeSet = LocaleConstants.localeSet;
            displayLanguage = Locale.forLanguageTag(languageTag).getDisplayLanguage(locale2);
        }
        SharedChecks.checkNotNull(displayLanguage);
        return displayLanguage;
    }

    public static final String capitalizeFirst(String str) {
        // Null and empty strings come back unchanged; otherwise "abc" becomes
        // AndroidUtils.capitalize("a") followed by "bc".
        return (str == null || str.length() == 0) ? str : SharedHelpers.finishWith(MediaStrings.substringFrom(str, 1), SharedHelpers.newBuilder().append(AndroidUtils.capitalize(MediaStrings.substring(0, 1, str))));
    }

    /**
     * Returns LocaleEntry objects in display order; after the default entry, any entry whose name
     * matches one already present is left out.
     */
    public static final ArrayList getAvailableLocales(AccountHolder accountHolder, TelephonyHolder telephonyHolder, LocaleSettings localeSettings, ScopeHandle scopeHandle) {
        LocaleMatches localeMatches;
        String simCountryIso;
        SharedChecks.checkNonNullAt(accountHolder, 0);
        SharedChecks.checkThreeNotNull(telephonyHolder, scopeHandle, localeSettings);
        ArrayList list = SharedHelpers.newArrayList();
        Locale locale = Locale.getDefault();
        String defaultName = LocaleNames.getNativeName(locale);
        SharedChecks.checkNotNull(defaultName);
        HashSet localeSet = LocaleConstants.localeSet;
        String defaultTag = locale.toLanguageTag();
        SharedChecks.checkNotNull(defaultTag);
        list.add(new LocaleEntry(defaultName, defaultTag));
        Locale systemLocale = getSystemLocale();
        // The system entry is added only when its language differs, so an en-US system under an
        // en-GB default adds nothing.
        if (!isSystemLanguageDefault()) {
            String systemName = LocaleNames.getNativeName(systemLocale);
            SharedChecks.checkNotNull(systemName);
            String systemTag = systemLocale.toLanguageTag();
            SharedChecks.checkNotNull(systemTag);
            list.add(new LocaleEntry(systemName, systemTag));
        }
        accountHolder.refresh();
        Me me = accountHolder.user;
        if (me != null) {
            // With an account, matches come from its country code and number plus the settings'
            // primary and fallback locales.
            localeMatches = new LocaleMatches(me.cc, me.number, localeSettings.primaryLocale, localeSettings.fallbackLocale);
        } else {
            TelephonyManager tm = telephonyHolder.getTelephonyManager();
            if (tm == null) {
                Log.e(decrypt(14, 61, -5247));
                localeMatches = null;
            } else {
                // Without an account the SIM country is used, upper-cased with the default locale,
                // so a Turkish default turns "i" into a dotted capital. A missing telephony
                // manager or an empty ISO logs the same error and gives no matches.
                simCountryIso = tm.getSimCountryIso();
                if (simCountryIso != null && simCountryIso.length() != 0) {
                    Locale locale2 = Locale.getDefault();
                    SharedChecks.checkNotNull(locale2);
                    String countryCode = simCountryIso.toUpperCase(locale2);
                    SharedChecks.checkNotNull(countryCode);
                    localeMatches = new LocaleMatches(countryCode, getSystemLocale(), Locale.getDefault());
                } else {
                    Log.e(decrypt(14, 61, -5247));
                    localeMatches = null;
                }
            }
        }
        if (localeMatches != null) {
            if (localeMatches.count > 0) {
                // Match i adds countryCodes[i] as the name and localeTags[i] as the tag; the inner
                // loop stops at the first entry with that name and adds only once the iterator is
                // exhausted.
                for (int i = 0; i < localeMatches.count; i++) {
                    String name = localeMatches.countryCodes[i];
                    SharedChecks.checkNotNullElement(name);
                    Iterator it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (SharedChecks.areEqual(((LocaleEntry) it.next()).name, name)) {
                                break;
                            }
                        } else {
                            String entryName = localeMatches.countryCodes[i];
                            SharedChecks.checkNotNullElement(entryName);
                            String entryTag = localeMatches.localeTags[i];
                            SharedChecks.checkNotNullElement(entryTag);
                            list.add(new LocaleEntry(entryName, entryTag));
                            break;
                        }
                    }
                }
            } else {
                // A match set whose count is zero logs the error and adds nothing.
                Log.e(decrypt(14, 61, -5247));
            }
        }
        Set set = LanguageTags.supportedTags;
        SharedChecks.checkNotNullSet(set);
        Iterator it2 = set.iterator();
        // Each supported tag is listed under its native name unless an existing entry already has
        // that name; with two tags sharing a native name, the set's iteration order decides which
        // one is kept.
        while (it2.hasNext()) {
            String str = CollectionFactory.next(it2);
            boolean found = false;
            String nativeName = LocaleNames.getNativeName(Locale.forLanguageTag(str));
            SharedChecks.checkNotNull(nativeName);
            Iterator it3 = list.iterator();
            while (it3.hasNext()) {
                if (SharedChecks.areEqual(((LocaleEntry) it3.next()).name, nativeName)) {
                    found = true;
                }
            }
            if (!found) {
                list.add(new LocaleEntry(nativeName, str));
            }
        }
        return list;
    }

    public static final Locale getSystemLocale() {
        // Reads the system resources' configuration, which Locale.setDefault does not change.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        SharedChecks.checkNotNullLocale(locale);
        return locale;
    }

    public static final boolean isSystemLanguageDefault() {
        Locale locale = Locale.getDefault();
        Locale systemLocale = getSystemLocale();
        // Only languages are compared, so regions and scripts are ignored.
        return SharedChecks.areEqual(locale.getLanguage(), systemLocale.getLanguage());
    }
}
