/*
 * Ignores its argument and resumes the stored failure callback with LinkState.FAILED through
 * ContinuationResumer, returning whatever that call returns.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class FailureChainAction extends Lambda implements ErrorCallback2 {
    public final ErrorCallback2 failure;

    public FailureChainAction(ErrorCallback2 failure) {
        super(1);
        this.failure = failure;
    }

    @Override
    public final Object invoke(Object event) {
        return ContinuationResumer.resumeWithContinuation(LinkState.FAILED, this.failure);
    }
}
