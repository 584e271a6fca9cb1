/*
 * Encodes video by drawing frames with OpenGL ES into the input surface of a surface-input
 * encoder, keeping all state in a shared GlEncodingState. configure creates and starts the codec,
 * then builds a SurfaceRenderer on its input surface. renderFrame throttles incoming timestamps,
 * draws the renderer's texture into a new render target and, unless input has ended, hands it to
 * SurfaceRenderer.drawFrame; output and buffer release go straight to the codec wrapper.
 * signalEndOfStream closes input once, and finish stops the codec and tears down the EGL, texture,
 * shader and thread resources in order. Effect, quality, track, flush and presentation-time calls
 * do nothing.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.GLES20;
import android.os.HandlerThread;
import android.view.Surface;

import com.facebook.videolite.transcoder.base.composition.MediaEffect;

import java.util.List;

public class GlSurfaceEncoder implements Encoder {
    // Encoded string constants, read through decode()
    private static short[] encoded = {4496, 4519, 4531, 4535, 4523, 4528, 4519, 4518, 4578, 4532, 4515, 4526, 4535, 4519,
            4578, 4533, 4515, 4529, 4578, 4524, 4535, 4526, 4526, 4588, 7791, 7753, 7758, 7767, 7803, 7790, 7784, 7795,
            7778, 3830, 3776, 3820, 3821, 3824, 3831, 3790, 3810, 3831, 3825, 3818, 3835, 6273, 6311, 6295, 6289, 6298,
            6289, 6329, 6293, 6272, 6278, 6301, 6284, 547, 533, 569, 568, 546, 563, 568, 546, 514, 548, 567, 568, 549,
            560, 569, 548, 571, -25877, -25892, -25912, -25908, -25904, -25909, -25892, -25891, -25959, -25905, -25896,
            -25899, -25908, -25892, -25959, -25906, -25896, -25910, -25959, -25897, -25908, -25899, -25899, -25961};
    public final GlEncodingState pipeline;

    /**
     * XORs each stored value from start up to, but not including, end with key and keeps the low
     * 16 bits as a char; negative keys work the same way, since only those bits remain.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public GlSurfaceEncoder(GlEncodingState glEncodingState) {
        this.pipeline = glEncodingState;
    }

    @Override
    public void applyEffect(MediaEffect effect, String effectName, int start, int end) {
    }

    @Override
    public void setQuality(int quality) {
    }

    @Override
    public String getCodecName() {
        // Returns null when the codec rejects the name query with an IllegalStateException.
        CodecWrapper codecWrapper = this.pipeline.codec;
        Assertions.checkNotNull(codecWrapper);
        MediaCodec mediaCodec = codecWrapper.mediaCodec;
        String name = null;
        try {
            name = mediaCodec.getName();
        } catch (IllegalStateException e) {
            // the name is not available in the codec's current state
        }
        return name;
    }

    @Override
    public MediaFormat getOutputFormat() {
        CodecWrapper codecWrapper = this.pipeline.codec;
        Assertions.checkNotNull(codecWrapper);
        MediaFormat outputFormat = codecWrapper.outputFormat;
        NullChecks.checkNotNull(outputFormat);
        return outputFormat;
    }

    @Override
    public int getRotation() {
        TrackFormat trackFormat = this.pipeline.config;
        Assertions.checkNotNull(trackFormat);
        // Same sum as in the codec-backed encoder, wrapped at 360: 180 plus 270 gives 450, which
        // becomes 90.
        return (trackFormat.rotation + trackFormat.rotationOffset) % 360;
    }

    @Override
    public void configure(Context context, MediaData mediaData, TrackFormat trackFormat, CodecCallback codecCallback) {
        GlEncodingState glEncodingState = this.pipeline;
        Resources resources = context.getResources();
        VideoCodecType encodeMode = VideoCodecType.DEFAULT_VIDEO;
        if (trackFormat.cacheKey != null) {
            encodeMode = trackFormat.cacheKey.source;
        }
        // Builds the format as the codec-backed encoder does, but with no color transfer and no
        // dimension check; settings, when present, supply codec type, count and position and set
        // the last flag, otherwise DEFAULT_VIDEO, count 256 and position 1 are used.
        glEncodingState.codec = MediaCodecFactory.createEncoder(VideoFormatFactory.createVideoFormat(encodeMode, null, trackFormat.profile != -1 ? trackFormat.profile : -1, trackFormat.height, trackFormat.bitRate, trackFormat.cacheKey != null ? trackFormat.cacheKey.count : 256, trackFormat.cacheKey != null ? trackFormat.cacheKey.position : 1, trackFormat.colorStandard(), trackFormat.frameRate, trackFormat.width, trackFormat.cacheKey != null), CodecType.SURFACE_INPUT, codecCallback, encodeMode.value, trackFormat.tag);
        // Unlike in the codec-backed encoder, a start failure propagates as thrown, with no added
        // message.
        glEncodingState.codec.start();
        CodecWrapper codecWrapper = glEncodingState.codec;
        MediaChecks.checkState(Util.areEqual(codecWrapper.state, CodecState.STARTED), null);
        Surface inputSurface = codecWrapper.inputSurface;
        NullChecks.checkNotNull(inputSurface);
        // The renderer draws into the codec's input surface and reads raw resources through the
        // context's Resources.
        glEncodingState.renderer = new SurfaceRenderer(inputSurface, new RawResourceReader(resources), trackFormat);
        glEncodingState.config = trackFormat;
        EndState endState = trackFormat.endState;
        Assertions.checkNotNull(endState);
        // endState is required because renderFrame reads it on every call and bypasses the time
        // gate once it reports ended.
        glEncodingState.endState = endState;
        // Starting at -71000 lets a first frame at timestamp 0 pass the 71000 gap check, since 0
        // minus -71000 equals 71000.
        glEncodingState.lastTimestamp = -71000;
    }

    @Override
    public void setEffect(MediaEffect effect, String effectName, int index) {
    }

    @Override
    public void renderFrame(long timestampUs) {
        GlEncodingState glEncodingState = this.pipeline;
        Assertions.checkNotNull(glEncodingState.endState);
        Assertions.checkNotNull(glEncodingState.renderer);
        // Because && binds tighter than ||, a frame is drawn in two cases: end of stream has not
        // been signalled and at least 71000 has passed since the last drawn frame, or endState
        // reports ended. With a last frame at 0, frames at 30000 and 60000 are skipped and 71000
        // is drawn.
        if (!glEncodingState.endSignaled && atTargetFrameRate(timestampUs, glEncodingState.lastTimestamp) || glEncodingState.endState.ended) {
            glEncodingState.lastTimestamp = timestampUs;
            SurfaceRenderer surfaceRenderer = glEncodingState.renderer;
            SurfaceTexture surfaceTexture = surfaceRenderer.surfaceTexture;
            // The same message serves every missing renderer part below.
            String message = decode(0, 24, 4546);
            if (surfaceTexture == null) {
                throw Util.newException(message);
            }
            float[] transformMatrix = surfaceRenderer.transformMatrix;
            surfaceTexture.getTransformMatrix(transformMatrix);
            TrackFormat config = surfaceRenderer.config;
            int width = config.surfaceWidth;
            int height = config.surfaceHeight;
            // A new render target is made for each drawn frame, sized from the renderer's surface
            // dimensions, and kept in targets until finish releases them all.
            RenderTarget renderTarget = new RenderTarget(width, height, false);
            if (surfaceRenderer.targets == null) {
                throw Util.newException(message);
            }
            surfaceRenderer.targets.add(renderTarget);
            Magic.setTimestamp(surfaceRenderer.frameTimer, timestampUs);
            GLES20.glBindFramebuffer(36160, renderTarget.framebuffer);
            GLES20.glViewport(0, 0, width, height);
            ShaderPipeline shaderPipeline = surfaceRenderer.shaderPipeline;
            if (shaderPipeline == null) {
                throw Util.newException(message);
            }
            int textureId = surfaceRenderer.textureId;
            // The target is cleared to opaque red before the texture is drawn over it.
            GLES20.glClearColor(1.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(16640);
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(36197, textureId);
            ShaderBinder binder = shaderPipeline.program.createBinder();
            // Sets four matrix uniforms: the surface texture's transform fetched above, and the
            // pipeline's projection, model-view and color matrices.
            binder.setUniformMatrix4(decode(24, 33, 7706), transformMatrix);
            binder.setUniformMatrix4(decode(33, 45, 3715), shaderPipeline.projection);
            binder.setUniformMatrix4(decode(45, 57, 6388), shaderPipeline.modelView);
            binder.setUniformMatrix4(decode(57, 74, 598), shaderPipeline.color);
            GlDrawing.draw(shaderPipeline.drawer, binder.glState);
            // glFinish blocks until all drawing into the target is complete; only then is the
            // default framebuffer bound again and the target passed on.
            GLES20.glFinish();
            GLES20.glBindFramebuffer(36160, 0);
            if (surfaceRenderer.endState == null) {
                throw Util.newException(message);
            } else if (!surfaceRenderer.endState.ended) {
                SurfaceRenderer.drawFrame(renderTarget, surfaceRenderer, timestampUs);
            }
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public EncodedBuffer dequeueOutput() {
        CodecWrapper codecWrapper = this.pipeline.codec;
        Assertions.checkNotNull(codecWrapper);
        return codecWrapper.dequeueOutput(250000L);
    }

    @Override
    public void queueBuffer(EncodedBuffer encodedBuffer) {
        CodecWrapper codecWrapper = this.pipeline.codec;
        Assertions.checkNotNull(codecWrapper);
        codecWrapper.releaseOutput(encodedBuffer, codecWrapper.hasSurface);
    }

    @Override
    public void signalEndOfStream() {
        GlEncodingState glEncodingState = this.pipeline;
        // finishInput runs only if end of input has not been signalled yet; end-of-stream is then
        // signalled on the codec, which must be STARTED.
        if (!glEncodingState.endSignaled) {
            GlEncodingState.finishInput(glEncodingState);
        }
        CodecWrapper codecWrapper = glEncodingState.codec;
        Assertions.checkNotNull(codecWrapper);
        MediaChecks.checkState(Util.areEqual(codecWrapper.state, CodecState.STARTED), null);
        codecWrapper.mediaCodec.signalEndOfInputStream();
    }

    @Override
    public void setPresentationTime(long presentationTimeUs) {
    }

    @Override
    public void selectTrack(int track) {
    }

    @Override
    public void finish() {
        try {
            ExceptionCollector exceptionCollector = new ExceptionCollector(0);
            GlEncodingState glEncodingState = this.pipeline;
            // Stops the codec first and records errors in the collector; the first recorded error
            // is thrown only after every renderer resource below has been released.
            CodecStopper.stopCodec(exceptionCollector, glEncodingState.codec, 9);
            Assertions.checkNotNull(glEncodingState.renderer);
            RenderProgress progress = glEncodingState.renderer.progress;
            if (progress == null) {
                throw Errors.unexpectedNull();
            }
            // Acquires and releases the lock so that a current holder finishes first
            synchronized (progress) {
            }
            SurfaceRenderer surfaceRenderer = glEncodingState.renderer;
            String message = decode(74, 98, -25927);
            // A second finish fails here, since eglContext is set to null further down.
            if (surfaceRenderer.eglContext == null) {
                throw Util.newException(message);
            }
            EGLDisplay display = surfaceRenderer.eglContext.display;
            if (display != EGL14.EGL_NO_DISPLAY) {
                Magic.releaseDisplay(display);
            }
            WindowSurfaceEglCore eglCore = surfaceRenderer.eglContext;
            if (eglCore == null) {
                throw Util.newException(message);
            }
            // Teardown order: release the display, destroy the surface and context, release the
            // thread's EGL state, then terminate the display; afterwards the fields are reset to
            // the no-display and no-context values.
            if (eglCore.display != EGL14.EGL_NO_DISPLAY) {
                Magic.releaseDisplay(eglCore.display);
                EGL14.eglDestroySurface(eglCore.display, eglCore.eglSurface);
                EGL14.eglDestroyContext(eglCore.display, eglCore.eglContext);
                EGL14.eglReleaseThread();
                EGL14.eglTerminate(eglCore.display);
            }
            eglCore.display = EGL14.EGL_NO_DISPLAY;
            eglCore.eglContext = EGL14.EGL_NO_CONTEXT;
            eglCore.eglConfig = null;
            surfaceRenderer.eglContext = null;
            // The texture is deleted and its id set to -1; the surface texture, surface, shader
            // program and texture pool follow, each released and then cleared.
            GLES20.glDeleteTextures(1, new int[]{surfaceRenderer.textureId}, 0);
            surfaceRenderer.textureId = -1;
            if (surfaceRenderer.surfaceTexture == null) {
                throw Util.newException(message);
            }
            surfaceRenderer.surfaceTexture.release();
            surfaceRenderer.surfaceTexture = null;
            if (surfaceRenderer.surface == null) {
                throw Util.newException(message);
            }
            surfaceRenderer.surface.release();
            surfaceRenderer.surface = null;
            if (surfaceRenderer.shaderPipeline == null) {
                throw Util.newException(message);
            }
            surfaceRenderer.shaderPipeline.program.release();
            surfaceRenderer.shaderPipeline = null;
            if (surfaceRenderer.textures == null) {
                throw Util.newException(message);
            }
            surfaceRenderer.textures.pool.release();
            surfaceRenderer.textures = null;
            if (surfaceRenderer.targets == null) {
                throw Util.newException(message);
            }
            // Releases every render target accumulated by renderFrame before emptying the list.
            for (RenderTarget target : (List<RenderTarget>) surfaceRenderer.targets) {
                target.release();
            }
            if (surfaceRenderer.targets == null) {
                throw Util.newException(message);
            }
            surfaceRenderer.targets.clear();
            surfaceRenderer.targets = null;
            surfaceRenderer.progress = null;
            HandlerThread thread = surfaceRenderer.thread;
            if (thread != null) {
                // quitSafely lets messages already due on the thread's queue run before the looper
                // stops; the thread reference is then dropped.
                thread.quitSafely();
                surfaceRenderer.thread = null;
            }
            Throwable firstError = exceptionCollector.firstError;
            if (firstError != null) {
                throw firstError;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static boolean atTargetFrameRate(long timestampUs, long lastTimestampUs) {
        // Compares the gap with 71000: a last frame at 10000 and a current one at 80000 give
        // 70000, too small; a current one at 81000 gives 71000, enough.
        return timestampUs - lastTimestampUs >= 71000;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
