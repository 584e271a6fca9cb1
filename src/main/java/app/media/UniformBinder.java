/*
 * Sets uniforms on the GL program held by a ShaderDrawer, caching uniform locations and texture
 * unit numbers in maps kept on that shared object. getUniformLocation checks the cache first and
 * queries GL only on a miss, throwing when the uniform is not found. bindTexture picks a unit for
 * the sampler name and checks for GL errors before and after binding. The GLES20 calls act on the
 * GL context current on the calling thread, and glUniform* applies to the program currently in
 * use.
 */
package app.media;

import android.opengl.GLES20;

import java.util.Map;

public class UniformBinder {
  private static short[] ENCODED = {-9237, -9264, -9257, -9256, -9263, -9268, -9261, -9314, -9262, -9263, -9251, -9249,
      -9270, -9257, -9263, -9264, -9314, -9264, -9263, -9270, -9314, -9256, -9263, -9269, -9264, -9254, -9340,
      -9314, -9317, -9267, -2257, -2268, -2202, -2280, -2246, -2265, -2257, -2246, -2263, -2267, -2190, -2190,
      -2245, -2259, -2244, -2276, -2259, -2256, -2244, -2243, -2246, -2259, -2190, -2190, -2262, -2259, -2258,
      -2265, -2246, -2259, -2190, -2200, -2244, -2259, -2256, -2244, -2243, -2246, -2259, -2275, -2266, -2271,
      -2244, -2190, -2200, -7374, -7322, -7305, -7318, -7322, -7321, -7328, -7305, -7354, -7309, -7328, -7307,
      -7305, -7322, -7384, -7374, -1053, -1097, -1114, -1093, -1097, -1098, -1103, -1114, -1141, -1118, -1107,
      -1113, -1105, -1114, -1031, -1053, -1778, -1787, -1721, -1735, -1765, -1786, -1778, -1765, -1784, -1788,
      -1709, -1709, -1766, -1780, -1763, -1731, -1780, -1775, -1763, -1764, -1765, -1780, -1709, -1709, -1784,
      -1777, -1763, -1780, -1765, -1709, -1719, -1763, -1780, -1775, -1763, -1764, -1765, -1780, -1732, -1785,
      -1792, -1763, -1709, -1719};
  /**
   * The caches live on this object, so binders that share it also share locations and unit
   * numbers.
   */
  public final ShaderDrawer glState;

  // XOR-decodes the entries of ENCODED in [start, end) with the given key.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (ENCODED[start + index] ^ key);
    }
    return new String(chars);
  }

  public UniformBinder(ShaderDrawer glState) {
    this.glState = glState;
  }

  public void setUniformMatrix4(String uniformName, float[] value) {
    int location = getUniformLocation(this, uniformName);

    // Sets one matrix without transposing, read from offset 0, so value needs at least 16 floats.
    GLES20.glUniformMatrix4fv(location, 1, false, value, 0);
  }

  public void bindTexture(GlTexture texture, String uniformName) {
    Map<String, Object> textureUnits = glState.textureUnits;
    int unit;
    // A name that already has a unit keeps it, so binding the same sampler again does not use up
    // another unit.
    if (textureUnits.containsKey(uniformName))
      unit = SharedHelpers.asInt(textureUnits.get(uniformName));
    else {
      // A new name gets the current map size, e.g. with units 0 and 1 taken it gets 2; this keeps
      // units dense only if each new name ends up in the map.
      unit = textureUnits.size();
      Referencable.checkValidity(uniformName, textureUnits, unit);
    }

    int target = texture.target;
    int textureId = texture.id;

    StringBuilder preBind = SharedHelpers.newBuilder().append(decode(30, 75, -2232)).append(unit);
    String targetLabel = decode(75, 91, -7406);
    StringBuilder preBindWithTarget = preBind.append(targetLabel).append(target);
    String textureLabel = decode(91, 107, -1085);
    // Checking before binding means an error left by earlier calls is reported here, labelled with
    // the unit, target and texture id, and not blamed on this bind.
    GlErrors.assertNoGlError(SharedHelpers.finishWithInt(textureLabel, preBindWithTarget, textureId));

    int location = getUniformLocation(this, uniformName);

    // The GL_TEXTUREn constants are consecutive, so unit 2 selects GL_TEXTURE2.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);

    GLES20.glBindTexture(target, textureId);
    // The order matters: activate the unit, bind the texture to it, then set the sampler to the
    // unit number, not the texture id.
    GLES20.glUniform1i(location, unit);

    StringBuilder postBind = SharedHelpers.newBuilder();
    LabelAppender.appendLabeled(decode(107, 151, -1687), targetLabel, postBind, unit, target);
    GlErrors.assertNoGlError(SharedHelpers.finishWithInt(textureLabel, postBind, textureId));
  }

  public static int getUniformLocation(UniformBinder binder, String uniformName) {
    ShaderDrawer glState = binder.glState;
    int location;

    Map uniforms = glState.uniformLocations;
    if (uniforms.containsKey(uniformName))
      return SharedHelpers.asInt(uniforms.get(uniformName));

    // GL is queried only on a cache miss; it returns -1 for names that are not active uniforms in
    // the program.
    location = GLES20.glGetUniformLocation(glState.programId, uniformName);

    if (location != -1)
      Referencable.checkValidity(uniformName, uniforms, location);
    else {
      Object[] formatArgs = ArgArrays.wrap(uniformName);
      // A null locale makes String.format apply no localization.
      throw SharedHelpers.newRuntimeException(String.format(null, decode(0, 30, -9282), formatArgs));
    }

    return location;
  }

}
