package app.media;

/**
 * What a cool-down check reads from the rule context: the time checked and the cool-down interval.
 */
public final class Source {
    public final long now;
    public final long intervalMillis;

    public Source(RuleContext context) {
        this.now = context.now;
        this.intervalMillis = context.intervalMillis;
    }
}
