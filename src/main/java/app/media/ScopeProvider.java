package app.media;

/** A screen that hands out its scope. */
public interface ScopeProvider {
    ActivityScope getScope();
}
