package app.media;

import java.util.LinkedHashMap;

/**
 * Makes the map that a RequestTracker fills as holders are added: empty at first.
 */
public final class ConfigProvider extends AbstractTask implements Callback7 {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    private ConfigProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new LinkedHashMap();
    }
}
