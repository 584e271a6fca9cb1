package app.media;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;

/**
 * Frame renderer that draws frames from a {@link SurfaceTextureSource}, with optional cropping.
 */
public class TextureFrameRenderer implements Stage, FrameQueueSource, SinkSurfaceSink {
    private static short[] ENCODED = {-9000, -8989, -8982, -8967, -8978, -8977, -8993, -8978, -8973, -8961, -8962, -8967,
            -8978, -8995, -8990, -8977, -8978, -8988, -9022, -8987, -8965, -8962, -8961, -9011, -8988, -8967, -9015,
            -8990, -8961, -8986, -8982, -8965, -8583, -8638, -8629, -8616, -8625, -8626, -8578, -8625, -8622, -8610,
            -8609, -8616, -8625, -8580, -8637, -8626, -8625, -8635, -8605, -8636, -8614, -8609, -8610, 4797, 4741, 4740,
            4753, 4754, 4764, 4757, 4774, 4761, 4756, 4757, 4767, 4790, 4738, 4753, 4765, 4757, 4816, 4766, 4767, 4740,
            4816, 4761, 4766, 4761, 4740, 4761, 4753, 4764, 4761, 4746, 4757, 4756, 4828, 4816, 4765, 4761, 4739, 4739,
            4761, 4766, 4759, 4816, 4738, 4759, 4754, 4772, 4757, 4744, 4740, 4741, 4738, 4757};

    /** Provides frames from a SurfaceTexture */
    public final SurfaceTextureSource textureProvider;
    
    /** Frame returned when a crop rectangle is set */
    public final CroppedFrame cropRenderer;
    
    /** RenderBuffer that holds the current frame texture and rendering state */
    public final RenderBuffer renderState;
    
    /** Performs the blitting operations */
    public final Blitter renderer;

    /** Whether to take the transformation matrix from the texture source */
    public final boolean useRenderer;
    
    /** Transformation matrix from surface texture */
    public final float[] matrix = new float[16];
    
    /** Configured output height in pixels */
    public int height;
    
    /** Configured output width in pixels */
    public int width;
    
    /** Rotation in degrees */
    public int rotation;
    
    /** Whether to flip the frame */
    public boolean flipped;
    
    /** Surface passed to init */
    public RenderSurface surface;
    
    /** Optional cropping rectangle in normalized coordinates */
    public RectF cropRect;
    
    /** Listener for frame availability notifications */
    public FrameListener listener;
    
    /** Bridge between the texture source and this renderer for frame notifications */
    public final FrameAvailableBridge frameListener = new FrameAvailableBridge(this);

    // Decodes an XOR-encoded slice of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Creates a new TextureFrameRenderer.
     *
     * @param textureProvider The provider for texture frames
     * @param useRenderer Whether to take the matrix from the texture source
     */
    @Deprecated
    public TextureFrameRenderer(final SurfaceTextureSource textureProvider, final boolean useRenderer) {
        this.textureProvider = textureProvider;
        
        // Initialize render state chain
        this.renderState = new RenderBuffer(0);
        this.cropRenderer = new CroppedFrame();
        this.cropRenderer.source = this.renderState;
        
        this.renderer = new BlitterImpl();
        this.useRenderer = useRenderer;
    }

    /**
     * Computes the output size based on input dimensions and current rotation,
     * then configures the renderer.
     *
     * @return The calculated output render size
     */
    public RenderSize computeOutput() {
        // Quarter turns swap width and height. Rotations of 90, 270 and -90 swap, while 0 and 180
        // do not.
        boolean swapDimensions = SharedHelpers.isNonZero(this.rotation % 180);
        FrameGeometry textureSize = this.textureProvider.geometry;
        int sourceWidth = textureSize.width;
        int sourceHeight = textureSize.height;
        
        // Use configured output size, or the (rotated) source size when none is set
        int outputWidth = this.width;
        int outputHeight;
        // If either configured dimension is zero or negative, both come from the source, swapped
        // on quarter turns. For example, a 1920x1080 source at rotation 90 gives 1080x1920.
        if (outputWidth <= 0 || (outputHeight = this.height) <= 0) {
            outputWidth = sourceWidth;
            outputHeight = sourceHeight;
            if (swapDimensions) {
                outputWidth = sourceHeight;
                outputHeight = sourceWidth;
            }
        }
        
        RenderBuffer renderState;
        
        // In this branch the rotation is carried by the texture's matrix. The renderer therefore
        // gets rotation 0 and a source size that is already swapped.
        if (this.useRenderer) {
            SurfaceTextureSource source = this.textureProvider;
            float[] fArr = this.matrix;
            source.getTransformMatrix(fArr);
            this.renderer.setTransform(fArr);
            renderState = this.renderState;
            renderState.setMatrix(fArr);
            
            this.renderer.setup(
                swapDimensions ? sourceHeight : sourceWidth,
                swapDimensions ? sourceWidth : sourceHeight,
                outputWidth,
                outputHeight,
                0,
                false,
                false
            );
        } else {
            renderState = this.renderState;
            // The matrix array is passed as it stands. Only the other branch refreshes it from the
            // source.
            renderState.setMatrix(this.matrix);
            
            // Determine flip direction based on rotation
            boolean flipX = false;
            boolean flipY = false;
            // The flip goes to the X axis on quarter turns and to the Y axis otherwise.
            if (swapDimensions) {
                flipX = this.flipped;
            } else {
                flipY = this.flipped;
            }
            
            this.renderer.setup(
                sourceWidth,
                sourceHeight,
                outputWidth,
                outputHeight,
                this.rotation,
                flipX,
                flipY
            );
        }
        
        RenderSize size = this.renderer.getOutputSize();
        renderState.size = size;
        
        // Apply cropping if specified
        RectF crop = this.cropRect;
        if (crop != null) {
            // The crop rectangle is scaled by the renderer's output size, not by the source size.
            float frameWidth = size.width;
            int left = ArrayFillNeg.scaledInt(frameWidth, crop.left);
            int top = ArrayFillNeg.scaledInt(size.height, crop.top);
            int cropWidth = ArrayFillNeg.scaledInt(frameWidth, crop.width());
            int cropHeight = ArrayFillNeg.scaledInt(size.height, this.cropRect.height());

            // The cropped frame wraps renderState, so cropping changes only the reported region
            // and size.
            this.cropRenderer.setCrop(left, top, cropWidth, cropHeight);
            size = this.cropRenderer.getSize();
        }
        return size;
    }

