/*
 * One failure listener class covering three roles chosen by mode, with owner and payload holding
 * different types in each. Mode 0 takes a RemoteRequestHandler and a FailureCallback: it logs an
 * error, records a result for tag in the tracker from trackerProvider, then passes the exception
 * to the callback. Mode 1 does the same at warning level, also writes to Log, and resumes
 * payload's continuation with a failure when payload is not null. Any other mode takes a
 * RequestState and a RetryEntry: it reports status 1 for tag and resets the retry count.
 */
package app.media;

import com.google.android.gms.tasks.OnFailureListener;
import com.whatsapp.util.Log;

public class SwitchFailureListener implements OnFailureListener {
    private static short[] encodedChars = {4680, 4692, 4681, 4690, 4696, 4697, 4686, 4687, 4680, 4691, 4686, 4689, 4707, 4688, 4691, 4699, 4687, 4614, 4636, 4712, 4692, 4681, 4690, 4696, 4697, 4686, 4687, 4680, 4691, 4686, 4689, 4721, 4701, 4690, 4701, 4699, 4697, 4686, 4627, 4686, 4697, 4685, 4681, 4697, 4687, 4680, 4735, 4691, 4690, 4690, 4697, 4703, 4680, 4693, 4691, 4690, 4628, 4629, 4636, 4698, 4701, 4693, 4688, 4697, 4696, 4626, 14996, 14994, 15073, 15077, 14995, 15081, 14996, 15079, 15075, 14997, 15074, 15081, 14996, 15072, 15080, 14996, 15078, 15077, 15080, 14992, 13452, 13453, 13500, 13445, 13442, 13450, 13455, 13462, 13457, 13446, 13500, 13446, 13467, 13440, 13446, 13459, 13463, 13450, 13452, 13453, 12788, 12781, 12778, 12770, 12775, 12798, 12793, 12782, 10934, 10935, 10886, 10943, 10936, 10928, 10933, 10924, 10923, 10940, 10886, 10940, 10913, 10938, 10940, 10921, 10925, 10928, 10934, 10935, 14540, 14549, 14546, 14554, 14559, 14534, 14529, 14550};

    private static String decryptString(int start, int end, int xorMask) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ xorMask);
        }
        return new String(result);
    }
    /**
     * Depending on mode this is a FailureCallback, a ContinuationHolder or a RetryEntry. A type
     * that doesn't match mode causes a ClassCastException in onFailure.
     */
    public final Object payload;
    public final int mode;
    /**
     * A RemoteRequestHandler in modes 0 and 1, and a RequestState otherwise.
     */
    public final Object owner;
    public final String tag;

    public SwitchFailureListener(Object obj, Object obj2, String str, int i) {
        this.mode = i;
        this.owner = obj2;
        this.tag = str;
        this.payload = obj;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        // tag is the request key in every branch: it goes to markResult in modes 0 and 1 and to
        // onStatus in the default branch.
        String str = this.tag;
        switch (this.mode) {
            case 0: {
                RemoteRequestHandler holder = (RemoteRequestHandler) this.owner;
                FailureCallback listener = (FailureCallback) this.payload;
                SharedChecks.checkParameterNotNull(e, 3);
                EventLogger logger = holder.logger;
                LogLevel logEvent = LogLevel.ERROR;
                StringBuilder sb = SharedHelpers.newBuilder();
                sb.append(decryptString(114, 134, 10969));
                // The event message is a fixed prefix followed by
                // RemoteRequestHandler.describe(e).
                logger.log(logEvent, SharedHelpers.appendAndBuild(RemoteRequestHandler.describe(e), sb), e);
                ((RequestTracker) holder.trackerProvider.get()).markResult(str, decryptString(134, 142, 14483));
                // The callback is notified last, after both the event log and the tracker record.
                listener.onFailure(e);
                return;
            }
            case 1: {
                RemoteRequestHandler holder = (RemoteRequestHandler) this.owner;
                ContinuationHolder callback = (ContinuationHolder) this.payload;
                // The builder comes from ObjectStrings with the exception and 3, and is then
                // finished with a fixed prefix for Log.w.
                StringBuilder sb = ObjectStrings.newCheckedBuilder(e, 3);
                Log.w(SharedHelpers.buildMessage(e, decryptString(66, 86, 15057), sb));
                EventLogger logger = holder.logger;
                LogLevel logEvent = LogLevel.WARNING;
                StringBuilder sb2 = SharedHelpers.newBuilder();
                sb2.append(decryptString(86, 106, 13539));
                logger.log(logEvent, SharedHelpers.appendAndBuild(RemoteRequestHandler.describe(e), sb2), e);
                ((RequestTracker) holder.trackerProvider.get()).markResult(str, decryptString(106, 114, 12715));
                // A null payload is allowed in this mode: logging and tracking still happen, but
                // nothing is resumed.
                if (callback != null) {
                    // Assumes the concrete ContinuationHolderImpl. The failure is wrapped by
                    // ArrayFactory.createFailure before resumeWith.
                    ContinuationHolderImpl continuation = (ContinuationHolderImpl) callback;
                    ((ContinuationCallback) continuation.continuation).resumeWith(ArrayFactory.createFailure(e));
                    return;
                }
                return;
            }
            // Every mode other than 0 and 1 lands here, for example 2.
            default: {
                RequestState state = (RequestState) this.owner;
                RetryEntry entry = (RetryEntry) this.payload;
                SharedChecks.checkParameterNotNull(e, 3);
                Log.w(decryptString(0, 66, 4668), e);
                RequestStatusListener listener = state.listener;
                if (listener != null) {
                    // Reports status 1, where RetryStateFailureListener reports 2 or 4.
                    listener.onStatus(str, 1);
                }
                // When entry is null, only the log and the status report happen.
                if (entry != null) {
                    entry.retryCount = 0;
                    return;
                }
                return;
            }
        }
    }
}
