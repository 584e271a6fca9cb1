package okhttp3;

/**
 * The app's HTTP clients that the shrinker merged into this class: {@link #o} is the shared client.
 */
public final class c {
    public static final OkHttpClient o = new OkHttpClient();

    private c() {
    }
}