    @Override
    public void attach(final RenderSurface surface) {
        this.surface = surface;
        SurfaceTextureSource source = this.textureProvider;
        FrameAvailableBridge bridge = this.frameListener;
        // The bridge is attached before the texture exists, so frame notifications can reach this
        // renderer as soon as the SurfaceTexture produces them.
        SharedChecks.checkParameterNotNull(bridge, 0);
        source.frameListener = bridge;
        GlTexture texture;
        
        if (source.usePlainTexture) {
            // GL_TEXTURE_2D
            TextureSpec spec = new TextureSpec(decode(0, 32, -9077));
            spec.target = 3553;
            texture = new GlTexture(spec);
        } else {
            // GL_TEXTURE_EXTERNAL_OES backed by a SurfaceTexture
            TextureSpec spec = new TextureSpec(decode(32, 55, -8662));
            spec.target = 36197;
            texture = new GlTexture(spec);
            SurfaceTexture surfaceTexture = new SurfaceTexture(texture.textureId);
            FrameGeometry geometry = source.geometry;
            // The buffer size comes from the source geometry at init time.
            surfaceTexture.setDefaultBufferSize(geometry.width, geometry.height);
            source.surfaceTexture = surfaceTexture;
        }
        
        // Initialize texture dimensions and notify waiting threads
        source.texture = texture;
        FrameGeometry geometry2 = source.geometry;
        texture.resize(geometry2.width, geometry2.height);
        // Counted down only after source.texture is assigned and resized. Moving it earlier would
        // wake waiting threads before the texture is ready.
        source.readyLatch.countDown();
    }

    @Override
    public void releaseResources() {
        SurfaceTextureSource source = this.textureProvider;
        source.release();
        
        source.frameListener = null;
        this.surface = null;
    }
    
    @Override
    public int getOrientation() {
        return this.textureProvider.geometry.orientation;
    }

    @Override
    public GpuFrame getFrame() {
        // Reset frame state
        RenderBuffer buffer = this.renderState;
        // mirrored is reset on every frame. The value passed to configure is not kept here.
        buffer.mirrored = false;
        
        SurfaceTextureSource source = this.textureProvider;
        
        Object obj = source.textureLock;
        // updateTexImage runs only when a SurfaceTexture exists and is attached. The locks are
        // taken as textureLock, then updateLock, and other code taking both should keep this
        // order.
        synchronized (obj) {
            SurfaceTexture st = source.surfaceTexture;
            
            if (st != null && source.attached) {
                synchronized (source.updateLock) {
                    st.updateTexImage();
                }
            }
        }

        FrameInfo info = source.frameInfo;
        GlTexture texture = source.texture;
        float[] fArr = info.matrixBuffer;
        
        // Update transformation matrix
        source.getTransformMatrix(fArr);
        TimestampHolder holder = source.timestampHolder;
        long timestamp;
        synchronized (holder) {
            timestamp = holder.timestamp;
        }
        
        info.texture = texture;
        info.textureMatrix = fArr;
        float[] defaultMatrix = FrameData.DEFAULT_MATRIX;
        info.modelMatrix = defaultMatrix;
        info.viewMatrix = defaultMatrix;
        info.projectionMatrix = defaultMatrix;
        ((FrameData) info).timestamp = timestamp;
        
        // The check comes after info has been filled. It throws when the source has no texture,
        // for example before init.
        if (texture == null) {
            throw SharedHelpers.newRuntimeException(decode(55, 108, 4848));
        }
        buffer.texture = texture;
        synchronized (holder) {
            timestamp = holder.timestamp;
        }
        buffer.timestamp = timestamp;
        buffer.orientation = source.geometry.orientation;
        
        // Size and crop are recomputed on every frame, so changes to rotation, flip or crop take
        // effect on the next getFrame.
        computeOutput();
        
        // Return cropped frame if configured
        if (this.cropRect != null) {
            return this.cropRenderer;
        }
        
        return buffer;
    }
    
    @Override
    public void setGlContext(GlContext logger) {
    }

    @Override
    public void setListener(final FrameListener frameListener) {
        this.listener = frameListener;
    }

    @Override
    public RenderSize configure(final int sourceWidth, final int sourceHeight, final int outputWidth, final int outputHeight, final int contentType, final int contentFlags, final int orientation, final boolean mirrored) {
        // Only the output size is used here. The source size, content fields, orientation and
        // mirroring are ignored, and a value of 0 falls back to the source size.
        this.width = outputWidth;
        this.height = outputHeight;
        
        RenderSize computed = computeOutput();
        NullChecks.requireNonNull(computed);
        return computed;
    }

    @Override
    public void release() {
        this.textureProvider.release();
    }
}
