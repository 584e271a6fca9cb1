/*
 * Renders a NameValue as text with two labelled fields, each written as quoted, escaped text, or
 * as a shared placeholder when null.
 */
package garteto.text;

import com.facebook.appevents.q;

import garteto.entry.NameValue;

public abstract class NameValueBase {
    private static short[] $ = {24388, 29319, 29321, 29333, 28740, 28767, 28742, 28742, 20770, 20782, 23808, 23830,
            23824, 23809, 23830, 23815, 21597};

    public NameValueBase() {
    }

    // Decodes an XOR-masked entry of the string table.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final String toString() {
        StringBuilder sb = q.s($(0, 1, 24428));
        // Casting this means toString works only on subclasses that are NameValue; any other
        // subclass gets a ClassCastException.
        NameValue nameValue = (NameValue) this;
        sb.append($(1, 4, 29420));
        sb.append('=');
        // One placeholder string serves both fields, so a null eventSink and a null value print
        // the same.
        String placeholder = $(4, 8, 28714);
        String eventSink = nameValue.eventSink;
        if (eventSink == null) {
            sb.append(placeholder);
        } else {
            sb.append(StringEscaper.quote(eventSink));
        }
        // A two-entry separator goes between the first field and the second label.
        sb.append($(8, 10, 20750));
        sb.append($(10, 16, 23923));
        sb.append('=');
        String value = nameValue.value;
        if (value == null) {
            sb.append(placeholder);
        } else {
            sb.append(StringEscaper.quote(value));
        }
        return sb.append($(16, 17, 21620)).toString();
    }
}
