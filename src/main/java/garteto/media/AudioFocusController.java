/*
 * Tracks audio focus for a player. requestFocus asks the AudioManager for focus, through a reused
 * AudioFocusRequest on SDK 26 and later or the listener-based call before that. abandonFocus gives
 * focus back. Both record the outcome through updateDuckingVolume, which sets volumeMultiplier and
 * pushes it to the player. FocusListener posts each platform focus change as a kind-0 DeferredTask
 * to its Handler, and that task calls back into updatePlayerState, updateDuckingVolume and
 * abandonFocus. setAudioAttributes sets focusGain, so with null attributes focusGain stays 0 and
 * requestFocus only abandons.
 */
package garteto.media;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import garteto.audio.AudioAttributesHolder;
import garteto.checks.Assertions;
import garteto.util.AppUtils;

public final class AudioFocusController {
    // Encoded chars for string concealment
    private static short[] encodedChars = new short[]{
        8861, 8841, 8856, 8853, 8851, 9480, 9532, 9533, 9510, 9508, 9512, 9533, 9504, 9514,
        9577, 9505, 9512, 9511, 9517, 9509, 9504, 9511, 9518, 9577, 9510, 9519, 9577, 9512, 9532, 9517, 9504, 9510,
        9577, 9519, 9510, 9514, 9532, 9530, 9577, 9504, 9530, 9577, 9510, 9511, 9509, 9520, 9577, 9512, 9535, 9512,
        9504, 9509, 9512, 9515, 9509, 9516, 9577, 9519, 9510, 9531, 9577, 9500, 9498, 9480, 9486, 9484, 9494, 9476,
        9484, 9485, 9472, 9480, 9577, 9512, 9511, 9517, 9577, 9500, 9498, 9480, 9486, 9484, 9494, 9486, 9480, 9476,
        9484, 9575
    };

