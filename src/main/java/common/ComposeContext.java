package common;

/**
 * A composition local of the common composables: a value that a composition provides to the calls
 * within it, read through the composer's consume; defaultValue where nothing provides one.
 */
public class ComposeContext {
    public final Object defaultValue;

    public ComposeContext(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
