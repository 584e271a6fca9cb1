package app.media;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The languages spoken in the user's country, found from their phone number or their SIM's
 * country: count of them, each one's name in its own language (countryCodes) and its language tag
 * (localeTags), in parallel arrays. The app's own locale and the device's come first when they are
 * among them.
 */
public final class LocaleMatches {
    public final int count;
    public final String[] countryCodes;
    public final String[] localeTags;

    /** From the country calling code and national number of the user's phone. */
    public LocaleMatches(String cc, String number, Locale primaryLocale, Locale fallbackLocale) {
        this(regionOf(cc, number), primaryLocale, fallbackLocale);
    }

    /** From a region code (ISO 3166, upper case); an unknown region ("") matches no locale. */
    public LocaleMatches(String countryCode, Locale firstLocale, Locale secondLocale) {
        List<Locale> matches = new ArrayList<>();
        for (Locale locale : new Locale[] {firstLocale, secondLocale}) {
            if (locale != null && !countryCode.isEmpty() && countryCode.equals(locale.getCountry()) && !matches.contains(locale)) {
                matches.add(locale);
            }
        }
        for (Locale locale : Locale.getAvailableLocales()) {
            if (!countryCode.isEmpty() && countryCode.equals(locale.getCountry()) && locale.getVariant().isEmpty() && locale.getScript().isEmpty()
                    && !matches.contains(locale)) {
                matches.add(locale);
            }
        }
        this.count = matches.size();
        this.countryCodes = new String[count];
        this.localeTags = new String[count];
        for (int i = 0; i < count; i++) {
            countryCodes[i] = LocaleNames.getNativeName(matches.get(i));
            localeTags[i] = matches.get(i).toLanguageTag();
        }
    }

    private static String regionOf(String cc, String number) {
        try {
            Phonenumber.PhoneNumber phoneNumber = new Phonenumber.PhoneNumber()
                    .setCountryCode(Integer.parseInt(cc.trim()))
                    .setNationalNumber(Long.parseLong(number.replaceAll("[^0-9]", "")));
            String region = PhoneNumberUtil.getInstance().getRegionCodeForNumber(phoneNumber);
            return region == null ? "" : region;
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
