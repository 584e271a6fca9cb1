package app.media;

/**
 * Paints with the shader that its spec makes.
 */
public final class ShaderPaint extends PaintOp implements PaintSource {
    public final ShaderSpec shaderSource;

    public ShaderPaint(ShaderSpec shaderSource) {
        this.shaderSource = shaderSource;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ShaderPaint
                && Checks.areEqual(shaderSource, ((ShaderPaint) other).shaderSource));
    }

    @Override
    public int hashCode() {
        return HashUtils.hashOrZero(shaderSource);
    }
}
