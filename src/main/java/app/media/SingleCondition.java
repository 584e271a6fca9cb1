package app.media;

/** Holds when its one condition does not. */
public final class SingleCondition implements Condition2 {
    public final Condition2 condition;

    public SingleCondition(Condition2 condition) {
        this.condition = condition;
    }

    @Override
    public boolean matches(EvalContext context) {
        return !condition.matches(context);
    }
}
