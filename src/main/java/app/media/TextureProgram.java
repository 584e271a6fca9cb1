package app.media;

/**
 * A linked program that draws a texture: its handle, the texture target it samples, the locations of its
 * matrices and attributes, and its optional 3x3 filter kernel (nine weights and nine 2D offsets).
 */
public class TextureProgram {
    public int programHandle;
    public int textureTarget;
    public int mvpMatrixLocation;
    public int texMatrixLocation;
    public int positionLocation;
    public int texCoordLocation;
    public int filterLocation = -1;
    public int offsetLocation = -1;
    public int adjustLocation = -1;
    public final float[] filterValues = new float[9];
    public final float[] offsets = new float[18];
}
