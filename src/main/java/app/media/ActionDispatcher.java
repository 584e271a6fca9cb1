/*
 * Adapts an EffectHandler to the ActionCallback and SuspendStage interfaces and picks one of four
 * behaviours by the kind fixed at construction. invoke casts the stored target back to
 * EffectHandler and then does one of four things: it forwards the message to handleEffect,
 * triggers a refresh, reports an error or warning, or attaches a view callback to the current
 * fragment's view. descriptor builds a BaseCallback from a name and signature chosen by the same
 * kind. equals and hashCode both go through that descriptor, so two dispatchers are equal when
 * their descriptors compare equal.
 */
package app.media;

import android.view.View;

import androidx.fragment.app.Fragment;
import kotlin.Lazy;

// Dispatcher that routes actions to EffectHandler methods
public class ActionDispatcher implements ActionCallback, SuspendStage {
    /**
     * Character data for decrypt; each string is one contiguous range of this array, chosen by the
     * start and end indices passed in invoke and descriptor.
     */
    private static short[] encodedStrings = {8662, 8695, 8684, 8632, 8697, 8684, 8684, 8697, 8699, 8688, 8701, 8700, 8632, 8684, 8695, 8632, 8697, 8632, 8702, 8682, 8697, 8703, 8693, 8701, 8694, 8684, 8633, 8660, 8655, 8648, 8656, 8690, 8660, 8642, 8661, 8682, 8642, 8660, 8660, 8646, 8640, 8642, 8591, 8683, 8644, 8648, 8650, 8584, 8650, 8642, 8659, 8646, 8584, 8650, 8642, 8659, 8646, 8646, 8654, 8584, 8654, 8650, 8646, 8640, 8654, 8649, 8642, 8584, 8644, 8661, 8642, 8646, 8659, 8654, 8648, 8649, 8584, 8654, 8650, 8663, 8651, 8584, 8657, 8654, 8642, 8656, 8650, 8648, 8643, 8642, 8651, 8584, 8674, 8661, 8661, 8648, 8661, 8682, 8642, 8660, 8660, 8646, 8640, 8642, 8604, 8590, 8689, 6687, 6660, 6659, 6683, 6713, 6687, 6665, 6686, 6689, 6665, 6687, 6687, 6669, 6667, 6665, 5051, 5042, 5053, 5047, 5055, 5046, 5021, 5042, 5029, 5050, 5044, 5042, 5031, 5050, 5052, 5053, 5115, 5023, 5040, 5052, 5054, 5116, 5054, 5046, 5031, 5042, 5116, 5054, 5046, 5031, 5042, 5042, 5050, 5116, 5050, 5054, 5042, 5044, 5050, 5053, 5046, 5116, 5040, 5025, 5046, 5042, 5031, 5050, 5052, 5053, 5116, 5050, 5054, 5027, 5055, 5116, 5029, 5050, 5046, 5028, 5054, 5052, 5047, 5046, 5055, 5116, 5018, 5054, 5042, 5044, 5050, 5053, 5046, 4999, 5052, 5027, 5023, 5046, 5029, 5046, 5055, 5021, 5042, 5029, 5050, 5044, 5042, 5031, 5050, 5052, 5053, 4992, 5031, 5042, 5031, 5046, 5096, 5114, 4997, 9080, 9073, 9086, 9076, 9084, 9077, 9054, 9073, 9062, 9081, 9079, 9073, 9060, 9081, 9087, 9086, 3971, 3978, 3973, 3983, 3975, 3982, 4008, 3993, 3982, 3978, 3999, 3970, 3972, 3973, 4003, 3982, 3978, 3983, 3982, 3993, 4035, 4007, 3976, 3972, 3974, 4036, 3974, 3982, 3999, 3978, 4036, 3974, 3982, 3999, 3978, 3978, 3970, 4036, 3970, 3974, 3978, 3980, 3970, 3973, 3982, 4036, 3976, 3993, 3982, 3978, 3999, 3970, 3972, 3973, 4036, 3970, 3974, 3995, 3975, 4036, 3997, 3970, 3982, 3996, 3974, 3972, 3983, 3982, 3975, 4036, 4002, 3974, 3978, 3980, 3970, 3973, 3982, 4024, 3976, 3993, 3982, 3982, 3973, 4005, 3978, 3997, 3970, 3980, 3978, 3999, 3970, 3972, 3973, 4024, 3999, 3978, 3999, 3982, 4048, 4034, 4029, 8409, 8400, 8415, 8405, 8413, 8404, 8434, 8387, 8404, 8400, 8389, 8408, 8414, 8415, 8441, 8404, 8400, 8405, 8404, 8387, 4911, 4902, 4905, 4899, 4907, 4898, 4865, 4898, 4898, 4899, 4901, 4902, 4900, 4908, 4882, 4910, 4866, 4897, 4897, 4898, 4900, 4915, 4975, 4875, 4900, 4904, 4906, 4968, 4906, 4898, 4915, 4902, 4968, 4906, 4898, 4915, 4902, 4902, 4910, 4968, 4910, 4906, 4902, 4896, 4910, 4905, 4898, 4968, 4900, 4917, 4898, 4902, 4915, 4910, 4904, 4905, 4968, 4910, 4906, 4919, 4907, 4968, 4913, 4910, 4898, 4912, 4906, 4904, 4899, 4898, 4907, 4968, 4865, 4898, 4898, 4899, 4901, 4902, 4900, 4908, 4882, 4910, 4866, 4897, 4897, 4898, 4900, 4915, 4988, 4974, 4881, 5851, 5842, 5853, 5847, 5855, 5846, 5877, 5846, 5846, 5847, 5841, 5842, 5840, 5848, 5862, 5850, 5878, 5845, 5845, 5846, 5840, 5831};
    /**
     * Selects the branch in invoke and the strings in descriptor; 0, 1 and 2 have their own cases,
     * and any other value, negatives included, takes the default case.
     */
    public final int kind;
    /**
     * Typed as Object but always set to the constructor's EffectHandler, which every branch of
     * invoke casts back.
     */
    public final Object target;

