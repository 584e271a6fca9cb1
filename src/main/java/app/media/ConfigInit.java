package app.media;

/** Loads a native library under a second name; hands on to NativeLoader. */
public final class ConfigInit {
    private ConfigInit() {
    }

    public static void load(String name) {
        NativeLoader.load(name);
    }
}
