package app.media;

import kotlin.jvm.functions.Function1;

/**
 * Picks a fuzzy match cell's cost, the second of its pair.
 */
public final class CostSelector implements Function1 {
    public static final CostSelector INSTANCE = new CostSelector();

    private CostSelector() {
    }

    @Override
    public Object invoke(Object cell) {
        return ((FuzzyMatchCell) cell).second;
    }
}
