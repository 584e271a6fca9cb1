package app.media;

/** A gating rule: decides from the context and the account's state whether the gate passes. */
public interface GateRule {
    RuleResult evaluate(RuleContext context, JsonModel state);

    /** The rule's name, for logs. */
    String describe();
}
