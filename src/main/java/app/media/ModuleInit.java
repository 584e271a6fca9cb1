package app.media;

/**
 * Start-up hook of the media code's constant tables: calling init() makes sure they are built before
 * they are read.
 */
public final class ModuleInit {
    private ModuleInit() {
    }

    public static void init() {
        Object protocols = ProtocolConstants.primarySet;
        Object configs = ConfigConstants.primaryList;
    }
}
