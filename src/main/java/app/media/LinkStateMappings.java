package app.media;

/**
 * The class that maps LinkState values by ordinal; reading $redex_init_class makes sure it is initialised first.
 */
public final class LinkStateMappings {
    public static final LinkStateMappings $redex_init_class = new LinkStateMappings();

    private LinkStateMappings() {
    }
}
