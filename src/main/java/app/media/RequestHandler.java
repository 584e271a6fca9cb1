/*
 * Turns listener callbacks into failure reports on one shared CrashReporter. Stream and handle
 * events are wrapped in their own failure types and reported at once. A request event instead runs
 * a fetch-and-parse through the reporter's requestHelper and hands a successful parse to the
 * reporter's delegate. It reports only when the fetch or the delivery fails. Every report goes
 * through the static CrashReporter.reportException with the reporter given at construction.
 */
package app.media;

public final class RequestHandler implements Listener {
    /**
     * Holds the encoded text for three messages, which decode reads as the slices [0, 98), [98,
     * 147) and [147, 196), each with its own key.
     */
    private static short[] encodedTable = {
        -2660, -2681, -2658, -2658, -2606,
        -2671, -2669, -2660, -2660, -2659,
        -2682, -2606, -2672, -2665, -2606,
        -2671, -2669, -2687, -2682, -2606,
        -2682, -2659, -2606, -2660, -2659,
        -2660, -2593, -2660, -2681, -2658,
        -2658, -2606, -2682, -2677, -2686,
        -2665, -2606, -2664, -2669, -2684,
        -2669, -2596, -2658, -2669, -2660,
        -2667, -2596, -2639, -2658, -2669,
        -2687, -2687, -2610, -2650, -2606,
        -2659, -2668, -2606, -2671, -2659,
        -2657, -2596, -2683, -2662, -2669,
        -2682, -2687, -2669, -2686, -2686,
        -2596, -2661, -2660, -2668, -2688,
        -2669, -2596, -2667, -2688, -2669,
        -2686, -2662, -2685, -2658, -2596,
        -2625, -2665, -2678, -2629, -2685,
        -2630, -2669, -2660, -2666, -2658,
        -2665, -2688, -2612, -6092, -6129,
        -6134, -6129, -6130, -6122, -6129,
        -6079, -6127, -6144, -6125, -6126,
        -6136, -6129, -6138, -6079, -6137,
        -6144, -6136, -6131, -6124, -6125,
        -6140, -6079, -6122, -6135, -6136,
        -6131, -6140, -6079, -6127, -6125,
        -6130, -6142, -6140, -6126, -6126,
        -6136, -6129, -6138, -6079, -6125,
        -6140, -6126, -6127, -6130, -6129,
        -6126, -6140, -7491, -7546, -7549,
        -7546, -7545, -7521, -7546, -7480,
        -7528, -7526, -7545, -7540, -7523,
        -7541, -7524, -7480, -7538, -7543,
        -7551, -7548, -7523, -7526, -7539,
        -7480, -7521, -7552, -7551, -7548,
        -7539, -7480, -7528, -7526, -7545,
        -7541, -7539, -7525, -7525, -7551,
        -7546, -7537, -7480, -7526, -7539,
        -7525, -7528, -7545, -7546, -7525,
        -7539,
    };

    // XOR-decodes the slice [start, end) of encodedTable with the given key.
    private static String decode(int start, int end, int key) {
        // Each output char is one table entry XORed with key and narrowed to 16 bits, and the
        // result has end - start chars, so decode(98, 147, k) gives 49 chars; end below start
        // makes the array allocation throw NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedTable[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Reporter shared by all three callbacks; onRequest reads its requestHelper, config.spec and
     * delegate on each call.
     */
    public final CrashReporter config;

    public RequestHandler(CrashReporter crashReporter) {
        this.config = crashReporter;
    }

    public void onStream(StreamEvent event) {
        // Stream events go through no checks and are reported at once as a StreamFailure wrapping
        // the event.
        CrashReporter.reportException(this.config, new StreamFailure(event));
    }

    public void onHandle(HandleEvent event) {
        CrashReporter.reportException(this.config, new ProtocolErrorException(event));
    }

    public void onRequest(RequestEvent settings) {
        CrashReporter reporter = this.config;
        // The event is cast to RequestContext to get the protocol handle that the fetch is made
        // against.
        ProtocolNode handle = ((RequestContext) settings).handle();
        LinkResponseParser helper = reporter.requestHelper;
        TreeModelSpec spec = reporter.config.spec;
        Class modelType = spec.getTreeModelType();
        // The tree model type must pass requireType before the fetch; the 98-character decoded
        // text is the message given to that check.
        SharedChecks.requireType(modelType, decode(0, 98, -2574));
        String callName = spec.getCallName();
        SharedChecks.checkNotNull(callName);
        // The outcome is either a FailedCall, handled next, or anything else, which the success
        // branch treats as a ParseSuccess.
        Object outcome = helper.fetchAndParse(handle, modelType, callName);
        Throwable throwable;
        // A failed fetch keeps a ServiceException as it is and wraps anything else, including a
        // null error, in ChainedNoticeFailure with a 49-character decoded message.
        if (outcome instanceof FailedCall) {
            throwable = Results.errorOf(outcome);
            if (!(throwable instanceof ServiceException)) {
                String message = decode(98, 147, -6047);
                throwable = new ChainedNoticeFailure(message, throwable);
            }
        } else {
            // Delivery runs inside try so that an exception from the delegate becomes a failure
            // value through ArrayFactory.fromError instead of escaping; a clean delivery replaces
            // outcome with Unit.INSTANCE.
            try {
                ResponseCallback capability = reporter.delegate;
                Requires.notNull(outcome);
                capability.deliver((ParseSuccess) outcome);
                outcome = kotlin.Unit.INSTANCE;
            } catch (Throwable error) {
                outcome = ArrayFactory.fromError(error);
            }
            throwable = Results.errorOf(outcome);
            // A null error means delivery succeeded, and nothing is reported.
            if (throwable == null) {
                return;
            }
            // Delivery errors other than MessageFailure are wrapped in ResponseFailure with a
            // 49-character decoded message.
            if (!(throwable instanceof MessageFailure)) {
                String message = decode(147, 196, -7448);
                throwable = new ResponseFailure(message, throwable);
            }
        }
        // Both branches meet here with exactly one error, which is reported through the same
        // reporter.
        CrashReporter.reportException(reporter, (ReportableFailure) throwable);
    }
}
