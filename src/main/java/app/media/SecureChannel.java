package app.media;

import android.os.Handler;

import com.facebook.wearable.datax.LocalChannel;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * The encrypted channel over a wearable link: its key exchange, handshake and cipher setup run as tasks on its handler
 * under its lock, and stop once it is closed. It keeps a log of the events it saw.
 */
public final class SecureChannel {
    public final Object lock = new Object();
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final EventLog events = new EventLog();
    public final RingBuffer eventBuffer = this.events;
    public final Handler handler;
    public final LocalChannel channel;
    public final ErrorCallback2 onError;
    public final Function0 onReady;
    /** The session that the channel's handshake and cipher setup run in. */
    public final SessionSideState sessionState = new SessionSideState("SecureChannel");
    /** The cipher builder of the key exchange in progress. */
    public volatile com.facebook.wearable.airshield.stream.CipherBuilder cipherBuilder;
    /** The framing and the cipher that sends use once the handshake went out. */
    public volatile FramePacker txTransformer;
    public volatile com.facebook.wearable.airshield.stream.CipherBuilder txCipher;

    /** Armed for 10 seconds when a key exchange goes out: a channel still open then fails with a timeout. */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!closed.get()) {
                onError.invoke(new java.util.concurrent.TimeoutException("key exchange timed out"));
            }
        }
    };

    public SecureChannel(Handler handler, LocalChannel channel, ErrorCallback2 onError, Function0 onReady) {
        this.handler = handler;
        this.channel = channel;
        this.onError = onError;
        this.onReady = onReady;
    }

    /** Runs the task on the channel's handler, or at once when it has none; a closed channel runs nothing more. */
    public static void enqueue(final SecureChannel secureChannel, final Function0 task) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (!secureChannel.closed.get()) {
                    task.invoke();
                }
            }
        };
        if (secureChannel.handler != null) {
            secureChannel.handler.post(run);
        } else {
            run.run();
        }
    }

    /** Closes once: the pending timeout is dropped and the local channel closed. */
    public void close() {
        synchronized (this.lock) {
            if (!this.closed.compareAndSet(false, true)) {
                return;
            }
            if (this.handler != null) {
                this.handler.removeCallbacks(this.timeoutTask);
            }
            if (this.channel != null) {
                this.channel.close();
            }
        }
    }

    /** Puts the new send framing in place, under the channel's lock. */
    public static void applyTransformer(SecureChannel secureChannel, TransformerUpdate update) {
        synchronized (secureChannel.lock) {
            update.apply(secureChannel);
        }
    }

    /** Puts the new send cipher in place, under the channel's lock. */
    public static void applyCipher(SecureChannel secureChannel, CipherUpdate update) {
        synchronized (secureChannel.lock) {
            update.apply(secureChannel);
        }
    }

    /** A new cipher builder (a new key, seed, IV and challenge) for the channel's key exchange, kept as its current one. */
    public static com.facebook.wearable.airshield.stream.CipherBuilder newCipherBuilder(SecureChannel secureChannel) {
        com.facebook.wearable.airshield.stream.CipherBuilder builder = new com.facebook.wearable.airshield.stream.CipherBuilder();
        synchronized (secureChannel.lock) {
            secureChannel.cipherBuilder = builder;
        }
        return builder;
    }
}
