package app.media;

/** The state of a value computed once: Absent until it is computed, then a ValueHolder with it. */
public abstract class ComputedValueState {
}
