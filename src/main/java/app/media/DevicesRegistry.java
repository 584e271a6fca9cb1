package app.media;

import java.util.Map;

/**
 * Where a discovery session keeps the devices it has found.
 */
public interface DevicesRegistry {
    /** Takes the devices of the latest discovery, by correlation id. */
    void update(Map devices);
}
