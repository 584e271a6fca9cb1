package app.media;

import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Makes the map that a RequestTracker fills as holders are added: empty at first. Its one instance also keeps
 * the newest client config that a service has handed out (currentConfig; defaultConfig when a reply had none).
 */
public final class ConfigProvider extends Lambda implements Function0 {
    public static final ConfigProvider INSTANCE = new ConfigProvider();
    public static final ClientConfig defaultConfig = new ClientConfig(0);

    public ClientConfig currentConfig;

    private ConfigProvider() {
        super(0);
    }

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Object invoke() {
        return new LinkedHashMap();
    }
}
