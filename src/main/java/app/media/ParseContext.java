package app.media;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * What an animation is parsed into, as far as its parsers need it: the warnings they add, each once.
 */
public class ParseContext {
    public final Set<String> warnings = new HashSet<>();

    public void addWarning(String warning) {
        Log.w("Animation", warning);
        warnings.add(warning);
    }
}
