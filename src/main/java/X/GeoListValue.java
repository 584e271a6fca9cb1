package X;

import java.util.ArrayList;

/**
 * An optional level that holds a list of service entries.
 */
public final class GeoListValue extends PairBase {
    public final OptionalType type;
    public final ArrayList<ServiceEntry> entries;

    public GeoListValue(OptionalType type, ArrayList<ServiceEntry> entries) {
        this.type = type;
        this.entries = entries;
    }
}
