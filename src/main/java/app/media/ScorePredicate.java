package app.media;

import kotlin.jvm.functions.Function1;

/**
 * Tells whether a fuzzy match is close enough: found (its start is not -1), and its cost (first) at most the
 * threshold times the chars it consumed (second).
 */
public final class ScorePredicate implements Function1 {
    public final double threshold;

    public ScorePredicate(double threshold) {
        this.threshold = threshold;
    }

    @Override
    public Object invoke(Object match) {
        IntTriple triple = (IntTriple) match;
        return triple.third != -1 && triple.first <= threshold * triple.second;
    }
}
