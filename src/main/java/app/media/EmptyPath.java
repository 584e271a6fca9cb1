package app.media;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A line from one point to another, each packed in a long (x in the high 32 bits, y in the low, as
 * float bits). It encloses nothing, so a fill draws none of it; a stroke draws the line.
 */
public final class EmptyPath extends PaintOp implements PathDrawable {
    public final long start;
    public final long end;

    public EmptyPath(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void render(Canvas canvas, Paint paint) {
        canvas.drawLine(Float.intBitsToFloat((int) (start >>> 32)), Float.intBitsToFloat((int) start),
                Float.intBitsToFloat((int) (end >>> 32)), Float.intBitsToFloat((int) end), paint);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof EmptyPath && start == ((EmptyPath) other).start
                && end == ((EmptyPath) other).end);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(start) * 31 + Long.hashCode(end);
    }
}
