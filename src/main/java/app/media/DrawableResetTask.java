/*
 * Clears the cached image state of a ScalableImageView and detaches its current drawable from the
 * image pipeline controller returned by ImagePipelines.get(). The view's lastImage and lastRequest
 * are nulled and its bounds are emptied before the drawable is read. The drawable must be non-null
 * and an ImageDrawable. The task returns Unit, so it can serve as any no-result Function0
 * callback.
 */
package app.media;

import android.graphics.drawable.Drawable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DrawableResetTask extends Lambda implements Function0 {
    private static short[] encodedStrings = {24240, 24235, 24242, 24242, 24318, 24253, 24255, 24240, 24240, 24241, 24234, 24318,
            24252, 24251, 24318, 24253, 24255, 24237, 24234, 24318, 24234, 24241, 24318, 24240, 24241, 24240, 24307,
            24240, 24235, 24242, 24242, 24318, 24234, 24231, 24238, 24251, 24318, 24253, 24241, 24243, 24304, 24248,
            24255, 24253, 24251, 24252, 24241, 24241, 24245, 24304, 24248, 24236, 24251, 24237, 24253, 24241, 24304,
            24232, 24247, 24234, 24241, 24304, 24253, 24241, 24236, 24251, 24304, 24216, 24236, 24251, 24237, 24253,
            24241, 24218, 24236, 24255, 24233, 24255, 24252, 24242, 24251, 24215, 24240, 24234, 24251, 24236, 24248,
            24255, 24253, 24251};
    public final ScalableImageView content;

    // Decodes the XOR-encoded slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public DrawableResetTask(ScalableImageView scalableImageView) {
        super(0);
        this.content = scalableImageView;
    }

    @Override
    public final Object invoke() {
        ScalableImageView scalableImageView = this.content;
        // The cached fields are cleared first, so even if the drawable check below fails, the view
        // no longer refers to the previous image or request.
        scalableImageView.lastImage = null;
        scalableImageView.lastRequest = null;
        scalableImageView.bounds.setEmpty();
        PipelineController controller = ImagePipelines.get();
        Drawable drawable = scalableImageView.getDrawable();
        // A null drawable fails here with the decoded message and never reaches detach. A non-null
        // drawable of another type fails at the cast on the next line with ClassCastException.
        SharedChecks.checkNotNull(drawable, decode(0, 90, 24286));
        controller.detach((ImageDrawable) drawable);
        return kotlin.Unit.INSTANCE;
    }
}
