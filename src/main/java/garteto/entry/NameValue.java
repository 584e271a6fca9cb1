package garteto.entry;

import garteto.text.NameValueBase;

/**
 * A named value: the name of the event sink it goes to and the value; either may be null.
 */
public final class NameValue extends NameValueBase {
    public final String eventSink;
    public final String value;

    public NameValue(String eventSink, String value) {
        this.eventSink = eventSink;
        this.value = value;
    }
}
