package app.media;

/**
 * The link code's tagged logger under the name the device state callback calls: ServiceLog's static lines.
 */
public class Logger extends ServiceLog {
}
