/*
 * Checks a device's manufacturer and a three-char version fragment of its build fingerprint, and
 * tests whether a rule set holds PRIMARY or SECONDARY, plus a varargs set builder. Strings are
 * held masked in encodedChars and rebuilt by decode; calls share no state.
 */
package app.media;

import android.os.Build;

import java.util.HashSet;
import java.util.Set;

/**
 * Utilities for device-related checks and utilities.
 */
public abstract class DeviceUtils {

    private static short[] encodedChars = { -7699, -7681, -7693, -7699, -7701, -7696, -7687, -9339, -9270, -9268, -9254, -9267, -9328, -2101, -2172, -2174, -2156, -2173, -2155, -2156, -2157, -2172, -2154, -2082, -1725, -1764, -1769, -1762, -1706, };

    private static String decode(
        int start,
        int end,
        int key
    ){
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }


    /**
     * Adds the arguments in order to a set from CollectionFactory, so duplicate arguments collapse
     * to one element.
     */
    public static HashSet newSetOf(Object... elements) {
        HashSet makeLinkedSet = CollectionFactory.newCollection();
        for (Object element : elements) {
            makeLinkedSet.add(element);
        }
        return makeLinkedSet;
    }

    /**
     * Returns true only when the manufacturer equals the decoded name exactly and the three chars
     * just before the marker, compared by char code first to last, are at or above first, second,
     * third. E.g. chars '5','1','0' against ('5','0','9') give equal, then '1' > '0', so true;
     * against ('5','1','1') they give '0' < '1', so false.
     */
    public static boolean isFingerprintOlderThan(
        char first,
        char second,
        char third
    ){
        int indexOf;
        String expectedManufacturer = decode(0, 7, -7778);
        String manufacturer = Build.MANUFACTURER;
        if (!expectedManufacturer.equals(manufacturer)) {
            return false;
        }
        String fingerprint = Build.FINGERPRINT;
        // Up to three markers are tried in turn, and the first one found in the fingerprint
        // decides the position.
        int firstIndex = fingerprint.indexOf(decode(7, 13, -9281));
        if (firstIndex == -1) {
            indexOf = fingerprint.indexOf(decode(13, 24, -2063));
        } else {
            indexOf = firstIndex;
        }
        if (indexOf == -1) {
            indexOf = fingerprint.indexOf(decode(24, 29, -1671));
        }

        // Covers both no marker at all (-1) and a marker too close to the start to have three
        // chars before it.
        if (indexOf < 3) {
            return false;
        }

        char firstChar = fingerprint.charAt(indexOf - 3);
        char secondChar = fingerprint.charAt(indexOf - 2);
        char thirdChar = fingerprint.charAt(indexOf - 1);

        if (firstChar <= first) {
            if (firstChar != first) {
                return false;
            }
            return secondChar > second ? true : secondChar == second && thirdChar >= third;
        } else {
            return true;
        }
    }

    public static boolean containsAnyFlag(Set set) {
        if (!set.contains(Rule.PRIMARY)) {
            return set.contains(Rule.SECONDARY);
        }
        return true;
    }

    /** Whether a device rule is in force here: its set holds PRIMARY, SECONDARY or both. */
    public static boolean isEnabled(Set rule) {
        return containsAnyFlag(rule);
    }
}
