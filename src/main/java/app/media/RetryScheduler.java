/*
 * Handles link failures with a bounded retry loop. `retryOnError` sends any state other than
 * `RETRYABLE` straight to `reportError`. A retryable state uses up one unit of a budget of three,
 * annotates and commits to the host's notifier, and schedules a runnable on a private
 * single-thread executor three seconds later. Once the budget is used up, the state is reported
 * instead. `reportError` logs the state, maps its ordinal to an error code string and passes it to
 * the host's `reportFailure`.
 */
package app.media;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class RetryScheduler extends BaseController {
    /**
     * Holds the future of the most recently scheduled retry and is replaced on each new schedule.
     */
    public ScheduledFuture pendingRetry;
    public final ControllerHost handler;
    /**
     * A single thread means scheduled retries run one after another, never in parallel.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * The budget is shared by every call and is never reset in this class, so three retries are
     * allowed over the object's lifetime.
     */
    public final AtomicInteger remainingRetries = new AtomicInteger(3);

    // Lets the posted tasks run the base class behaviour on the handler thread.
    public static final void invokeSuperStart(RetryScheduler retryScheduler) {
        retryScheduler.superStart();
    }

    public static final void invokeSuperStop(RetryScheduler retryScheduler) {
        retryScheduler.superStop();
    }

    /**
     * Static entry point that receives the link state from elsewhere and decides between retrying
     * and reporting.
     */
    public static final void retryOnError(RetryScheduler retryScheduler, LinkState state) {
        LinkState linkState = LinkState.RETRYABLE;
        AtomicInteger atomicInteger = retryScheduler.remainingRetries;
        // Non-retryable states are reported immediately and do not touch the budget.
        if (state != linkState) {
            retryScheduler.reportError(state);
            return;
        }
        // `getAndDecrement` returns the value before decrementing. Calls one to three see 3, 2 and
        // 1 and go on to retry, while the fourth sees 0 and reports. Each call decrements, so the
        // counter keeps falling below zero after that.
        if (atomicInteger.getAndDecrement() <= 0) {
            retryScheduler.reportError(linkState);
            return;
        }
        // With no notifier, the annotations are skipped but the retry is still scheduled.
        Notifier notifier = retryScheduler.handler.notifier;
        if (notifier != null) {
            notifier.annotate(decodeString(0, 13, -10222), decodeString(13, 49, -6712));
            // Records the attempt number: after the first retry the counter is 2, so this writes 3
            // - 2 = 1, and the third retry writes 3.
            notifier.annotate(decodeString(49, 78, -6696), String.valueOf(3 - atomicInteger.get()));
            notifier.annotate(decodeString(78, 98, -8570), String.valueOf(System.currentTimeMillis()));
            // The annotations above are collected first and then sent together by `commit`.
            notifier.commit(4);
        }
        // Schedules `TargetCallRunnable` with argument 49 to run 3000 ms later on the executor.
        // The returned future is kept in `pendingRetry`.
        retryScheduler.pendingRetry = retryScheduler.executor.schedule(new TargetCallRunnable(retryScheduler, 49), 3000, TimeUnit.MILLISECONDS);
    }

    public RetryScheduler(ControllerHost controllerHost) {
        super(controllerHost);
        this.handler = controllerHost;
    }

    /**
     * Logs the state and turns it into an error code, then hands that code to the host with no
     * exception and a false flag.
     */
    private final void reportError(LinkState linkState) {
        LogRegistry.appLogger.logError(decodeString(98, 133, -3616), SharedHelpers.buildString(linkState, decodeString(133, 162, -7742), SharedHelpers.newBuilder()), null);
        ControllerHost controllerHost = this.handler;
        LinkStateMappings init = LinkStateMappings.$redex_init_class;
        String code;
        // Selects a code string by enum ordinal. Ordinals 1 to 7 each have their own table slice,
        // and every other ordinal falls to the default.
        switch (linkState.ordinal()) {
            case 1:
                code = decodeString(220, 259, -2648);
                break;
            case 2:
                code = decodeString(259, 297, -2052);
                break;
            case 3:
                code = decodeString(297, 338, -8471);
                break;
            case 4:
                code = decodeString(338, 374, -4822);
                break;
            case 5:
                // This case reads a slice that lies before the other cases' slices in the table,
                // between the default slice and the slice for ordinal 1.
                code = decodeString(187, 220, -5050);
                break;
            case 6:
                code = decodeString(374, 409, -2050);
                break;
            case 7:
                code = decodeString(409, 445, -7445);
                break;
            // Covers ordinal 0 and any ordinal above 7.
            default:
                code = decodeString(162, 187, -8611);
                break;
        }
        controllerHost.reportFailure(new ErrorCode(code), null, false);
    }

    @Override // app.media.BaseController
    public void start() {
        // The base class `start` runs later, when the host runs the posted task.
        this.handler.post(new ChannelStartTask(this));
    }

    @Override // app.media.BaseController
    public void stop() {
        // The base class `stop` is likewise deferred through a posted task.
        this.handler.post(new ChannelStopTask(this));
    }

    private void superStart() {
        super.start();
    }

    private void superStop() {
        super.stop();
    }

    /**
     * Produces a string of length `i2 - i` from the table values in `[i, i2)`, each XORed with
     * `i3` and narrowed to a char.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (decodeTable[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] decodeTable = {-10127, -10125, -10116, -10127, -10121, -10114, -10163, -10144, -10121, -10125, -10143, -10115, -10116, -6780, -6783, -6778, -6781, -6761, -6757, -6753, -6783, -6756, -6773, -6784, -6761, -6770, -6775, -6783, -6780, -6771, -6772, -6761, -6756, -6777, -6761, -6773, -6777, -6778, -6778, -6771, -6773, -6756, -6761, -6757, -6777, -6773, -6781, -6771, -6756, -6741, -6729, -6725, -6733, -6723, -6740, -6777, -6725, -6729, -6730, -6730, -6723, -6725, -6740, -6735, -6729, -6730, -6777, -6742, -6723, -6740, -6742, -6751, -6777, -6725, -6729, -6739, -6730, -6740, -8470, -8471, -8475, -8473, -8470, -8487, -8462, -8465, -8469, -8477, -8487, -8471, -8472, -8487, -8475, -8473, -8472, -8475, -8477, -8470, -3693, -3691, -3696, -3622, -3661, -3697, -3709, -3701, -3707, -3692, -3677, -3697, -3698, -3698, -3707, -3709, -3692, -3703, -3697, -3698, -3661, -3692, -3711, -3692, -3707, -3676, -3707, -3700, -3707, -3705, -3711, -3692, -3707, -3658, -3630, -7804, -7773, -7765, -7762, -7769, -7770, -7710, -7754, -7763, -7710, -7759, -7755, -7765, -7754, -7775, -7766, -7794, -7765, -7764, -7767, -7710, -7754, -7763, -7710, -7808, -7786, -7807, -7688, -7710, -8687, -8684, -8685, -8682, -8702, -8690, -8694, -8684, -8695, -8674, -8683, -8702, -8696, -8685, -8682, -8685, -8686, -8694, -8685, -8702, -8680, -8689, -8689, -8686, -8689, -5110, -5105, -5112, -5107, -5095, -5099, -5103, -5105, -5102, -5115, -5106, -5095, -5116, -5110, -5101, -5117, -5102, -5111, -5111, -5102, -5106, -5095, -5112, -5111, -5102, -5095, -5117, -5112, -5113, -5116, -5110, -5117, -5118, -2588, -2591, -2586, -2589, -2569, -2565, -2561, -2591, -2564, -2581, -2592, -2569, -2580, -2579, -2562, -2591, -2581, -2579, -2569, -2586, -2585, -2564, -2569, -2565, -2579, -2581, -2563, -2566, -2579, -2580, -2569, -2585, -2562, -2579, -2566, -2569, -2582, -2588, -2579, -2128, -2123, -2126, -2121, -2141, -2129, -2133, -2123, -2136, -2113, -2124, -2141, -2135, -2126, -2129, -2135, -2132, -2132, -2125, -2130, -2136, -2119, -2120, -2141, -2136, -2130, -2115, -2126, -2129, -2132, -2125, -2130, -2136, -2141, -2136, -2139, -2132, -2119, -8539, -8544, -8537, -8542, -8522, -8518, -8514, -8544, -8515, -8534, -8543, -8522, -8531, -8532, -8513, -8544, -8534, -8532, -8522, -8537, -8538, -8515, -8522, -8534, -8538, -8537, -8537, -8532, -8534, -8515, -8532, -8531, -8522, -8538, -8513, -8532, -8517, -8522, -8533, -8539, -8532, -4762, -4765, -4764, -4767, -4747, -4743, -4739, -4765, -4738, -4759, -4766, -4747, -4756, -4757, -4765, -4762, -4753, -4754, -4747, -4738, -4763, -4747, -4759, -4763, -4764, -4764, -4753, -4759, -4738, -4747, -4743, -4763, -4759, -4767, -4753, -4738, -2126, -2121, -2128, -2123, -2143, -2131, -2135, -2121, -2134, -2115, -2122, -2143, -2120, -2113, -2121, -2126, -2117, -2118, -2143, -2134, -2127, -2143, -2131, -2135, -2121, -2134, -2115, -2122, -2143, -2134, -2127, -2143, -2116, -2134, -2115, -7513, -7518, -7515, -7520, -7500, -7496, -7492, -7518, -7489, -7512, -7517, -7500, -7507, -7510, -7518, -7513, -7506, -7505, -7500, -7489, -7516, -7500, -7496, -7492, -7518, -7489, -7512, -7517, -7500, -7489, -7516, -7500, -7492, -7518, -7507, -7518};
}
