package garteto.checks;

/**
 * The argument, state and null checks of {@link Assertions}, under the name that the resource
 * classes import.
 */
public final class Preconditions extends Assertions {
    private Preconditions() {
    }
}
