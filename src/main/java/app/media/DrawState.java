package app.media;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * What the drawing operations of one canvas share: the fill paint and the stroke paint, each with
 * the last operation that set it up, and the path that path shapes are built into.
 */
public final class DrawState {
    public Paint paint;
    public FillPathOp lastFill;
    public Paint strokePaint;
    public StrokePathOp lastStroke;
    public final Path path = new Path();

    /**
     * Builds the shape into this state's path (fill type 1 is even-odd, any other winding), moved by
     * the matrix when one is given. The path is reused, so it holds only the last shape built.
     */
    public Path pathOf(PathGeometry geometry, Matrix matrix) {
        Path path = this.path;
        path.reset();
        path.setFillType(geometry.fillType == 1 ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
        for (Object operation : geometry.operations) {
            ((PathOperation) operation).addTo(path, this);
        }
        if (matrix != null) {
            path.transform(matrix);
        }
        return path;
    }
}
