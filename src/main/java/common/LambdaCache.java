package common;

import app.media.ComposeComposer;

/**
 * Remembers the content blocks of the common composables, so that a recomposition hands the same
 * instance on.
 */
public final class LambdaCache {
    private LambdaCache() {
    }

    public static RememberedContent remember(ComposeComposer composer, ContentLambda block, int key) {
        Object remembered = composer.rememberedValue();
        if (remembered instanceof RememberedContent && ((RememberedContent) remembered).key == key) {
            RememberedContent content = (RememberedContent) remembered;
            content.block = block;
            return content;
        }
        RememberedContent content = new RememberedContent(key, block);
        composer.updateRememberedValue(content);
        return content;
    }
}
