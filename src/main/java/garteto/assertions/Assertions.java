package garteto.assertions;

/**
 * The shared checks of garteto.checks.Assertions, for the code of this package.
 */
public final class Assertions extends garteto.checks.Assertions {
    private Assertions() {
    }
}
