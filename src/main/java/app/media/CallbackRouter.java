/*
 * Routes capture callbacks according to an integer mode fixed at construction, with owner as the
 * context object. Mode 0 never calls the delegate: each event becomes a message on the
 * ResultHandler's handler, with codes 5, 6 and 7 for complete, result and error. Mode 1 first
 * makes sure the PreviewController has its frame listener, then forwards errors and results. Any
 * other mode reports errors and progress through the holder's FrameSourceProvider before
 * forwarding.
 */
package app.media;

// Routes CaptureListener callbacks to a delegate; the mode selects what the owner object is
public class CallbackRouter implements CaptureListener {
    private static short[] scrambledChars = {632, 633, 631, 632, 5766, 5797, 5815, 5805, 5799, 5780, 5804, 5803, 5808, 5803, 5767,
            5797, 5812, 5808, 5809, 5814, 5793, 5767, 5803, 5803, 5814, 5792, 5805, 5802, 5797, 5808, 5803, 5814, 10086,
            10055, 10060, 10090, 10056, 10052, 10060, 10075, 10056, 2017, 1986, 2000, 1994, 1984, 2035, 1995, 1996,
            2007, 1996, 2016, 1986, 2003, 2007, 2006, 2001, 1990, 2016, 1996, 1996, 2001, 1991, 1994, 1997, 1986, 2007,
            1996, 2001, 6673, 6674, 6682, 6697, 6684, 6678, 6680, 6701, 6677, 6674, 6665, 6674, 6715, 6676, 6675, 6676,
            6670, 6677, 6680, 6681, 6749, 6700, 6701, 6705, 6749, 6718, 6716, 6701, 6697, 6696, 6703, 6712, 6690, 6701,
            6709, 6706, 6697, 6706, 6899, 6891, 6892, 6903, 6892, 6876, 6880, 6882, 6899, 6903, 6902, 6897, 6886, 6876,
            6885, 6890, 6893, 6890, 6896, 6891, 6886, 6887};
    public final Object delegate;
    // ResultHandler, PreviewController or FrameSourceHolder, depending on the mode
    public final Object owner;
    public final int mode;

    /**
     * XORs the table slice from start up to end with key. Each range used below must stay inside
     * the table and be paired with its own key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (scrambledChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public CallbackRouter(Object delegate, Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onComplete() {
        if (mode != 0) {
            ((CaptureListener) delegate).onComplete();
            return;
        }
        ResultHandler resultHandler = (ResultHandler) owner;
        // In mode 0 the delegate is only the message payload, so here it need not be a
        // CaptureListener.
        MessagePoster.send(resultHandler.handler, delegate, 5);
    }

    @Override
    public void onError(final Exception exc) {
        switch (mode) {
            case 0:
                // ArrayWriter.putPair puts delegate and exception into one array, so the handler
                // gets both in a single message with code 7.
                Object[] objArr = ArrayFactory.newArray();
                ArrayWriter.putPair(delegate, exc, objArr);
                MessagePoster.send(((ResultHandler) owner).handler, objArr, 7);
                return;
            case 1:
                PreviewController.ensureFrameListener((PreviewController) owner);
                ((CaptureListener) delegate).onError(exc);
                return;
            default:
                FrameSourceHolder holder = (FrameSourceHolder) owner;
                FrameSourceProvider source = holder.source;
                // The holder's identity hash is the id passed to FailureReporter, so every failure
                // from the same holder carries the same id.
                final int sessionId = holder.hashCode();
                final GenericErrorReport errorReport = new GenericErrorReport(exc);
                final String reportLabel = decodeString(0, 4, 528);
                final String reportText = decodeString(4, 32, 5828);
                // holder.source must be non-null; it is checked before any use. The order is then:
                // failure report, source.reportFailure with false, and finally the delegate.
                SharedChecks.checkNotNull(source, 0);
                FailureReporter.report(errorReport, source, reportText, reportLabel, sessionId);
                source.reportFailure(decodeString(32, 41, 10025), exc, false);
                ((CaptureListener) delegate).onError(exc);
                return;
        }
    }

    @Override
    public void onResult(final CapturedImage fz) {
        switch (mode) {
            case 0:
                // Slots 0 to 2 hold the delegate, the raw BYTES_KEY value and the whole
                // CapturedImage, so the handler gets both the bytes and the rest of the result. fz
                // must be non-null because get is called on it without a check.
                Object[] objArr = ArrayFactory2.newArgArray();
                objArr[0] = delegate;
                objArr[1] = fz.get(CapturedImage.BYTES_KEY);
                objArr[2] = fz;
                MessagePoster.send(((ResultHandler) owner).handler, objArr, 6);
                return;
            case 1:
                PreviewController.ensureFrameListener((PreviewController) owner);
                ((CaptureListener) delegate).onResult(fz);
                return;
            default:
                ((CaptureListener) delegate).onResult(fz);
                return;
        }
    }

    @Override
    public void onProgress(final CapturedImage fz) {
        switch (mode) {
            case 0:
                // Mode 0 drops progress events entirely; no message code exists for them.
                break;
            default:
                FrameSourceHolder holder = (FrameSourceHolder) owner;
                FrameSourceProvider source = holder.source;
                String statusTag = decodeString(41, 69, 1955);
                // Status is logged first, then reported with a null detail and the holder's hash
                // as the capture id.
                final int captureId = holder.hashCode();
                SharedChecks.checkNotNull(source, 0);
                MediaLogger.logInfo(statusTag, decodeString(69, 107, 6781));
                source.reportStatus(decodeString(107, 129, 6787), statusTag, null, captureId);
                // fall through: the delegate is notified as well
            case 1:
                ((CaptureListener) delegate).onProgress(fz);
                break;
        }
    }
}
