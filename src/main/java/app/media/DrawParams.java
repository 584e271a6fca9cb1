package app.media;

/** What one draw of a frame needs: mode and variant, blending, viewport, matrices and the region shown. */
public final class DrawParams {
    public int mode;
    public int variant;
    public boolean useTexture;
    public boolean blend;
    public int width;
    public int height;
    public float[] frameTransform;
    public float[] targetTransform;
    public float[] frameTexCoords;
    public float[] targetTexCoords;
    public RegionData region;
}
