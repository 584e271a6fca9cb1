package app.media;

/**
 * The host's service of device features: the label of the platform's SDK generation and which key codes are media
 * keys.
 */
public interface DeviceFeatureService extends ServiceProvider {
    ServiceKeyHolder KEY = new ServiceKeyHolder(0);

    String getSdkLabel();

    boolean isMediaKey(int keyCode);
}
