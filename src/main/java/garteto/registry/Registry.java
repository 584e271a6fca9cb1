/*
 * Keeps one process-wide Resolver in a static field and forwards string lookups to it. install
 * must run before resolve. A second install, or a resolve with nothing installed, throws
 * IllegalStateException with a message rebuilt from the table. Every read and write of the field
 * in these methods takes the lock on the Registry class.
 */
package garteto.registry;

public final class Registry
{
    public static Resolver resolver;
    
    private static short[] encoded = { 8064, 8098, 8109, 8109, 8108, 8119, 8163, 8113, 8102, 8174, 8106, 8109, 8106, 8119, 8106, 8098, 8111, 8106, 8121, 8102, 8163, 8077, 8098, 8119, 8106, 8117, 8102, 8079, 8108, 8098, 8103, 8102, 8113, 8173, 1152, 1199, 1210, 1191, 1208, 1195, 1154, 1185, 1199, 1194, 1195, 1212, 1262, 1190, 1199, 1213, 1262, 1184, 1185, 1210, 1262, 1196, 1195, 1195, 1184, 1262, 1191, 1184, 1191, 1210, 1191, 1199, 1186, 1191, 1204, 1195, 1194, 1248, 1262, 1262, 1178, 1185, 1262, 1211, 1213, 1195, 1262, 1213, 1210, 1199, 1184, 1194, 1199, 1212, 1194, 1262, 1184, 1199, 1210, 1191, 1208, 1195, 1262, 1186, 1191, 1196, 1212, 1199, 1212, 1207, 1262, 1186, 1185, 1199, 1194, 1191, 1184, 1193, 1250, 1262, 1197, 1199, 1186, 1186, 1262, 1152, 1199, 1210, 1191, 1208, 1195, 1154, 1185, 1199, 1194, 1195, 1212, 1248, 1191, 1184, 1191, 1210, 1254, 1184, 1195, 1209, 1262, 1181, 1207, 1213, 1210, 1195, 1187, 1162, 1195, 1186, 1195, 1193, 1199, 1210, 1195, 1254, 1255, 1255, 1248 };
    
    /**
     * Rebuilds the text stored at positions i up to j of encoded by XOR-ing each entry with n.
     */
    private static String decode(final int i, final int j, final int n) {
        final char[] array = new char[j - i];
        for (int k = 0; i + k < j; ++k) {
            array[k] = (char)(Registry.encoded[i + k] ^ n);
        }
        return new String(array);
    }
    
    public static void install(final Resolver s) {
        synchronized (Registry.class) {
            if (Registry.resolver != null) {
                throw new IllegalStateException(decode(0, 34, 8131));
            }
            Registry.resolver = s;
        }
    }
    
    /**
     * Installs only when nothing is installed yet. The check and the install each take the lock on
     * their own.
     */
    public static void installIfAbsent(final Resolver resolver) {
        if (!isInstalled()) {
            install(resolver);
        }
    }
    
    public static boolean isInstalled() {
        synchronized (Registry.class) {
            return Registry.resolver != null;
        }
    }
    
    public static boolean resolve(final String s) {
        final Resolver resolver;
        synchronized (Registry.class) {
            // The field is copied while the lock is held, and resolve is called after the lock is
            // released, so a slow lookup does not block install or isInstalled.
            resolver = Registry.resolver;
            if (resolver == null) {
                throw new IllegalStateException(decode(34, 159, 1230));
            }
        }
        return resolver.resolve(s);
    }
}
