package app.media;

/** Loads the app's native libraries by name. */
public final class NativeLoader {
    private NativeLoader() {
    }

    /** Loads the native library of the given short name ("foo" for libfoo.so). */
    public static void load(String name) {
        System.loadLibrary(name);
    }
}
