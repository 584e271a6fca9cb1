/*
 * Implements one flow stage whose behaviour is chosen by stateId. Id 0 hands each value and a
 * running index to an action and forwards what the action returns. Id 1 forwards a value only
 * while the device's available memory is below the counter, which serves as a threshold. Any other
 * id drops values until a shared count reaches the counter and then forwards them. invokeSuspend
 * is a resumable state machine: each branch finds or makes its own frame, records in the frame's
 * label the step it paused at, and returns the suspension marker whenever the action or the
 * downstream stage suspends.
 */
package app.media;

import android.app.ActivityManager;
import kotlin.jvm.functions.Function3;

public class CountingStage implements SuspendStage {
    /**
     * Character codes for this class's messages; decode XORs a slice of this array with a key to
     * rebuild a string.
     */
    private static short[] encodedData = {7234, 7269, 7279, 7278, 7283, 7211, 7268, 7293, 7278, 7289, 7277, 7271, 7268, 7292, 7211, 7267, 7274, 7288, 7211, 7267, 7274, 7291, 7291, 7278, 7269, 7278, 7279};
    /**
     * Holds the downstream stage for ids 0 and 1, but for other ids it holds the IntHolder with
     * the shared skip count.
     */
    public final Object continuation;
    /**
     * Running index for id 0, the available-memory threshold in bytes for id 1, and the number of
     * values to skip for other ids.
     */
    public int counter;
    /**
     * Holds the Function3 action for id 0, the MemoryMonitor for id 1, and the downstream stage
     * for other ids; the roles of this field and continuation are swapped in the skip branch.
     */
    public final Object function;
    public final int stateId;

    /**
     * Builds the indexing stage; counter keeps its default of zero, so the first value gets index
     * 0.
     */
    public CountingStage(Function3 action, SuspendStage suspendStage) {
        this.stateId = 0;
        this.continuation = suspendStage;
        this.function = action;
    }

    /**
     * Generic constructor used for every id; what each argument means follows the field notes
     * above.
     */
    public CountingStage(Object obj, int i, int i2, Object obj2) {
        this.stateId = i2;
        this.continuation = obj2;
        this.function = obj;
        this.counter = i;
    }

    /**
     * Returns the suspension marker when a nested call suspends and Unit otherwise; on resume the
     * caller passes back the same frame, so the branch continues at the step stored in
     * frame.label.
     */
    @Override // app.media.SuspendStage
    public Object invokeSuspend(Object obj, ContinuationCallback continuation2) {
        done: {
            Object obj2;
            Object suspended;
            Object emitResult;
            switch (this.stateId) {
                case 0: {
                    CountingContinuation frame;
                    resolve: {
                        // A frame of this branch's own type whose label has the sign bit set is
                        // being handed back for resumption. Clearing the bit restores the step
                        // number and keeps the saved state; any other continuation gets a fresh
                        // frame that wraps this stage and the caller.
                        if (continuation2 instanceof CountingContinuation) {
                            frame = (CountingContinuation) continuation2;
                            int label = frame.label;
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolve;
                            }
                        }
                        frame = new CountingContinuation(this, continuation2);
                    }
                    obj2 = frame.result;
                    suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    SuspendStage downstream;
                    // Label 1 means the action suspended and its result is now in frame.result;
                    // label 2 means downstream suspended and only the failure check remains; any
                    // other label is an invalid resume.
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                throw SharedHelpers.illegalResumeException();
                            }
                            NullCheckKt.throwOnFailure(obj2);
                            break done;
                        }
                        // Restores the downstream stage that was saved in the frame before the
                        // action suspended.
                        downstream = (SuspendStage) frame.savedStage;
                        NullCheckKt.throwOnFailure(obj2);
                    } else {
                        NullCheckKt.throwOnFailure(obj2);
                        // Post-increment: with counter 5 the action sees index 5 and counter
                        // becomes 6. After index Integer.MAX_VALUE the counter wraps to
                        // Integer.MIN_VALUE, so the next call sees a negative index and throws
                        // ArithmeticException.
                        int index = this.counter;
                        this.counter = index + 1;
                        if (index < 0) {
                            String message = decode(0, 27, 7179);
                            throw new ArithmeticException(message);
                        }
                        downstream = (SuspendStage) this.continuation;
                        Function3 action = (Function3) this.function;
                        Integer num = new Integer(index);
                        // Downstream is saved and label is set to 1 before the action runs, so a
                        // suspended action can resume straight at the forwarding step.
                        frame.savedStage = downstream;
                        frame.label = 1;
                        obj2 = action.invoke(num, obj, frame);
                        if (obj2 == suspended) {
                            return suspended;
                        }
                    }
                    // The saved stage is cleared once it is no longer needed, and label 2 sends a
                    // resume after downstream suspends straight to completion.
                    frame.savedStage = null;
                    frame.label = 2;
                    emitResult = downstream.invokeSuspend(obj2, frame);
                    break;
                }
                case 1: {
                    MemoryContinuation frame;
                    resolve: {
                        if (continuation2 instanceof MemoryContinuation) {
                            frame = (MemoryContinuation) continuation2;
                            int label = frame.label;
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolve;
                            }
                        }
                        frame = new MemoryContinuation(this, continuation2);
                    }
                    obj2 = frame.result;
                    suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw SharedHelpers.illegalResumeException();
                        }
                        NullCheckKt.throwOnFailure(obj2);
                        break done;
                    }
                    NullCheckKt.throwOnFailure(obj2);
                    SuspendStage downstream = (SuspendStage) this.continuation;
                    // With a null manager, getMemoryInfo is skipped and info stays as freshly
                    // constructed.
                    ActivityManager manager = ((MemoryMonitor) this.function).systemServices.getActivityManager();
                    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                    if (manager != null) {
                        manager.getMemoryInfo(info);
                    }
                    // only passes values on while available memory is below the threshold
                    if (info.availMem < this.counter) {
                        frame.label = 1;
                        emitResult = downstream.invokeSuspend(obj, frame);
                        break;
                    }
                    break done;
                }
                default: {
                    ThrottleContinuation frame;
                    resolve: {
                        if (continuation2 instanceof ThrottleContinuation) {
                            frame = (ThrottleContinuation) continuation2;
                            int label = frame.label;
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolve;
                            }
                        }
                        frame = new ThrottleContinuation(this, continuation2);
                    }
                    obj2 = frame.result;
                    suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw SharedHelpers.illegalResumeException();
                        }
                        NullCheckKt.throwOnFailure(obj2);
                        break done;
                    }
                    NullCheckKt.throwOnFailure(obj2);
                    // The count lives in a shared IntHolder, so every call sees the same progress.
                    // Example with counter 2: the first two values raise element from 0 to 1 to 2
                    // and are dropped. The third value is forwarded, and element then stays at 2
                    // for every later value.
                    IntHolder intRef = (IntHolder) this.continuation;
                    int element = intRef.element;
                    // skips values until the count reaches the limit
                    if (element >= this.counter) {
                        SuspendStage downstream = (SuspendStage) this.function;
                        frame.label = 1;
                        emitResult = downstream.invokeSuspend(obj, frame);
                        break;
                    }
                    intRef.element = element + 1;
                    break done;
                }
            }
            // Shared exit for all branches: a suspended downstream passes its marker up, and
            // otherwise the call ends with Unit.
            if (emitResult == suspended) {
                return suspended;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Returns the characters from index i up to i2 - 1 of encodedData, each XORed with i3; i2 must
     * not be less than i and must not exceed the array length.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedData[i + i4] ^ i3);
        }
        return new String(cArr);
    }
}
