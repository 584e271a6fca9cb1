/*
 * String helpers for three jobs: joining elements with quotes and a separator, undoing backslash
 * escapes, and concatenating CharSequences through one sized buffer. Each method stands alone.
 * They share only the builder factories and the XOR-encoded error text decoded by decode.
 */
package app.media;

import java.io.StringWriter;
import java.util.Iterator;

public abstract class Strings2 {
    /**
     * XOR-encoded text of the error message that unescape raises for bad hex digits.
     */
    private static short[] encoded = {-9668, -9721, -9720, -9717, -9723, -9716, -9655, -9699, -9722, -9655, -9703, -9720, -9701, -9702, -9716, -9655, -9700, -9721, -9728, -9718, -9722, -9715, -9716, -9655, -9697, -9720, -9723, -9700, -9716, -9645, -9655};

    // XOR-decodes the range [start, end) of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char)(((char)encoded[start + i]) ^ key);
        }
        return new String(chars);
    }

    /**
     * Wraps each element in quote on both sides and puts separator only between elements. For
     * example, a and b with ", " and "'" give 'a', 'b'. An empty iterable gives the empty string,
     * and a null element is appended as "null".
     */
    public static String join(Iterable<?> iterable, String separator, String quote) {
        Iterator it = iterable.iterator();
        if (!it.hasNext()) {
            return "";
        }
        StringBuilder newBuilder = StringBuilders.newBuilder();
        while (true) {
            newBuilder.append(quote);
            newBuilder.append(it.next());
            newBuilder.append(quote);
            if (!it.hasNext()) {
                return newBuilder.toString();
            }
            newBuilder.append(separator);
        }
    }

    /**
     * Reads the input once as a small state machine. A backslash arms escaped, the next char picks
     * what is written, and u switches to collecting four hex digits. A char outside the escape
     * list is written without its backslash, so \q gives q.
     */
    public static String unescape(String str) {
        if (str == null) {
            return null;
        }
        int length = str.length();
        StringWriter stringWriter = new StringWriter(length);
        StringBuilder unicode = ExceptionFactory2.newBuilder(4);
        boolean escaped = false;
        boolean inUnicode = false;
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // inUnicode is tested before escaped, so while digits are collected no other branch
            // sees them.
            if (inUnicode) {
                unicode.append(charAt);
                // Four digits such as 0041 produce 'A'. If the input ends after fewer than four
                // digits, none of them is written.
                if (unicode.length() == 4) {
                    try {
                        stringWriter.write((char)Integer.parseInt(unicode.toString(), 16));
                        unicode.setLength(0);
                        inUnicode = false;
                        escaped = false;
                    } catch (NumberFormatException e) {
                        // Any non-hex char among the four ends the whole call with
                        // UnknownMatchException, which keeps the parse error as its cause.
                        StringBuilder messageBuilder = StringBuilders.newBuilder();
                        throw new UnknownMatchException(StringBuilders.appendBuilderTo(unicode, decode(0, 31, -9623), messageBuilder), e);
                    }
                }
            } else if (escaped) {
                if (charAt == '\"') {
                    stringWriter.write(34);
                } else if (charAt != '\'') {
                    if (charAt == '\\') {
                        stringWriter.write(92);
                    } else if (charAt == 'b') {
                        stringWriter.write(8);
                    } else if (charAt == 'f') {
                        stringWriter.write(12);
                    } else if (charAt == 'n') {
                        stringWriter.write(10);
                    } else if (charAt == 'r') {
                        stringWriter.write(13);
                    } else if (charAt == 't') {
                        stringWriter.write(9);
                    } else if (charAt == 'u') {
                        inUnicode = true;
                    } else {
                        stringWriter.write(charAt);
                    }
                } else {
                    stringWriter.write(39);
                }
                escaped = false;
            } else if (charAt == '\\') {
                escaped = true;
            } else {
                stringWriter.write(charAt);
            }
        }
        // A lone backslash at the very end is kept as a literal backslash.
        if (escaped) {
            stringWriter.write(92);
        }
        return stringWriter.toString();
    }

    /**
     * Sums the lengths and finds a lone non-empty sequence in one pass, so the one-item case can
     * return that item's toString() without copying. A null element throws NullPointerException at
     * length().
     */
    public static String concat(CharSequence... sequences) {
        int length = sequences.length;
        int i = 0;
        int total = 0;
        // index of the only non-empty sequence, -1 while none was seen, -2 once several were
        int single = -1;
        for (int j = 0; j < length; j++) {
            int itemLength = sequences[j].length();
            total += itemLength;
            // The first non-empty item stores its index. The second moves single to -2, and the
            // test keeps it there. For example, ("", "ab", "") ends with single 1 and total 2.
            if (single != -2 && itemLength > 0) {
                int previous = single;
                single = -2;
                if (previous == -1) {
                    single = j;
                }
            }
        }
        if (total == 0) {
            return "";
        }
        // Index 0 is not taken here, so a lone non-empty first item goes through the builder,
        // which yields the same text.
        if (single > 0) {
            return sequences[single].toString();
        }
        // The capacity asked for equals the summed length of all items.
        StringBuilder builder = ExceptionFactory2.newBuilder(total);
        while (i < length) {
            builder.append(sequences[i]);
            i++;
        }
        return builder.toString();
    }

    /** The value as text to append: itself when it is a CharSequence, else its toString(). */
    public static CharSequence toCharSequence(Object value) {
        return AndroidUtils.toCharSequence(value);
    }
}
