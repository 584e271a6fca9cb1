package app.media;

import com.facebook.pando.PandoGraphQLServiceJNI;

/**
 * Hands the GraphQL service's outcome of a query to the request's success or failure callback.
 */
public final class RequestCallbackAdapter implements PandoGraphQLServiceJNI.Callbacks {
    public final FailureCallback onFailure;
    public final SuccessCallback onSuccess;

    public RequestCallbackAdapter(FailureCallback onFailure, SuccessCallback onSuccess) {
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onUpdate(Object response) {
        onSuccess.onSuccess(response);
    }

    @Override
    public void onError(Exception error) {
        onFailure.onFailure(error);
    }
}