    /**
     * Rebuilds a string by XORing each element in [start, end) with key, so decrypt(0, 27, ...)
     * yields 27 characters; an end below start throws NegativeArraySizeException.
     */
    private static String decrypt(int start, int end, int key) {
        char[] decrypted = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decrypted[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(decrypted);
    }

    public ActionDispatcher(EffectHandler effectHandler, int kind) {
        this.kind = kind;
        this.target = effectHandler;
    }

    @Override
    public Object invoke(Object message, ContinuationCallback continuation) {
        // The expected message type depends on kind: BaseValue for 0 and HeaderItem for the default.
        // Any other non-null type throws ClassCastException.
        switch (kind) {
            case 0: {
                BaseValue effectMessage = (BaseValue) message;
                EffectHandler.handleEffect((EffectHandler) target, effectMessage);
                break;
            }
            case 1:
                EffectHandler.refresh((EffectHandler) target);
                break;
            case 2: {
                EffectHandler effectHandler = (EffectHandler) target;
                // The message type is tested here rather than cast, so any other message skips
                // both reports but still reaches the coordinator update below.
                if (message instanceof SingletonTokenC) {
                    Severity severity = Severity.ERROR;
                    EffectHandler.show(severity, effectHandler, SharedChecks.getString(effectHandler.context, 2131900559));
                } else if (message instanceof SingletonTokenB) {
                    // SingletonTokenB both resets the handler through applyAction and shows a
                    // warning, whereas SingletonTokenC only shows an error.
                    effectHandler.applyAction(ResetAction.INSTANCE);
                    Severity severity = Severity.WARNING;
                    EffectHandler.show(severity, effectHandler, SharedChecks.getString(effectHandler.context, 2131900546));
                }
                ImagineCreationCoordinator imagineCreationCoordinator = effectHandler.coordinator;
                // A missing coordinator goes to CollectionFactory.fail; if that returns, throw
                // null raises a NullPointerException, so feedbackState is never set without a
                // coordinator.
                if (imagineCreationCoordinator == null) {
                    CollectionFactory.fail();
                    throw null;
                }
                // Runs after either report, so feedbackState becomes SingletonTokenA for every
                // message that gets past the coordinator check.
                imagineCreationCoordinator.feedbackState.setValue(SingletonTokenA.INSTANCE);
                break;
            }
            default: {
                // Casting a null message succeeds, so a null is only filtered out by the presence
                // check below.
                HeaderItem header = (HeaderItem) message;
                EffectHandler effectHandler = (EffectHandler) target;
                Lazy lazyValue = effectHandler.stateLazy;
                // The ViewState's value must be present and the message non-null before any
                // fragment lookup happens.
                if (ValueUtil.isPresent(((ViewState) lazyValue.getValue()).value) && message != null) {
                    Fragment fragment = ViewState.resolve((ViewState) lazyValue.getValue()).fragmentHolder.fragment;
                    if (fragment == null) {
                        throw SharedHelpers.newIllegalStateException(decrypt(0, 27, 8600));
                    }
                    View fragmentView = fragment.A0A;
                    if (fragmentView != null) {
                        // The resource text is passed only when the header carries a value;
                        // otherwise the ViewCallback receives null.
                        String message_ = header.value != null ? effectHandler.context.getString(2131900509) : null;
                        effectHandler.transitions.attachToView(fragmentView, new ViewCallback(effectHandler, header, message_));
                    }
                }
                break;
            }
        }
        // Every branch returns kotlin.Unit.INSTANCE.
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Descriptor descriptor() {
        String descriptor;
        String name;
        Object target = this.target;

        // Each kind picks a fixed pair of index ranges into encodedStrings, and every kind outside
        // 0 to 2 shares the default pair.
        switch (kind) {
            case 0:
                descriptor = decrypt(122, 221, 5075);
                name = decrypt(221, 237, 8976);
                break;
            case 1:
                descriptor = decrypt(237, 338, 4075);
                name = decrypt(338, 358, 8369);
                break;
            case 2:
                descriptor = decrypt(358, 449, 4935);
                name = decrypt(449, 471, 5811);
                break;
            default:
                descriptor = decrypt(27, 107, 8615);
                name = decrypt(107, 122, 6764);
                break;
        }

        // A new BaseCallback is built on every call, so equals and hashCode rebuild it each time
        // they run.
        return new BaseCallback(2, target, EffectHandler.class, name, descriptor, 4);
    }

    @Override
    public final boolean equals(Object obj) {
        // The other object must implement both interfaces, and only its ActionCallback descriptor
        // is compared, so a dispatcher can equal another implementation whose descriptor matches.
        if (obj instanceof SuspendStage && (obj instanceof ActionCallback)) {
            return SharedChecks.areEqual(descriptor(), ((ActionCallback) obj).descriptor());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Derived from the same descriptor that equals compares, which ties both methods to one
        // value.
        return descriptor().hashCode();
    }
}
