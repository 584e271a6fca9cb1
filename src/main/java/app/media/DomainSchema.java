package app.media;

/**
 * The marker parameter of the constructors that build with their defaults (as Kotlin's
 * DefaultConstructorMarker): it only tells them apart from the full constructors, and callers pass
 * null, so none is ever made.
 */
public final class DomainSchema {
    private DomainSchema() {
    }
}
