package garteto.remote2;

import android.util.Log;

import java.util.Locale;

/**
 * The remote service bridge's logger: formats a message with its arguments and writes it to the
 * Android log under its tag.
 */
public final class BridgeLogger {
    public final String tag;

    public BridgeLogger(String tag) {
        this.tag = tag;
    }

    public void log(String format, Object[] args) {
        Log.i(tag, args.length == 0 ? format : String.format(Locale.US, format, args));
    }
}
