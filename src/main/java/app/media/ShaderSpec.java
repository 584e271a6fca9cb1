package app.media;

import android.graphics.Shader;

/**
 * Describes a shader (a linear or radial gradient) and makes it.
 */
public interface ShaderSpec {
    Shader createShader();
}
