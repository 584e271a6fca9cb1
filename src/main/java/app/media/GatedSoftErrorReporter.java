/*
 * Logs soft errors through an ErrorLogger resolved from ServiceRegistry, but only when the
 * ConfigReader resolved there evaluates the ENABLED key to true. report logs a fixed decoded
 * message with an UnsupportedFeatureException, and reportError logs the caller's text wrapped in a
 * NamedException. Both look up their services on every call, so nothing is cached between calls.
 */
package app.media;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Reports soft errors when the gating config allows it.
 */
public final class GatedSoftErrorReporter {
    private static short[] encodedStrings = {-5114, -5072, -5087, -5087, -5060, -5061, -5070, -5003, -5064, -5072, -5071, -5060, -5068, -5003, -5083, -5081, -5062, -5083, -5072, -5081, -5087, -5076, -5003, -5086, -5060, -5087, -5059, -5003, -5096, -5072, -5071, -5060, -5068, -5103, -5068, -5087, -5068, -5117, -5017, -5003, -5061, -5062, -5087, -5003, -5082, -5072, -5087, -1832, -1808, -1807, -1796, -1804, -1839, -1804, -1823, -1804, -1853, -1881, -1840, -1817, -1817, -1798, -1817, -1253, -1229, -1230, -1217, -1225, -1262, -1225, -1246, -1225, -1280, -1180, -1261, -1244, -1244, -1223, -1244};
    /**
     * Created lazily from LoggerInitializer.INSTANCE on first access to its value, not when the
     * class loads.
     */
    public static final Lazy logger;
    public static final GatedSoftErrorReporter INSTANCE = new GatedSoftErrorReporter(0);

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    static {
        logger = LazyKt.lazy(LoggerInitializer.INSTANCE);
    }

    public GatedSoftErrorReporter() {
    }

    public GatedSoftErrorReporter(int marker) {
    }

    /**
     * The service ids and the config id are fixed, so every call consults the same config entry
     * and the same logger.
     */
    public final void report() {
        int serviceId = 66685;
        ConfigReader configReader = (ConfigReader) ServiceRegistry.resolve(serviceId);
        if (ConfigReader.evaluate(ConfigKeys.ENABLED, configReader, 16094)) {
            // The message is decoded only after the gate passes, so disabled calls do no decoding
            // work.
            String msg = decode(0, 47, -5035);
            // The exception is thrown and caught so that it carries a stack trace.
            try {
                throw new UnsupportedFeatureException();
            } catch (IllegalArgumentException exceptionObj) {
                String tag = decode(47, 63, -1899);
                ((ErrorLogger) ServiceRegistry.resolve(32786)).error(tag, msg, exceptionObj);
            }
        }
    }

    /**
     * str serves both as the exception's message and as the logged message.
     */
    public final void reportError(String str) {
        int serviceId = 66685;
        ConfigReader configReader = (ConfigReader) ServiceRegistry.resolve(serviceId);
        if (ConfigReader.evaluate(ConfigKeys.ENABLED, configReader, 16094)) {
            try {
                throw new NamedException(str);
            } catch (IllegalArgumentException exceptionObj) {
                String tag = decode(63, 79, -1194);
                ((ErrorLogger) ServiceRegistry.resolve(32786)).error(tag, str, exceptionObj);
            }
        }
    }
}
