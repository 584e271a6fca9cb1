package common;

import app.media.ComposeComposer;

/**
 * A button's content kept across compositions under its key: the block is replaced by each composition's.
 */
public final class RememberedContent {
    public final int key;
    public ContentLambda block;

    public RememberedContent(int key, ContentLambda block) {
        this.key = key;
        this.block = block;
    }

    public void invoke(ComposeComposer composer, int changed) {
        this.block.invoke(composer, changed);
    }
}
