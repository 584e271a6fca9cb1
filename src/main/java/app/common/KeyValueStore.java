package app.common;

import java.util.List;

/**
 * Keys with values stored under them in the app's database.
 */
public interface KeyValueStore {
    void insert(KeyValuePair keyValuePair);

    boolean contains(String key);

    List queryValues(String key);

    boolean exists(String key);
}
