package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * Pipeline stage that renders frames supplied by a {@link SourceProvider}.
 */
public class FilterRenderer implements Stage, FrameQueueSource, SinkSurfaceSink {
    private static short[] ENCODED = {-4254, -4284, -4285, -4265, -4272, -4270, -4268, -4232, -4257, -4287, -4284, -4283};

    /** The source that fills the texture */
    public final SourceProvider glFilter;
    
    /** Current frame height in pixels */
    public int height;
    
    /** Current frame width in pixels */
    public int width;
    
    /** Whether to use a wrapped texture instead of an external texture */
    public final boolean useWrappedTexture;
    
    /** Rendering state containing texture handles and transformation matrices */
    public final RenderBuffer renderState;
    
    /** Texture matrix for coordinate transformations */
    public final float[] matrix;
    
    /** Blitter for rendering operations */
    public final Blitter renderer;

    /** The filter's named parameters, as the parameter setters last set them */
    public final Map<String, Object> parameters = new HashMap<>();

    // Decodes an XOR-encoded slice of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }
    
    /**
     * Creates a new FilterRenderer with the specified source and renderer.
     * 
     * @param glFilter The source that fills the texture
     * @param renderer The blitter for OpenGL rendering operations
     */
    public FilterRenderer(SourceProvider glFilter, Blitter renderer) {
        this.renderState = new RenderBuffer(0);
        this.matrix = new float[16];
        this.renderer = renderer;
        this.glFilter = glFilter;
        // Chosen once at construction. Every later init uses the same texture kind.
        this.useWrappedTexture = TextureSupport.isWrappedTexturePreferred();
    }
    
    @Override
    public void attach(RenderSurface surface) {
        // init does nothing while a texture exists. A second texture is created only after
        // releaseResources has cleared it.
        if (renderState.texture == null) {
            String name = decode(0, 12, -4303);
            GlTexture texture;
            if (useWrappedTexture) {
                WrappedTexture wrapped = new WrappedTexture();
                texture = wrapped;
                renderState.texture = texture;
                // The source is given the inner texture's id, not the wrapper's.
                glFilter.onTextureCreated(wrapped.inner.textureId);
            } else {
                // External OES texture (GL_TEXTURE_EXTERNAL_OES)
                TextureSpec spec = new TextureSpec(name);
                spec.target = 36197;
                texture = new GlTexture(spec);
                renderState.texture = texture;
                glFilter.onTextureCreated(texture.textureId);
            }
            
            // Resize texture if dimensions already set
            if (width > 0 && height > 0) {
                texture.resize(width, height);
            }
        }
    }
    
    @Override
    public void releaseResources() {
        // Release the render texture managed internally
        if (renderState.texture != null) {
            renderState.texture.release();
            renderState.texture = null;
        }
        
        // Called even when no texture existed.
        glFilter.onTextureReleased();
    }
    
    @Override
    public int getOrientation() {
        return 0;
    }
    
    @Override
    public GpuFrame getFrame() {
        try {
            // A RuntimeException stops the remaining steps. Steps that ran before the throw keep
            // their effect, so the matrix, size and timestamp can come from different frames.
            glFilter.updateFrame();
            
            glFilter.getTransformMatrix(matrix);
            
            renderer.setTransform(matrix);
            renderState.setMatrix(matrix);
            
            renderState.size = renderer.getOutputSize();
            
            renderState.timestamp = glFilter.getTimestamp();
        } catch (RuntimeException re) {
            // Failures are passed on so the caller does not render a mixed frame state
            throw re;
        }
        
        return renderState;
    }
    
    /**
     * Configures renderer dimensions and frame metadata.
     * 
     * @param frameWidth Texture width
     * @param frameHeight Texture height
     * @param outputWidth Output width
     * @param outputHeight Output height
     * @param contentType Stored on the render buffer
     * @param contentFlags Stored on the render buffer
     * @param orientation Stored on the render buffer
     * @param mirrored Whether the frame is mirrored
     * @return RenderSize reported by the renderer
     */
    @Override
    public RenderSize configure(int frameWidth, int frameHeight, int outputWidth, int outputHeight, int contentType, int contentFlags, int orientation, boolean mirrored) {
        this.width = frameWidth;
        this.height = frameHeight;
        
        // Resize texture to match new dimensions
        GlTexture tex = renderState.texture;
        if (tex != null) {
            tex.resize(frameWidth, frameHeight);
        }
        
        // The renderer gets rotation 0 and no flips. Orientation and mirroring are only recorded
        // on the buffer below.
        this.renderer.setup(this.width, this.height, outputWidth, outputHeight, 0, false, false);
        
        renderState.contentType = contentType;
        renderState.contentFlags = contentFlags;
        renderState.orientation = orientation;
        renderState.mirrored = mirrored;
        
        return this.renderer.getOutputSize();
    }
    
    @Override
    public void release() {
        // No additional resources to release
    }
    
    @Override
    public void setGlContext(GlContext logger) {
    }
    
    @Override
    public void setListener(FrameListener listener) {
        this.glFilter.setFrameListener(listener);
    }

    public void setBoolParameter(String name, boolean value) {
        parameters.put(name, value);
    }

    public void setIntParameter(String name, int value) {
        parameters.put(name, value);
    }

    public void setFloatParameter(String name, float value) {
        parameters.put(name, value);
    }

    public void setFloatArrayParameter(String name, float[] values) {
        parameters.put(name, values);
    }

    public void setStringParameter(String name, String value) {
        parameters.put(name, value);
    }
}
