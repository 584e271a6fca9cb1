/*
 * Converts between cache file names and CacheSpan records. getCacheFile escapes a key, joins it
 * with a position and a timestamp, and makes the File. parseCacheFile reads a name back in one of
 * two ways: by splitting on its last four dots, or by matching filePattern and undoing the
 * escapes. upgradeFile renames files that match legacyFilePattern into the current form by way of
 * getCacheFile. Both patterns and the other literals are stored as XOR-encoded shorts in one array
 * and decoded by slice, so the array has to be initialised before the pattern fields, which the
 * textual order of static initialisers ensures.
 */
package app.media;

import android.util.Log;

import com.facebook.android.exoplayer2.util.Util;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CacheFileNames {
    /**
     * Holds every encoded literal back to back; each decodeString call names a start and end
     * offset into it plus its own key, so editing one string shifts the offsets of every string
     * after it.
     */
    private static short[] encodedStrings = {
        7248, 7206, 7200, 7205, 7207, 7250, 7200, 7206, 7250, 7274, 7205, 7207, 7250, 7200,
        7206, 7250, 7274, 7205, 7207, 7250, 7200, 7288, 7231, 7250, 7200, 7275, 7286, 7265,
        7210, 10337, 10263, 10257, 10260, 10262, 10339, 10257, 10263, 10339, 10331, 10260,
        10262, 10339, 10257, 10263, 10339, 10331, 10260, 10262, 10339, 10257, 10313, 10253,
        10339, 10257, 10330, 10311, 10320, 10267, -8148, -8178, -8180, -8185, -8182, -8132,
        -8161, -8178, -8191, -4984, -4977, -4969, -4992, -4979, -4984, -4987, -4927, -4985,
        -4984, -4979, -4988, -4977, -4992, -4980, -4988, -4901, -4927, -151, -7070, -7110,
        -7042, -7070, -7127, -7116, -7133
    };
    /**
     * Decoded once at class load; upgradeFile reads groups 1, 2 and 3 of a match as key, position
     * and timestamp.
     */
    public static Pattern legacyFilePattern = Pattern.compile(decodeString(0, 29, 7182));
    /**
     * parseCacheFile relies on three groups here: the key, then position and timestamp, both
     * parsed with Long.parseLong.
     */
    public static final Pattern filePattern = Pattern.compile(decodeString(29, 58, 10303));

    /**
     * Builds a string of end - start chars by XOR-ing each short in that slice with key and
     * narrowing it to char; a wrong key or range yields a garbled string rather than an error.
     */
    private static String decodeString(int start, int end, int key) {
        java.nio.CharBuffer charBuffer = java.nio.CharBuffer.allocate(end - start);
        for (int i = 0; i < end - start; i++) {
            charBuffer.put((char) (encodedStrings[i + start] ^ key));
        }
        return new String(charBuffer.array());
    }

    /**
     * Returns null for names that fit neither form, for zero-length files and for keys whose
     * escapes do not decode to the expected length. A length of -1 asks for the size to be read
     * from disk.
     */
    public static CacheSpan parseCacheFile(File file, long length, long lastTouchTimestamp, boolean skipUnescape, boolean dotSeparated) {
        long fileLength = length;
        String key = null;
        if (dotSeparated) {
            String name = file.getName();
            // 46 is '.'; dots are searched from the end so the leading part may itself contain
            // dots. For "abc.10.500.x.y" the dots sit at 3, 6, 10 and 12, giving position "10" and
            // timestamp "500"; the last two segments are not read. A name with fewer than four
            // dots falls through to the final return null.
            int lastDot = name.lastIndexOf(46);
            if (lastDot != -1) {
                int secondDot = name.lastIndexOf(46, lastDot - 1);
                if (secondDot != -1) {
                    int thirdDot = name.lastIndexOf(46, secondDot - 1);
                    if (thirdDot != -1) {
                        String timestampPart = name.substring(thirdDot + 1, secondDot);
                        int fourthDot = name.lastIndexOf(46, thirdDot - 1);
                        if (fourthDot != -1) {
                            // The try also covers the parses below, so a non-numeric position or
                            // timestamp is logged with the file name and yields null instead of
                            // throwing.
                            try {
                                String positionPart = name.substring(fourthDot + 1, thirdDot);
                                String leadingPart = Substrings.leadingPart(name, fourthDot);
                                if (fileLength == -1) {
                                    fileLength = file.length();
                                }
                                // A zero-length file is not made into a span; control leaves the
                                // branch and reaches the final return null.
                                if (fileLength != 0) {
                                    // an unset timestamp is taken from the file name
                                    if (lastTouchTimestamp == -9223372036854775807L) {
                                        lastTouchTimestamp = Long.parseLong(timestampPart);
                                    }
                                    return createCacheSpan(file, leadingPart, Long.parseLong(positionPart), lastTouchTimestamp, fileLength);
                                }
                            } catch (NumberFormatException e) {
                                String tag = decodeString(58, 67, -8081);
                                String message = decodeString(67, 85, -4895);
                                StringBuilder newBuilder = SharedHelpers.newBuilder();
                                Log.e(tag, SharedHelpers.appendPair(message, name, newBuilder), e);
                                return null;
                            }
                        }
                    }
                }
            }
        } else {
            Matcher matcher = filePattern.matcher(file.getName());
            if (matcher.matches()) {
                key = matcher.group(1);
                if (!skipUnescape) {
                    // decode %xx escapes in the key
                    int keyLength = key.length();
                    int index = 0;
                    int percentCount = 0;
                    // Each %xx escape turns three chars into one, so the decoded length must be
                    // keyLength minus two per '%': "a%2Fb" has length 5 and one '%', so 3 is
                    // expected.
                    for (int i = 0; i < keyLength; i++) {
                        if (key.charAt(i) == '%') {
                            percentCount++;
                        }
                    }
                    if (percentCount != 0) {
                        int expectedLength = keyLength - percentCount * 2;
                        StringBuilder builder = StringBuilders.withCapacity(expectedLength);
                        Matcher escapeMatcher = Util.A05.matcher(key);
                        // Stops after at most as many matches as there were '%' chars; text
                        // between matches is copied verbatim and each match's first group is
                        // parsed as hexadecimal into a single char.
                        for (; percentCount > 0 && escapeMatcher.find(); percentCount--) {
                            String hex = escapeMatcher.group(1);
                            NullChecks.checkNotNull(hex);
                            char decoded = (char) Integer.parseInt(hex, 16);
                            builder.append(key, index, escapeMatcher.start());
                            builder.append(decoded);
                            index = escapeMatcher.end();
                        }
                        if (index < keyLength) {
                            builder.append(key, index, keyLength);
                        }
                        // A '%' that no escape match consumed leaves the result longer than
                        // expected, and such a name is rejected.
                        if (builder.length() != expectedLength) {
                            return null;
                        }
                        key = builder.toString();
                    }
                }
                if (fileLength == -1) {
                    fileLength = file.length();
                }
                if (key == null || fileLength == 0) {
                    return null;
                }
                // Group 2 becomes the position and group 3 the last-touch timestamp; in this form
                // the caller's lastTouchTimestamp is ignored.
                return createCacheSpan(file, key, Long.parseLong(matcher.group(2)), Long.parseLong(matcher.group(3)), fileLength);
            }
        }
        return null;
    }

    /**
     * Any length of zero or below is replaced by the file's size on disk; the last constructor
     * flag is true here, while createHoleSpan passes false.
     */
    public static CacheSpan createCacheSpan(File file, String key, long position, long lastTouchTimestamp, long length) {
        if (length <= 0) {
            length = file.length();
        }
        return new CacheSpan(file, key, position, length, lastTouchTimestamp, true);
    }

    /**
     * Describes a range with no backing file: null file, length and timestamp both -1, and the
     * flag false.
     */
    public static CacheSpan createHoleSpan(String key, long position) {
        return new CacheSpan(null, key, position, -1, -1, false);
    }

    public static File getCacheFile(File directory, String key, long position, long timestamp, boolean skipEscape) {
        String escapeFileName = key;
        if (!skipEscape) {
            // escape characters that are not allowed in file names as %xx
            int keyLength = key.length();
            int index = 0;
            int escapeCount = 0;
            // The first pass only counts chars that Util.A0B flags, so a key with none is used
            // unchanged and no builder is made.
            for (int i = 0; i < keyLength; i++) {
                if (Util.A0B(key.charAt(i))) {
                    escapeCount++;
                }
            }
            if (escapeCount != 0) {
                // Capacity is the key length plus two extra chars per flagged char, allowing for
                // the '%' and hex digits that replace it.
                StringBuilder builder = PaddedBuilders.withExtraCapacity(escapeCount * 2, keyLength);
                // Loops only until the last flagged char is written; index then marks where the
                // untouched tail begins, which is copied in one append.
                while (escapeCount > 0) {
                    char c = key.charAt(index);
                    index++;
                    if (Util.A0B(c)) {
                        builder.append('%');
                        builder.append(Integer.toHexString(c));
                        escapeCount--;
                    } else {
                        builder.append(c);
                    }
                }
                if (index < keyLength) {
                    builder.append(key, index, keyLength);
                }
                escapeFileName = builder.toString();
            }
        }
        StringBuilder newBuilder = SharedHelpers.newBuilder(escapeFileName);
        // The same decoded separator goes between key and position and between position and
        // timestamp.
        String COMBINER = decodeString(85, 86, -185);
        StringBuilder withPosition = newBuilder.append(COMBINER).append(position);
        StringBuilder withTimestamp = withPosition.append(COMBINER).append(timestamp);
        // The directory, a second decoded literal and the built name are handed to Bytes.makeFile
        // to form the File.
        return Bytes.makeFile(directory, decodeString(86, 93, -7092), withTimestamp);
    }

    /**
     * Names not matching the legacy pattern are returned as they are; otherwise the new File is
     * returned whatever renameTo reports.
     */
    public static File upgradeFile(File file, boolean skipEscape) {
        Matcher matcher = legacyFilePattern.matcher(file.getName());
        if (!matcher.matches()) {
            return file;
        }
        String key = matcher.group(1);
        File cacheFile = getCacheFile(file.getParentFile(), key, Long.parseLong(matcher.group(2)), Long.parseLong(matcher.group(3)), skipEscape);
        file.renameTo(cacheFile);
        return cacheFile;
    }
}
