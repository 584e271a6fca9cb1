package app.media;

import com.google.common.collect.ImmutableMap;

/** Details that can be given as an immutable map of names to values. */
public interface Mappable {
    ImmutableMap toMap();
}
