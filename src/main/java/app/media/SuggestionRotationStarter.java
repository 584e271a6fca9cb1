/*
 * Starts a timer that rotates through the suggestions, but only when suggestions are loaded and
 * there are at least two of them. The timer is stored on the RotateSuggestionsTimer so other code
 * can reach it, and the call always returns null.
 */
package app.media;

import java.util.List;
import java.util.Timer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SuggestionRotationStarter extends Lambda implements Function0 {
    private static short[] $ = {23259, 23270, 23293, 23272, 23293, 23276, 23258, 23292, 23278, 23278, 23276, 23290,
            23293, 23264, 23270, 23271, 23290, 23261, 23264, 23268, 23276, 23291};
    public final boolean $suggestionsLoaded;
    public final int $listSize;
    public final RotateSuggestionsTimer $rotateSuggestionsTimer;
    public final ResolvedValue $suggestionIndex;
    public final List $listItems;

    private static String $(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

public SuggestionRotationStarter(RotateSuggestionsTimer w, ResolvedValue fo, List list, int i, boolean z) {
        super(0);
        this.$suggestionsLoaded = z;
        this.$listSize = i;
        this.$rotateSuggestionsTimer = w;
        this.$suggestionIndex = fo;
        this.$listItems = list;
    }

    @Override
public Object invoke() {
        // With a list size of 0 or 1, or suggestions not yet loaded, no timer is created and
        // w.timer is left untouched.
        if (this.$suggestionsLoaded && this.$listSize > 1) {
            RotateSuggestionsTimer w = this.$rotateSuggestionsTimer;
            ResolvedValue fo = this.$suggestionIndex;
            List list = this.$listItems;
            String s = $(0, 22, 23177);
            // The true argument makes the timer thread a daemon. Fixed-rate scheduling runs the
            // task first after 3000 ms and then every 3000 ms, catching up when runs fall behind.
            Timer timer = new Timer(s, true);
            timer.scheduleAtFixedRate(new SuggestionRotationTask(fo, list), 3000L, 3000L);
            RotationHooks.onTimerStarted();
            // The timer is stored only after it has been scheduled and the hook has run; an
            // earlier value in w.timer is replaced.
            w.timer = timer;
        }
        return null;
    }
}
