/*
 * Passes an incoming BaseFlag to StateOwner.onArrival only while the owner's coordinator reports
 * its generation repository as ACTIVE, and returns whether it did. A missing coordinator fails
 * through CollectionUtils3.fail instead of returning false.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class StateChangeFilter extends Lambda implements ErrorCallback2 {
    public final StateOwner owner;

    public StateChangeFilter(StateOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object event) {
        BaseFlag flag = (BaseFlag) event;
        SharedChecks.checkNotNull(flag, 0);

        GenerationCoordinator coordinator = owner.coordinator;
        if (coordinator == null) {
            CollectionUtils3.fail();
            throw null;
        }

        boolean handled = false;
        // Every state other than ACTIVE drops the flag, and the callback returns false.
        if (coordinator.generationRepository.state == GenerationState.ACTIVE) {
            handled = true;
            StateOwner.onArrival(owner, flag);
        }
        // The result is returned as a boxed Boolean, and it is true only when the flag was
        // forwarded.
        return handled;
    }
}