    /**
     * XORs each element of encodedChars in the range from start inclusive to end exclusive with
     * key, and returns the result as a string. Both bounds must lie within the array and end must
     * not be below start, or the array access or allocation throws.
     */
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        int idx = 0;
        for (int i = start; i < end; i++) {
            chars[idx++] = (char)(encodedChars[i] ^ key);
        }
        return new String(chars);
    }

    public final AudioManager audioManager;
    public AudioAttributesHolder audioAttributes;
    public final FocusListener focusListener;
    public AudioFocusRequest focusRequest;
    /**
     * Set by setAudioAttributes when the attributes change, and cleared once requestFocus has
     * built a new focusRequest from them.
     */
    private boolean rebuildFocusRequest;
    /**
     * Set by setAudioAttributes to 1 for non-null attributes and 0 for null. requestFocus only
     * asks the system for focus when it is 1.
     */
    public int focusGain;
    public com.google.android.exoplayer2.o.b player;
    /**
     * Last state recorded by updateDuckingVolume, starting at 0. At 0, abandonFocus returns
     * without a system call. At 1, requestFocus skips a new request.
     */
    public int playbackState;
    /**
     * Volume factor set by updateDuckingVolume: 0.2 while the state is 3, otherwise 1.0.
     */
    public float volumeMultiplier = 1.0f;

    /**
     * Receives focus changes from the AudioManager and does not act on them directly; each change
     * is posted to the handler, so the reaction runs on that handler's thread.
     */
    public final class FocusListener implements AudioManager.OnAudioFocusChangeListener {

        public final Handler handler;

        public FocusListener(Handler handler) {
            this.handler = handler;
        }

        public AudioFocusController getController() {
            return AudioFocusController.this;
        }

        @Override
        public void onAudioFocusChange(final int focusChange) {
            // The last argument is the kind, and 0 makes DeferredTask.run treat focusChange as a
            // focus code for this listener's controller.
            handler.post(new DeferredTask(this, focusChange, 0));
        }
    }

    public AudioFocusController(Context context, Handler handler, com.google.android.exoplayer2.o.b player) {
        // The getClass call throws NullPointerException if the service lookup returns null, so
        // audioManager is never null after construction.
        AudioManager systemService = (AudioManager) context.getApplicationContext().getSystemService(decodeChars(0, 5, 8956));
        systemService.getClass();
        audioManager = systemService;
        this.player = player;
        focusListener = new FocusListener(handler);
        playbackState = 0;
    }

    /**
     * Returns 1 when playback may go ahead and -1 when it may not. Example: with focusGain 1,
     * playerState 2, playWhenReady true and no focus held (playbackState 0), a granted request
     * moves playbackState to 1 and returns 1, while a denied one leaves it at 0 and returns -1.
     * When playerState is 1 or focusGain is not 1, focus is dropped and the result depends only on
     * playWhenReady.
     */
    public int requestFocus(int playerState, boolean playWhenReady) {
        if (playerState == 1 || focusGain != 1) {
            abandonFocus();
            return playWhenReady ? 1 : -1;
        }
        if (!playWhenReady) {
            return -1;
        }
        // While focus is already held, no new system request is made and the method returns 1.
        if (playbackState != 1) {
            int requestResult;
            if (AppUtils.sdkInt >= 26) {
                // The request is built once and then reused until the attributes change, so later
                // requests and abandonFocus see the same listener and attributes.
                if (focusRequest == null || rebuildFocusRequest) {
                    AudioAttributesHolder attributes = audioAttributes;
                    AudioFocusRequest.Builder builder;
                    // The first request starts from focusGain. A rebuild starts from a copy of the
                    // previous request, so settings not overwritten below carry over.
                    if (focusRequest == null) {
                        MiscApi.noOp();
                        builder = ColorNotificationApi.createAudioFocusRequestBuilder(focusGain);
                    } else {
                        MiscApi.noOp();
                        builder = WindowApi.createAudioFocusRequestBuilder(focusRequest);
                    }
                    attributes.getClass();
                    builder = io.sentry.android.core.internal.util.n.e(builder, attributes.getPlatformAttributes());
                    builder = PlatformApi.setWillPauseWhenDucked(builder, false);
                    AudioFocusRequest.Builder builder2 = com.facebook.internal.F.f(builder, focusListener);
                    focusRequest = com.facebook.internal.G.h(builder2);
                    // Cleared only after the new request is stored, so an exception while building
                    // leaves the rebuild pending for the next call.
                    rebuildFocusRequest = false;
                }
                requestResult = SystemApiHelper.requestAudioFocus(audioManager, focusRequest);
            } else {
                audioAttributes.getClass();
                // Stream type 3 is AudioManager.STREAM_MUSIC. Focus is released through
                // abandonAudioFocus with the same listener.
                requestResult = audioManager.requestAudioFocus(focusListener, 3, focusGain);
            }
            // The local playerState is reused here to hold the new focus state: 1 when the request
            // returned 1 (granted), 0 for any other result.
            if (requestResult != 1) {
                playerState = 0;
            } else {
                playerState = 1;
            }
            // The state is recorded before returning, so playbackState and the volume match the
            // grant even when the method then returns -1.
            updateDuckingVolume(playerState);
            if (requestResult != 1) {
                return -1;
            }
        }
        return 1;
    }

    /**
     * Releases focus through the same request object or listener that requestFocus used, then
     * records state 0, which restores volume 1.0.
     */
    public void abandonFocus() {
        if (playbackState == 0) {
            return;
        }
        if (AppUtils.sdkInt >= 26) {
            if (focusRequest != null) {
                io.sentry.android.replay.util.g.m(audioManager, focusRequest);
            }
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
        updateDuckingVolume(0);
    }

    /**
     * Does nothing when AppUtils.areEqual reports the value unchanged. Otherwise it stores the
     * value, marks the request for rebuilding and sets focusGain. The argument check accepts both
     * values flags can take.
     */
    public void setAudioAttributes(AudioAttributesHolder audioAttributes) {
        if (!AppUtils.areEqual(this.audioAttributes, audioAttributes)) {
            this.audioAttributes = audioAttributes;
            rebuildFocusRequest = true;
            int flags = 0;
            if (audioAttributes == null) {
                flags = 0;
            } else {
                flags = 1;
            }
            focusGain = flags;
            boolean z = flags == 1 || flags == 0;
            Assertions.checkArgument(decodeChars(5, 88, 9545), z);
        }
    }

    /**
     * Example: state 3 sets the multiplier to 0.2, and a later state 1 restores 1.0. An unchanged
     * state, or a new state that keeps the same multiplier (1 to 2, say), returns before the
     * player is touched.
     */
    public void updateDuckingVolume(int playbackState) {
        if (this.playbackState == playbackState) {
            return;
        }
        this.playbackState = playbackState;
        float volume = playbackState == 3 ? 0.2f : 1.0f;
        if (volumeMultiplier == volume) {
            return;
        }
        volumeMultiplier = volume;
        com.google.android.exoplayer2.o.b currentPlayer = player;
        if (currentPlayer != null) {
            com.google.android.exoplayer2.o exoPlayer = currentPlayer.a;
            exoPlayer.g(1, 2, exoPlayer.z * exoPlayer.l.volumeMultiplier);
        }
    }

    /**
     * Passes state through to the player with a second code, which is 1 when playWhenReady is
     * false or state is 1, and 2 otherwise. The third argument is playWhenReady itself. Example:
     * playWhenReady true and state -1 give (-1, 2, true).
     */
    public void updatePlayerState(int state) {
        if (player != null) {
            com.google.android.exoplayer2.o exoPlayer = player.a;
            boolean playWhenReady = exoPlayer.getPlayWhenReady();
            boolean isMuted = playWhenReady;
            int playbackState = 2;
            if (playWhenReady) {
                if (state == 1) {
                    playbackState = 1;
                } else {
                    playbackState = 2;
                }
            } else {
                playbackState = 1;
            }
            exoPlayer.o(state, playbackState, isMuted);
        }
    }
}
