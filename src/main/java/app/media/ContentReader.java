package app.media;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Reads the lines of a version 2.1 contact card for VCardParser: whole property lines with their
 * folded continuations, parameters, types and quoted-printable values. It reports what it reads to
 * decoder and adds up the time spent in each step.
 */
public class ContentReader {
    /** A VALUE parameter inside a property's parameters; group 1 is its value. */
    public static final Pattern VALUE_PATTERN = Pattern.compile("(?i)VALUE=([^;:]+)");
    /** A CHARSET parameter inside a property's parameters; group 1 is its value. */
    public static final Pattern CHARSET_PATTERN = Pattern.compile("(?i)CHARSET=([^;:]+)");
    /** The property names of version 2.1. */
    public static final Set KNOWN_PROPS = new HashSet(Arrays.asList("BEGIN", "END", "LOGO", "PHOTO", "LABEL", "FN",
            "TITLE", "SOUND", "VERSION", "TEL", "EMAIL", "TZ", "GEO", "NOTE", "URL", "BDAY", "ROLE", "REV", "UID", "KEY",
            "MAILER", "N", "ADR", "ORG", "AGENT"));

    public LineSource source;
    public HeaderValueDecoder decoder;
    /** The current property's encoding parameter. */
    public String encoding;
    /** The line that ended the current card. */
    public String pending;
    /** Unknown property names already logged. */
    public final AbstractCollection seen = new HashSet();
    public long readTime;
    public long stateTime;
    public long typeTime;
    public long encodedTime;
    public long textTime;
    public long multilineTime;
    public long propertyTime;
    public long rawTime;
    public long startTime;
    public long nameTime;
    public long endTime;

    /** The next line, or null at the end of the input. */
    public String readLine() {
        return source.readLine();
    }

    /** The line that readLine will return next, or null at the end of the input. */
    public String peekLine() {
        return source.peekLine();
    }

    /**
     * The next property: the next line that is not blank, joined with the lines after it that start
     * with a space or a tab (that first character dropped). A quoted-printable soft line break ('='
     * at the end) keeps its line break.
     */
    public String readFolded() throws VCardException {
        String line;
        do {
            line = readLine();
            if (line == null) {
                throw new VCardException("The card ends without its end line");
            }
        } while (line.trim().isEmpty());
        StringBuilder builder = new StringBuilder(line);
        String next;
        while ((next = peekLine()) != null && next.length() > 0 && (next.charAt(0) == ' ' || next.charAt(0) == '\t')) {
            readLine();
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '=') {
                builder.append("\r\n");
            }
            builder.append(next, 1, next.length());
        }
        return builder.toString();
    }

    /**
     * One parameter of the current property. A bare word, or a TYPE parameter (its values split at
     * ','), names types; ENCODING also sets how the value is decoded. Every other parameter is
     * reported to the decoder under its upper-case name.
     */
    public void addParameter(String parameter) {
        int equals = parameter.indexOf('=');
        if (equals < 0) {
            addType(parameter.trim());
            return;
        }
        String name = ArrayBounds.normalize(parameter.substring(0, equals).trim());
        String value = parameter.substring(equals + 1).trim();
        if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        if (name.equals("TYPE")) {
            for (String type : value.split(",")) {
                addType(type.trim());
            }
            return;
        }
        if (name.equals("ENCODING")) {
            this.encoding = value;
        }
        if (decoder != null) {
            decoder.charset = name;
            decoder.addValue(value);
        }
    }

    /** Reports one type of the current property to the decoder. */
    public void addType(String type) {
        if (decoder != null) {
            decoder.charset = null;
            decoder.addValue(type);
        }
    }

    /**
     * A quoted-printable value with the lines that continue it: while it ends with a soft line break
     * ('='), the next line is added after a line break. The decoder turns the result into text.
     */
    public String decodeEncoding(String value) throws VCardException {
        StringBuilder builder = new StringBuilder(value);
        String line = value;
        while (line.endsWith("=")) {
            line = readLine();
            if (line == null) {
                throw new VCardException("A quoted-printable value ends with a soft line break at the end of the input");
            }
            builder.append("\r\n").append(line);
        }
        return builder.toString();
    }

    /**
     * For a property in a group ("item1.TEL..."), the first other line of the input in the same group
     * whose name starts with key (any name when key is null); null when the property has no group or
     * no such line exists.
     */
    public static String extractValue(String property, String key, ContentReader reader) {
        int dot = property.indexOf('.');
        if (dot <= 0) {
            return null;
        }
        String group = property.substring(0, dot + 1);
        RawLineList lines = reader.source.lines;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (!line.equals(property) && line.regionMatches(true, 0, group, 0, group.length())
                    && (key == null || line.regionMatches(true, group.length(), key, 0, key.length()))) {
                return line;
            }
        }
        return null;
    }
}
