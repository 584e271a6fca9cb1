package app.media;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function of the read-only maps (the only kind made is 10): writes a map entry as
 * key=value for the map's text, with "(this Map)" where the entry holds the map itself.
 */
public final class DelegateFunction implements Function1 {
    public final Object owner;

    public DelegateFunction(Object owner, int unused) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object argument) {
        Map.Entry entry = (Map.Entry) argument;
        return describe(entry.getKey()) + "=" + describe(entry.getValue());
    }

    private String describe(Object value) {
        return value == owner ? "(this Map)" : String.valueOf(value);
    }
}
