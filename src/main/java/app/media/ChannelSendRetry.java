/*
 * Sends one packet over a local channel and turns the outcome into a success callback, a retry
 * request or a failed result. invoke marks the owning PeerSession's store state before sending,
 * then clears it on both outcomes; on failure it also closes and drops the session's channel. A
 * send error becomes an ErrorInfo: a FailureException carries its own, anything else becomes
 * GENERIC_FAILURE. Transient or temporarily unavailable errors are handed to retryBlock with the
 * next attempt number while attempts remain; every other error, or running out of attempts, goes
 * to callback as a failed Result.
 */
package app.media;

import com.facebook.wearable.datax.LocalChannel;
import com.meta.common.monad.railway.Result;

import java.util.Arrays;
import kotlin.jvm.internal.Lambda;

public final class ChannelSendRetry extends Lambda implements ErrorCallback2 {
    public final PeerSession owner;
    public final ErrorCallback2 callback;
    /**
     * Attempt number this instance stands for; it is compared against maxAttempts and incremented
     * by one before being passed to retryBlock.
     */
    public final int currentAttempt;
    public final int maxAttempts;
    /**
     * Receives the next attempt number as an Integer when a retryable error occurs and attempts
     * remain; callback is not invoked on that path.
     */
    public final ErrorCallback2 retryBlock;
    public final LocalChannel channel;
    public final DirectBufferPacket linkMessage;

