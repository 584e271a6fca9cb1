package app.media;

import android.opengl.GLES20;

/** What the current GL context can sample. */
public final class TextureSupport {
    private TextureSupport() {
    }

    /**
     * A source fills a wrapped texture when the context names its extensions and cannot sample
     * external (OES) textures; with no extension list to go by, the external texture is used.
     */
    public static boolean isWrappedTexturePreferred() {
        String extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
        return extensions != null && !extensions.contains("GL_OES_EGL_image_external");
    }
}
