/*
 * Drives a video encoder that takes its input from a surface. configure builds a format from the
 * track settings, creates and starts the codec, and hands the codec's input surface to a delegate
 * made by the factory's renderer factory. After that, effect, quality, track, frame and timing
 * calls go to the delegate, while output, buffer release and end-of-stream go to the codec
 * wrapper. configure must succeed first, because most other methods require delegate, codec or
 * config to be set. finish stops the codec and then releases the delegate.
 */
package app.media;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.facebook.videolite.transcoder.base.composition.MediaEffect;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class CodecEncoder implements Encoder {
    // Encoded string constants, read through decode()
    private static short[] encoded = {4848, 4816, 4856, 4857, 4852, 4860, 4809, 4847, 4860, 4851, 4846, 4862, 4850, 4857,
            4856, 4813, 4860, 4847, 4860, 4848, 4846, 4787, 4848, 4825, 4856, 4863, 4840, 4858, 4814, 4841, 4860, 4841,
            4846, 4775, 4797, 1629, 1606, 1631, 1631, 1929, 1921, 1920, 1933, 1925, 1988, 1927, 1931, 1920, 1921, 1927,
            2014, 1985, 1943, 1992, 1988, 1922, 1931, 1942, 1929, 1925, 1936, 2014, 1985, 1943, 1992, 1988, 1933, 1930,
            1940, 1937, 1936, 1988, 1936, 1949, 1940, 1921, 2014, 1985, 1943, 1992, 1988, 1929, 1933, 1929, 1921, 1968,
            1949, 1940, 1921, 2014, 1985, 1943, 1992, 1988, 1929, 1921, 1920, 1933, 1925, 1959, 1931, 1920, 1921, 1927,
            1953, 1948, 1927, 1921, 1940, 1936, 1933, 1931, 1930, 2014, 1985, 1943, 1992, 1988, 1920, 1921, 1926, 1937,
            1923, 1965, 1930, 1922, 1931, 2014, 4668, 4635, 4611, 4628, 4633, 4636, 4625, 4693, 4625, 4636, 4632, 4624,
            4635, 4614, 4636, 4634, 4635, 4614, 4687, 4693, 4610, 4636, 4625, 4609, 4637, 4680, 4688, 4625, 4697, 4693,
            4637, 4624, 4636, 4626, 4637, 4609, 4680, 4688, 4625};
    /**
     * Set only at the end of a successful configure, so getRotation and the error path of
     * dequeueOutput depend on that call having completed.
     */
    public TrackFormat config;
    public EncoderDelegate delegate;
    public CodecWrapper codec;
    public final DefaultEncoderFactory factory;

    /**
     * XORs each stored value from start up to, but not including, end with key and keeps it as a
     * 16-bit char; the result has end - start chars.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public CodecEncoder(DefaultEncoderFactory defaultEncoderFactory) {
        this.factory = defaultEncoderFactory;
    }

    @Override
    public void applyEffect(MediaEffect effect, String effectName, int start, int end) {
        EncoderDelegate encoderDelegate = this.delegate;
        Assertions.checkNotNull(encoderDelegate);
        encoderDelegate.applyEffect(effect, effectName, start, end);
    }

    @Override
    public void setQuality(int quality) {
        EncoderDelegate encoderDelegate = this.delegate;
        Assertions.checkNotNull(encoderDelegate);
        encoderDelegate.setQuality(quality);
    }

    @Override
    public String getCodecName() {
        // Returns null instead of failing when the codec answers the name query with an
        // IllegalStateException.
        CodecWrapper codecWrapper = this.codec;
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
        CodecWrapper codecWrapper = this.codec;
        Assertions.checkNotNull(codecWrapper);
        MediaFormat outputFormat = codecWrapper.outputFormat;
        NullChecks.checkNotNull(outputFormat);
        return outputFormat;
    }

    @Override
    public int getRotation() {
        TrackFormat trackFormat = this.config;
        Assertions.checkNotNull(trackFormat);
        // Sums the stored rotation and offset and wraps the result at 360: 270 plus 180 gives 450,
        // which becomes 90.
        return (trackFormat.rotation + trackFormat.rotationOffset) % 360;
    }

    @Override
    public void configure(Context context, MediaData mediaData, TrackFormat trackFormat, CodecCallback codecCallback) {
        try {
            VideoCodecType codecType = VideoCodecType.DEFAULT_VIDEO;
            // The codec type defaults to DEFAULT_VIDEO and is replaced by the settings' source
            // when the track carries settings.
            EncoderSettings settings = trackFormat.cacheKey;
            if (settings != null) {
                codecType = settings.source;
            }
            int width = trackFormat.width;
            // Both dimensions must be positive; otherwise control falls through to the
            // EncoderConfigException below, so 1920 by 0 fails.
            if (width > 0) {
                int height = trackFormat.height;
                if (height > 0) {
                    ColorTransfer colorTransfer = null;
                    boolean hasSettings = false;
                    // Defaults used without settings: position 1, count 256, no color transfer,
                    // and hasSettings false, which is passed on to the format.
                    int position = 1;
                    int count = 256;
                    int defaultProfile = -1;
                    int colorStandard = trackFormat.colorStandard();
                    int bitRate = trackFormat.bitRate;
                    int frameRate = trackFormat.frameRate;
                    EncoderSettings cacheKey = trackFormat.cacheKey;
                    if (cacheKey != null) {
                        position = cacheKey.position;
                        count = cacheKey.count;
                        hasSettings = true;
                        // Color transfer is set up only when the settings enable it and the device
                        // runs API level 24 or higher; otherwise null goes to the format.
                        if (cacheKey.colorTransferEnabled && Build.VERSION.SDK_INT >= 24) {
                            colorTransfer = new ColorTransfer();
                        }
                    }
                    DefaultEncoderFactory encoderFactory = this.factory;
                    CacheConfig capabilities = encoderFactory.capabilities;
                    // Before the codec is created, every item of every CACHE entry in the
                    // factory's capabilities is marked with the callback's current active state; a
                    // missing capabilities object or entry map skips this step.
                    boolean active = codecCallback.isActive();
                    if (capabilities != null) {
                        HashMap entries = capabilities.get(FeatureKey.CACHE);
                        if (entries != null) {
                            Iterator entryIterator = MapUtils.valuesIterator(entries);
                            while (entryIterator.hasNext()) {
                                Iterator itemIterator = CollectionUtils.iteratorOf(((CacheEntry) entryIterator.next()).items);
                                while (itemIterator.hasNext()) {
                                    CacheItems.next(itemIterator).setActive(active);
                                }
                            }
                        }
                    }
                    int profile = trackFormat.profile;
                    // defaultProfile is also -1, so the profile passes through unchanged; the
                    // argument order here places height before width.
                    MediaFormat format = VideoFormatFactory.createVideoFormat(codecType, colorTransfer, profile != -1 ? profile : defaultProfile, height, bitRate, count, position, colorStandard, frameRate, width, hasSettings);
                    String value = codecType.value;
                    CodecType encodeMode = CodecType.SURFACE_INPUT;
                    // The wrapper is stored in codec before start, so the failure message below
                    // can read its name.
                    CodecWrapper codecWrapper = this.codec = MediaCodecFactory.createEncoder(format, encodeMode, codecCallback, value, trackFormat.tag);
                    try {
                        codecWrapper.start();
                    } catch (Exception e) {
                        Locale locale = Locale.US;
                        Object[] args = new Object[6];
                        String fallback = decode(35, 39, 1587);
                        args[0] = this.codec.name;
                        args[1] = format;
                        args[2] = encodeMode;
                        args[3] = codecType.value;
                        // A codec exception contributes its diagnostic info; any other exception
                        // uses the fixed fallback text.
                        args[4] = e instanceof MediaCodec.CodecException ? MediaChecks.diagnosticInfo((MediaCodec.CodecException) e) : fallback;
                        args[5] = trackFormat.tag;
                        String message = String.format(locale, decode(39, 128, 2020), args);
                        // Wraps the start failure with the codec name, format, input mode, codec
                        // type, diagnostic text and track tag, and keeps the original exception as
                        // the cause.
                        throw new IllegalStateException(message, e);
                    }
                    BackendHolder rendererFactory = encoderFactory.rendererFactory;
                    CodecWrapper startedCodec = this.codec;
                    // The codec must be STARTED and must expose an input surface before the
                    // delegate can render into it.
                    MediaChecks.checkState(Util.areEqual(startedCodec.state, CodecState.STARTED), null);
                    Surface inputSurface = startedCodec.inputSurface;
                    NullChecks.checkNotNull(inputSurface);
                    // The delegate receives the codec's input surface together with the factory's
                    // capabilities and policy, so the frames it renders reach the encoder.
                    this.delegate = rendererFactory.createDelegate(context, inputSurface, mediaData, trackFormat, capabilities, encoderFactory.policy, null, codecCallback);
                    this.config = trackFormat;
                    return;
                }
            }
            Object[] args = new Object[2];
            FormatArgs.putInt(args, width, 0);
            Util.putSecondInt(args, trackFormat.height);
            String message = String.format(decode(128, 167, 4725), args);
            throw new EncoderConfigException(message);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void selectTrack(int track) {
        EncoderDelegate encoderDelegate = this.delegate;
        Assertions.checkNotNull(encoderDelegate);
        encoderDelegate.selectTrack(track);
    }

    @Override
    public void setEffect(MediaEffect effect, String effectName, int index) {
        EncoderDelegate encoderDelegate = this.delegate;
        Assertions.checkNotNull(encoderDelegate);
        encoderDelegate.setEffect(effect, effectName, index);
    }

    @Override
    public void renderFrame(long timestampUs) {
        EncoderDelegate encoderDelegate = this.delegate;
        Assertions.checkNotNull(encoderDelegate);
        // Scales the timestamp by 1000 before handing it to the delegate, so 33333 becomes
        // 33333000; setPresentationTime applies the same factor.
        encoderDelegate.renderFrame(timestampUs * 1000L);
    }

    @Override
    public void flush() {
        EncoderDelegate encoderDelegate = this.delegate;
        Assertions.checkNotNull(encoderDelegate);
        encoderDelegate.flush();
    }

    @Override
    public EncodedBuffer dequeueOutput() {
        try {
            CodecWrapper codecWrapper = this.codec;
            Assertions.checkNotNull(codecWrapper);
            // Waits on the codec wrapper with a timeout argument of 250000.
            return codecWrapper.dequeueOutput(250000L);
        } catch (Throwable e) {
            // Any failure, including a missing codec, is reported as an IllegalStateException
            // whose message ends with the track tag; building that message reads config, so it
            // depends on configure having completed.
            StringBuilder builder = Util.newStringBuilder().append(decode(0, 35, 4765));
            TrackFormat trackFormat = this.config;
            Assertions.checkNotNull(trackFormat);
            String message = Util.appendAndBuild(trackFormat.tag, builder);
            throw new IllegalStateException(message, e);
        }
    }

    @Override
    public void queueBuffer(EncodedBuffer encodedBuffer) {
        CodecWrapper codecWrapper = this.codec;
        Assertions.checkNotNull(codecWrapper);
        // Returns the buffer to the codec wrapper, along with whether the wrapper has a surface.
        codecWrapper.releaseOutput(encodedBuffer, codecWrapper.hasSurface);
    }

    @Override
    public void signalEndOfStream() {
        CodecWrapper codecWrapper = this.codec;
        Assertions.checkNotNull(codecWrapper);
        // End of input is signalled on the codec itself, which must be STARTED; with surface
        // input, no final input buffer is queued.
        MediaChecks.checkState(Util.areEqual(codecWrapper.state, CodecState.STARTED), null);
        codecWrapper.mediaCodec.signalEndOfInputStream();
    }

    @Override
    public void setPresentationTime(long presentationTimeUs) {
        EncoderDelegate encoderDelegate = this.delegate;
        Assertions.checkNotNull(encoderDelegate);
        encoderDelegate.setPresentationTime(presentationTimeUs * 1000L);
    }

    @Override
    public void finish() {
        try {
            ExceptionCollector exceptionCollector = new ExceptionCollector(0);
            // The collector is handed to stopCodec, and its first error is thrown only after the
            // delegate is released, so a stop failure recorded there does not skip the release.
            CodecStopper.stopCodec(exceptionCollector, this.codec, 9);
            EncoderDelegate encoderDelegate = this.delegate;
            if (encoderDelegate != null) {
                encoderDelegate.release();
            }
            Throwable firstError = exceptionCollector.firstError;
            if (firstError != null) {
                throw firstError;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
