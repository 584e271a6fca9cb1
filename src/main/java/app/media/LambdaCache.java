package app.media;

/**
 * Makes composable blocks of content from lambdas.
 */
public final class LambdaCache {
    private LambdaCache() {
    }

    public static ComposableContent create(Object block, int key, boolean tracked) {
        return new ComposableContent(block, key, tracked);
    }
}
