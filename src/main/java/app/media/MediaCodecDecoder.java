/*
 * Decodes one audio track with an Android MediaCodec and hands the PCM to callers in fixed-size
 * chunks. startDecoder picks a pooled input buffer, builds the sample source through the factory,
 * and creates and starts the codec from the source's format. Each fillOutputBuffer call drains
 * decoded output into pendingBuffer, copies from it into inputBuffer, and feeds compressed samples
 * from the source back into the codec, padding with zeros once the stream has ended. seekTo
 * flushes the codec and resets buffered state before moving the source, and release frees the
 * codec and source; startDecoder must run before fill or seek.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class MediaCodecDecoder implements MediaDecoderApi {
  private static short[] encodedStrings = {
    6841, 6798, 6810, 6814, 6786, 6809, 6798, 6799, 6859, 6813, 6794, 6791, 6814, 6798, 6859, 6812,
    6794, 6808, 6859, 6789, 6814, 6791, 6791, 6853, 5774, 5770, 5774, 5766, 8352, 8363, 8358, 8362,
    8353, 8352, 8375, 8424, 8353, 8352, 8361, 8356, 8380, 829, 778, 798, 794, 774, 797, 778, 779,
    847, 793, 782, 771, 794, 778, 847, 792, 782, 796, 847, 769, 794, 771, 771, 833, 3732, 3743, 3734,
    3737, 3737, 3730, 3739, 3802, 3732, 3736, 3714, 3737, 3715, 2338, 2352, 2364, 2337, 2365, 2356,
    2428, 2339, 2352, 2341, 2356, 431, 408, 396, 392, 404, 399, 408, 409, 477, 395, 412, 401, 392,
    408, 477, 394, 412, 398, 477, 403, 392, 401, 401, 467, 2450, 2469, 2481, 2485, 2473, 2482, 2469,
    2468, 2528, 2486, 2465, 2476, 2485, 2469, 2528, 2487, 2465, 2483, 2528, 2478, 2485, 2476, 2476,
    2542
  };
  /**
   * Zero-capacity buffer used as the empty pendingBuffer, so hasRemaining() is false until real
   * output arrives.
   */
  public static final ByteBuffer EMPTY_BUFFER = AndroidUtils.allocateNativeByteBuffer(0);
  public final DataSourceInfo sourceInfo;
  public final MediaClock clock;
  public final ExportOptions config;
  public final DecoderFactory decoderFactory;
  public final BufferPool bufferPool;
  public ByteBuffer inputBuffer;
  /**
   * inputEnded marks that end of stream was queued into the codec; endOfStream marks that the
   * codec has emitted it on its output side.
   */
  public volatile boolean inputEnded;
  public volatile boolean cancelled;
  public boolean endOfStream;
  public volatile long positionUs;
  public AudioCodecInfo decoder;
  /**
   * Set by startDecoder; it is both the slot in the buffer pool and the audio track index used for
   * trim, configure and time scaling.
   */
  public int bufferIndex;
  public MediaCodec codec;
  public MediaFormat outputFormat;
  public final MediaCodec.BufferInfo bufferInfo;
  public ByteBuffer[] inputBuffers;
  public ByteBuffer[] outputBuffers;
  /**
   * Decoded PCM not yet copied into inputBuffer; refilled from the codec's output and consumed
   * from its front.
   */
  public ByteBuffer pendingBuffer;
  public AudioOutputBuffer outputBuffer;
  /**
   * Non-null only when the output format has a channel count other than 2; turns each frame into a
   * two-sample frame.
   */
  public AudioDitherer ditherer;

  private static String decodeChars(int start, int end, int key) {
    char[] output = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      output[i] = (char) (encodedStrings[start + i] ^ key);
    }
    return new String(output);
  }

  public MediaCodecDecoder(
      BufferPool bufferPool,
      DataSourceInfo sourceInfo,
      DecoderFactory decoderFactory,
      MediaClock clock,
      ExportOptions config) {
    this.config = config;
    this.bufferPool = bufferPool;
    this.decoderFactory = decoderFactory;
    this.sourceInfo = sourceInfo;
    this.clock = clock;
    this.bufferInfo = new MediaCodec.BufferInfo();
    this.pendingBuffer = EMPTY_BUFFER;
  }

  /**
   * Returns 1.0 without a composition; otherwise a TimeScaler set to the audio track at
   * bufferIndex converts the given microseconds.
   */
  private float getTimeScale(long timeUs) {
    MediaComposition mediaConfig = this.config.source;
    float time = 1.0f;
    if (mediaConfig != null) {
      TimeScaler timeScaler = new TimeScaler(mediaConfig, false);
      timeScaler.setTrack(TrackType.AUDIO, this.bufferIndex);
      time = timeScaler.convert(TimeUnit.MICROSECONDS, timeUs);
    }
    return time;
  }

  private void applyEffects(long outputTimeUs) {
    this.getTimeScale(outputTimeUs);
    MediaComposition composition = this.config.source;
    if (composition != null) {
      TrackEntry track = composition.lookup(TrackType.AUDIO, this.bufferIndex);
      if (track != null) {
        List extras = track.extras;
        SharedChecks.checkNotNull(extras);
        for (Object extra : extras) {}
      }
    }
  }

  @Override
  public void onStart() {}

  @Override
  public void startDecoder(int id) {
    try {
      this.bufferIndex = id;
      ByteBuffer[] buffers = this.bufferPool.buffers;
      // The pooled buffer for this slot is cleared and reused if present, otherwise a 4096-byte
      // native buffer is allocated and stored in the pool; its capacity sets the chunk size
      // fillOutputBuffer produces.
      ByteBuffer buffer = buffers[id];
      if (buffer == null) {
        buffer = AndroidUtils.allocateNativeByteBuffer(4096);
        buffers[id] = buffer;
      } else {
        buffer.clear();
      }
      this.inputBuffer = buffer;
      AudioCodecInfo newDecoder =
          this.decoderFactory.createDecoder(
              this.sourceInfo, this.clock, config.encoderSettings, true);
      this.decoder = newDecoder;
      String errorMsg = decodeChars(0, 24, 6891);
      // Trim is applied before configure, and the format is read only after configure, so the
      // codec is created for the configured audio track.
      TrimUtils.applyTrim(newDecoder, this.config);
      newDecoder.configure(TrackType.AUDIO, this.bufferIndex);
      MediaFormat mediaFormat = newDecoder.getFormat();
      if (mediaFormat != null) {
        // The string under the format's type key selects the decoder; a missing format, type or
        // codec ends in the exception built from errorMsg.
        String mediaType = mediaFormat.getString(decodeChars(24, 28, 5859));
        if (mediaType != null) {
          MediaCodec newCodec = MediaCodec.createDecoderByType(mediaType);
          this.codec = newCodec;
          if (newCodec != null) {
            String boundedKey = decodeChars(28, 41, 8389);
            // values of this key above 10000 are reset to 0 before configuring
            if (mediaFormat.containsKey(boundedKey) && mediaFormat.getInteger(boundedKey) > 10000) {
              mediaFormat.setInteger(boundedKey, 0);
            }
            newCodec.configure(mediaFormat, null, null, 0);
            newCodec.start();
            // The buffer arrays are cached because fillOutputBuffer indexes them with the indices
            // the codec returns.
            this.inputBuffers = newCodec.getInputBuffers();
            this.outputBuffers = newCodec.getOutputBuffers();
            return;
          }
        }
        throw SharedHelpers.illegalState(errorMsg);
      }
      throw SharedHelpers.illegalState(errorMsg);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public long getCurrentPositionUs() {
    throw ArrayFactory2.unsupportedOperation();
  }

  @Override
  public void fillOutputBuffer(long outputTimeUs) {
    ByteBuffer inputBuffer = this.inputBuffer;
    if (inputBuffer == null) {
      throw ExceptionFactory.nullValue();
    }
    // clear() sets the limit to capacity, so the loop below fills the whole buffer unless the
    // stream has ended.
    inputBuffer.clear();
    // Loops until inputBuffer is full, or the codec has signalled end of stream and no pending PCM
    // is left.
    while (inputBuffer.hasRemaining() && (!this.endOfStream || pendingBuffer.hasRemaining())) {
      // Copies as much pending PCM as fits; a duplicate with a narrowed limit makes put() copy
      // exactly that many bytes, and consume is then given the same count for pendingBuffer.
      int bytes = (int) Math.min(inputBuffer.remaining(), pendingBuffer.remaining());
      if (bytes > 0) {
        ByteBuffer tempBuffer = pendingBuffer.duplicate();
        tempBuffer.limit(tempBuffer.position() + bytes);
        inputBuffer.put(tempBuffer);
        ArrayBuilder.consume(pendingBuffer, bytes);
      } else {
        if (!this.endOfStream) {
          MediaCodec codec = this.codec;
          String errorMsg = decodeChars(41, 65, 879);
          if (codec == null) {
            throw SharedHelpers.illegalState(errorMsg);
          }
          // Waits up to 5000 microseconds; -1 (no output yet) matches none of the branches, so the
          // code goes on to feed input.
          int result = codec.dequeueOutputBuffer(bufferInfo, 5000L);
          if (result >= 0) {
            // Flag 4 is MediaCodec's end-of-stream flag.
            if ((this.bufferInfo.flags & 4) != 0) {
              this.endOfStream = true;
              AudioOutputBuffer flushTarget = this.outputBuffer;
              if (flushTarget != null) {
                // pad the pending audio with silence and drain it
                AudioBuffer audioBuffer = flushTarget.audio;
                int writePos = audioBuffer.writePos;
                float timeDivisor = audioBuffer.speed / 1f;
                float timeFactor = audioBuffer.speed * 1f;
                // For example, writePos 88200, tail 0 and speed 1 give (88200.0 + 0) / 1 + 0.5 =
                // 88200.5, truncated to 88200, so maxDelay = delay + 88200.
                int maxDelay =
                    audioBuffer.delay
                        + (int)
                            ((writePos / timeDivisor + ((float) audioBuffer.tail)) / timeFactor
                                + 0.5f);
                short[] samples = audioBuffer.samples;
                // Appends overlap * 2 frames of silence after writePos; the array index is frames
                // times channels because samples are interleaved.
                int samplesNeeded = audioBuffer.overlap * 2;
                samples =
                    (audioBuffer.samples =
                        AudioBuffer.grow(audioBuffer, samples, writePos, samplesNeeded + writePos));
                int chan = audioBuffer.channels;
                int silenceLength = samplesNeeded * chan;
                for (int j = 0; j < silenceLength; j++) {
                  samples[chan * writePos + j] = 0;
                }
                audioBuffer.writePos += samplesNeeded;
                AudioBuffer.compact(audioBuffer);
                // Caps the frames left to emit at maxDelay, then resets the write position, carry
                // and tail so the buffer starts empty.
                if (audioBuffer.delay > maxDelay) {
                  audioBuffer.delay = maxDelay;
                }
                audioBuffer.writePos = 0;
                audioBuffer.carry = 0;
                audioBuffer.tail = 0;
              }
            }
            // An end-of-stream buffer is copied only when an AudioOutputBuffer exists; any other
            // buffer always goes through.
            if ((this.bufferInfo.flags & 4) == 0 || this.outputBuffer != null) {
              ByteBuffer[] codecOutputs = this.outputBuffers;
              if (codecOutputs != null) {
                ByteBuffer buffer = codecOutputs[result];
                AndroidUtils.setBufferRange(bufferInfo, buffer);
                AudioOutputBuffer targetOutput = this.outputBuffer;
                if (targetOutput != null) {
                  AudioBuffer audioBuffer = targetOutput.audio;
                  ShortBuffer shortBuffer = buffer.asShortBuffer();
                  SharedChecks.checkNotNull(shortBuffer);
                  // Frames are whole groups of channel samples; e.g., 2049 shorts over 2 channels
                  // give 1024 frames, so 2048 shorts are read and the odd one is left.
                  int remaining = shortBuffer.remaining();
                  int chan = audioBuffer.channels;
                  int frameCount = remaining / chan;
                  audioBuffer.samples =
                      AudioBuffer.grow(
                          audioBuffer, audioBuffer.samples, audioBuffer.writePos, frameCount);
                  shortBuffer.get(
                      audioBuffer.samples, audioBuffer.writePos * chan, chan * frameCount * 2 / 2);
                  audioBuffer.writePos += frameCount;
                  AudioBuffer.compact(audioBuffer);
                  AudioOutputBuffer audioOutput = this.outputBuffer;
                  if (audioOutput != null) {
                    ByteBuffer byteBuffer;
                    AudioBuffer pcmSource = audioOutput.audio;
                    int delay = pcmSource.delay;
                    int channelCount = pcmSource.channels;
                    // Bytes for all pending frames at 2 bytes per 16-bit sample; e.g., delay 1024
                    // and 2 channels need 4096 bytes. The byte buffer is reused when large enough,
                    // else replaced.
                    int byteLength = (delay * channelCount) * 2;
                    if (byteLength > 0) {
                      if (audioOutput.byteBuffer.capacity() >= byteLength) {
                        audioOutput.byteBuffer.clear();
                      } else {
                        ByteBuffer allocated =
                            AndroidUtils.allocateNativeByteBuffer(byteLength);
                        SharedChecks.checkNotNull(allocated);
                        audioOutput.byteBuffer = allocated;
                      }
                      ShortBuffer pcmView = audioOutput.byteBuffer.asShortBuffer();
                      SharedChecks.checkBufferNotNull(pcmView);
                      SharedChecks.resetBuffer(pcmView, 0);
                      // Frames copied are capped by the delay; the rest of pcm is shifted to the
                      // front and delay shrinks by the copied count.
                      int framesToCopy =
                          (int)
                              Math.min(
                                  pcmView.remaining() / channelCount,
                                  (double) pcmSource.delay);
                      pcmView.put(pcmSource.pcm, 0, channelCount * framesToCopy);
                      int framesLeft = pcmSource.delay - framesToCopy;
                      pcmSource.delay = framesLeft;
                      short[] pcm = pcmSource.pcm;
                      System.arraycopy(
                          pcm, framesToCopy * channelCount, pcm, 0, framesLeft * channelCount);
                      // The limit marks where the valid PCM bytes end for the reader.
                      audioOutput.byteBuffer.limit(byteLength);
                      byteBuffer = audioOutput.byteBuffer;
                    } else {
                      byteBuffer = AudioOutputBuffer.EMPTY;
                    }
                    ByteBuffer outputData = byteBuffer;
                    AudioDitherer activeDitherer = this.ditherer;
                    if (activeDitherer != null) {
                      int position = outputData.position();
                      int limit = outputData.limit();
                      int mixChannels = activeDitherer.channels;
                      int frameBytes = mixChannels * 2;
                      // Each input frame becomes two 16-bit samples, 4 bytes; e.g., 6 channels and
                      // 1200 bytes are 100 frames, needing 400 bytes.
                      int requiredBytes = (limit - position) / frameBytes * 4;
                      if (activeDitherer.buffer.capacity() < requiredBytes) {
                        ByteBuffer allocated =
                            AndroidUtils.allocateNativeByteBuffer(requiredBytes);
                        SharedChecks.checkNotNull(allocated);
                        activeDitherer.buffer = allocated;
                      } else {
                        activeDitherer.buffer.clear();
                      }
                      activeDitherer.activeBuffer = activeDitherer.buffer;
                      // mix all channels of a frame into one sample, written twice per frame
                      for (; position < limit; position += frameBytes) {
                        int written = 0;
                        short mixed = 0;
                        for (int channel = 0; channel < mixChannels; channel++) {
                          short sample = outputData.getShort(channel * 2 + position);
                          int offset = AudioDitherer.SAMPLE_OFFSET;
                          int first = mixed + offset;
                          int second = sample + offset;
                          int mixedValue;
                          // The running mix and each sample are shifted by SAMPLE_OFFSET, combined
                          // by one of two formulas depending on whether both lie below it, and
                          // shifted back; a result equal to SAMPLE_RANGE becomes SAMPLE_RANGE - 1.
                          if (first < offset && second < offset) {
                            mixedValue = first * second / offset;
                          } else {
                            mixedValue =
                                (first + second) * 2
                                    - first * second / offset
                                    - AudioDitherer.SAMPLE_RANGE;
                          }
                          int range = AudioDitherer.SAMPLE_RANGE;
                          if (mixedValue == range) {
                            mixedValue = range - 1;
                          }
                          mixed = (short) (mixedValue - offset);
                        }
                        do {
                          activeDitherer.activeBuffer.putShort(mixed);
                        } while (++written < 2);
                      }
                      // The source is marked fully read, and the mixed buffer, flipped for
                      // reading, becomes the output; activeBuffer then points to idleBuffer.
                      outputData.position(limit);
                      activeDitherer.activeBuffer.flip();
                      outputData = activeDitherer.activeBuffer;
                      activeDitherer.activeBuffer = activeDitherer.idleBuffer;
                    }
                    // The produced PCM becomes pendingBuffer, and the codec buffer is returned
                    // without rendering.
                    this.pendingBuffer = outputData;
                    codec.releaseOutputBuffer(result, false);
                  } else {
                    throw SharedHelpers.illegalState(errorMsg);
                  }
                } else {
                  throw SharedHelpers.illegalState(errorMsg);
                }
              } else {
                throw SharedHelpers.illegalState(errorMsg);
              }
            }
          } else if (result == -3) {
            // -3 is INFO_OUTPUT_BUFFERS_CHANGED, so the cached output array is refreshed.
            this.outputBuffers = codec.getOutputBuffers();
          } else if (result == -2) {
            // -2 is INFO_OUTPUT_FORMAT_CHANGED; the new format decides the channel handling and
            // creates the AudioOutputBuffer from the sample rate, channel count and the time scale
            // at 0.
            this.outputFormat = codec.getOutputFormat();
            MediaFormat format = this.outputFormat;
            if (format != null) {
              String channelKey = decodeChars(65, 78, 3831);
              int channelCount = format.getInteger(channelKey);
              this.ditherer = channelCount != 2 ? new AudioDitherer(channelCount) : null;
              MediaFormat format2 = this.outputFormat;
              if (format2 != null) {
                int sampleRate = format2.getInteger(decodeChars(78, 89, 2385));
                MediaFormat format3 = this.outputFormat;
                if (format3 != null) {
                  int channels = format3.getInteger(channelKey);
                  ByteBuffer emptyOutput = AudioOutputBuffer.EMPTY;
                  float scale = this.getTimeScale(0L);
                  this.applyEffects(0L);
                  this.outputBuffer = new AudioOutputBuffer(sampleRate, channels, scale);
                } else {
                  throw SharedHelpers.illegalState(errorMsg);
                }
              } else {
                throw SharedHelpers.illegalState(errorMsg);
              }
            } else {
              throw SharedHelpers.illegalState(errorMsg);
            }
          }
        }
        // Feeds compressed samples without blocking until the codec has no free input buffer, the
        // source ends, or cancel() is called.
        while (!this.inputEnded && !this.cancelled) {
          MediaCodec inputCodec = this.codec;
          String inputErrorMsg = decodeChars(89, 113, 509);
          if (inputCodec == null) {
            throw SharedHelpers.illegalState(inputErrorMsg);
          }
          AudioCodecInfo decoder = this.decoder;
          if (decoder == null) {
            throw SharedHelpers.illegalState(inputErrorMsg);
          }
          int inputIndex = inputCodec.dequeueInputBuffer(0L);
          if (inputIndex >= 0) {
            ByteBuffer[] codecInputs = this.inputBuffers;
            if (codecInputs != null) {
              ByteBuffer input = codecInputs[inputIndex];
              int count = decoder.readSamples(input);
              // A count of zero or less means the source has no more samples, so an empty buffer
              // with end-of-stream flag 4 is queued once and inputEnded stops further feeding.
              if (count <= 0) {
                inputCodec.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
                this.inputEnded = true;
                break;
              } else {
                // Otherwise the sample is queued with the source's timestamp and flags before the
                // source advances to the next one.
                int flags = decoder.getSampleFlags();
                inputCodec.queueInputBuffer(
                    inputIndex, 0, count, decoder.getTimestamp(), flags);
                decoder.advance();
              }
            } else {
              throw SharedHelpers.illegalState(inputErrorMsg);
            }
          } else {
            break;
          }
        }
      }
    }
    if (this.outputBuffer != null) {
      this.applyEffects(outputTimeUs);
    }
    // Zeros fill whatever room remains, which only happens after end of stream, so the caller
    // always receives a full buffer; flip then readies it for reading.
    while (inputBuffer.position() < inputBuffer.limit()) {
      inputBuffer.put((byte) 0);
    }
    inputBuffer.flip();
  }

  @Override
  public void onResume() {}

  @Override
  public void onPause() {}

  @Override
  public Map getMetadata() {
    return CollectionFactory.emptyMap();
  }

  @Override
  public long getBufferedPositionUs() {
    throw ArrayFactory2.unsupportedOperation();
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public boolean isEnded() {
    // True once the codec has output its end-of-stream buffer; seekTo clears it.
    return this.endOfStream;
  }

  @Override
  public long seekTo(long newPositionUs) {
    // The requested position is scaled by the track's time factor; e.g., 2,000,000 µs at scale 0.5
    // seeks the source to 1,000,000 µs.
    this.positionUs = (long) (((float) newPositionUs) * getTimeScale(newPositionUs));
    MediaCodec codec = this.codec;
    String errorMsg = decodeChars(113, 137, 2496);
    if (codec == null) {
      throw SharedHelpers.illegalState(errorMsg);
    }
    // Flushing the codec, dropping pendingBuffer and clearing the output buffer's state keeps PCM
    // from before the seek out of the next fill.
    codec.flush();
    this.pendingBuffer = EMPTY_BUFFER;
    AudioOutputBuffer seekOutput = this.outputBuffer;
    if (seekOutput != null) {
      seekOutput.audio.writePos = 0;
      seekOutput.audio.delay = 0;
      seekOutput.audio.carry = 0;
      seekOutput.audio.tail = 0;
    }
    this.inputEnded = false;
    this.endOfStream = false;
    AudioCodecInfo decoder = this.decoder;
    if (decoder == null) {
      throw SharedHelpers.illegalState(errorMsg);
    }
    decoder.seek(this.positionUs);
    AudioCodecInfo seekedDecoder = this.decoder;
    if (seekedDecoder == null) {
      throw SharedHelpers.illegalState(errorMsg);
    }
    // Returns the timestamp the source reports after seeking, not the scaled request.
    return seekedDecoder.getTimestamp();
  }

  @Override
  public void setListener(MediaListener listener) {}

  @Override
  public void onReady() {}

  @Override
  public void cancel() {
    // Only stops the input feeding loop in fillOutputBuffer; output already in the codec keeps
    // draining.
    this.cancelled = true;
  }

  @Override
  public void release() {
    try {
      ExceptionCollector errors = new ExceptionCollector(0);
      // Both releases report into the collector, so a failure on the codec still lets the source
      // be released; the first error is rethrown, and then inputBuffer and codec are not cleared.
      ResourceReleaser2.releaseQuietly(errors, this.codec, 6);
      ResourceReleaser2.releaseQuietly(errors, this.decoder, 4);
      Throwable exception = errors.firstError;
      if (exception != null) {
        throw exception;
      }
      this.inputBuffer = null;
      this.codec = null;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void start() {}

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