    // Decodes an XOR-masked string from the table.
    private static String decodeString(int start, int end, int key) {
        // The result has end - start characters, so decodeString(0, 15, k) yields 15 chars; start
        // must not exceed end and both must lie within encodedTable, or the array allocation or
        // indexing throws.
        char[] data = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            data[i] = (char) (encodedTable[start + i] ^ key);
        }
        return new String(data);
    }

    /**
     * Log tags and messages are read from contiguous slices of this table (0-15, 15-48, 48-92,
     * 92-133, 133-154, 154-183) by the offsets given in invoke.
     */
    private static short[] encodedTable = {24678, 24643, 24644, 24641, 24679, 24651, 24644, 24651, 24653, 24655, 24664, 24675, 24647, 24666, 24646, 24951, 24913, 24903, 24903, 24897, 24919, 24919, 24898, 24913, 24904, 24904, 24925, 24836, 24919, 24897, 24906, 24912, 24836, 24919, 24897, 24912, 24936, 24909, 24906, 24911, 24836, 24905, 24897, 24919, 24919, 24901, 24899, 24897, 23662, 23641, 23641, 23620, 23641, 23563, 23620, 23624, 23624, 23646, 23641, 23641, 23630, 23631, 23563, 23644, 23619, 23618, 23623, 23630, 23563, 23640, 23630, 23621, 23631, 23618, 23621, 23628, 23563, 23640, 23630, 23647, 23655, 23618, 23621, 23616, 23563, 23622, 23630, 23640, 23640, 23626, 23628, 23630, 25278, 25225, 25231, 25225, 25221, 25242, 25225, 25224, 25292, 25226, 25229, 25240, 25229, 25216, 25292, 25225, 25246, 25246, 25219, 25246, 25280, 25292, 25226, 25229, 25221, 25216, 25221, 25218, 25227, 25292, 25221, 25217, 25217, 25225, 25224, 25221, 25229, 25240, 25225, 25216, 25237, 17148, 17099, 17114, 17116, 17111, 17095, 17088, 17097, 17038, 17090, 17095, 17088, 17093, 17149, 17113, 17095, 17114, 17101, 17094, 17044, 17038, 21044, 21016, 20993, 21081, 21016, 21005, 21005, 21020, 21012, 21001, 21005, 21002, 21081, 21003, 21020, 21016, 21018, 21009, 21020, 21021, 21077, 21081, 21023, 21016, 21008, 21013, 21008, 21015, 21022};

    public ChannelSendRetry(PeerSession peerSession, LocalChannel localChannel, DirectBufferPacket directBufferPacket, ErrorCallback2 errorCallback2, ErrorCallback2 errorCallback22, int i, int i2) {
        // Declares a one-argument function, matching invoke(Object).
        super(1);
        this.owner = peerSession;
        this.callback = errorCallback2;
        this.currentAttempt = i;
        this.maxAttempts = i2;
        this.retryBlock = errorCallback22;
        this.channel = localChannel;
        this.linkMessage = directBufferPacket;
    }

    @Override
    public Object invoke(Object obj) {
        Object result;
        PeerSession peerSession = this.owner;
        // The state set here is reset to null in both the success and failure branches below, so
        // it only holds while the send and its handling run.
        peerSession.store.state = DebugLogAction.INSTANCE;
        // Any Throwable from send, including Errors, is captured as a failure result instead of
        // propagating, so a throwing send still reaches the outcome logic below.
        try {
            LocalChannel localChannel = this.channel;
            DirectBufferPacket directBufferPacket = this.linkMessage;
            localChannel.send(directBufferPacket);
            result = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            result = ArrayFactory.createFailure(th);
        }
        PeerSession peerSession2 = this.owner;
        // A null here means send returned normally and result is Unit.
        Throwable failure = Results.exceptionOrNull(result);
        String str = decodeString(0, 15, 24618);
        ErrorInfo errorInfo = null;
        boolean canRetry = false;
        if (failure == null) {
            MediaLogger.logInfo(str, decodeString(15, 48, 24868), Arrays.copyOf(new Object[0], 0));
            peerSession2.store.state = null;
            errorInfo = ErrorInfo.SUCCESS;
        } else {
            MediaLogger.logError(str, decodeString(48, 92, 23595), failure, Arrays.copyOf(new Object[0], 0));
            // This closes the session's current channel field, which is read from the session
            // rather than taken from this.channel; an exception from close is swallowed.
            LocalChannel localChannel2 = peerSession2.channel;
            if (localChannel2 != null) {
                try {
                    localChannel2.close();
                } catch (Throwable ignored) {
                    // The channel is dropped below whether or not closing it succeeds.
                }
            }
            // Clearing the field makes the session drop the channel even when close failed.
            peerSession2.channel = null;
            peerSession2.store.state = null;
            // Only FailureException carries a specific ErrorInfo; any other throwable is mapped to
            // GENERIC_FAILURE, which is not retryable below.
            if (failure instanceof FailureException) {
                errorInfo = ((FailureException) failure).error;
            } else {
                errorInfo = ErrorInfo.GENERIC_FAILURE;
            }
        }
        if (SharedChecks.areEqual(errorInfo, ErrorInfo.SUCCESS)) {
            this.callback.invoke(new Result(true, kotlin.Unit.INSTANCE));
        } else if (SharedChecks.areEqual(errorInfo, ErrorInfo.TRANSIENT_FAILURE) || SharedChecks.areEqual(errorInfo, ErrorInfo.TEMPORARILY_UNAVAILABLE)) {
            // With maxAttempts 3, currentAttempt 2 retries as attempt 3, while currentAttempt 3
            // fails with the stored ErrorInfo.
            if (this.currentAttempt < this.maxAttempts) {
                canRetry = true;
            }
            if (canRetry) {
                StringBuilder message = SharedHelpers.newStringBuilder();
                // The debug message reads prefix, then currentAttempt + 1, '/', maxAttempts, e.g.
                // 3/3 for the last retry.
                message.append(decodeString(133, 154, 17070));
                message.append(this.currentAttempt + 1);
                message.append('/');
                DebugLogger.logDebug(CollectionFactory.appendAndBuild(message, this.maxAttempts));
                this.retryBlock.invoke(Integer.valueOf(this.currentAttempt + 1));
            } else {
                DebugLogger.logDebug(decodeString(154, 183, 21113));
                this.callback.invoke(new Result(false, new FailureException(errorInfo)));
            }
        } else {
            // Non-retryable errors fail at once, whatever the attempt count.
            MediaLogger.logWarning(str, decodeString(92, 133, 25324), Arrays.copyOf(new Object[0], 0));
            this.callback.invoke(new Result(false, new FailureException(errorInfo)));
        }
        // The ErrorInfo is returned as well as reported, SUCCESS when the send went through.
        return errorInfo;
    }
}
