// Facebook's Pando GraphQL service (a native engine with a server behind it): a plain stand-in with no server, so every query fails.
package com.facebook.pando;

import java.io.IOException;
import java.util.concurrent.Executor;

public class PandoGraphQLServiceJNI {
    /** Told how a query ended. */
    public interface Callbacks {
        void onUpdate(Object response);

        void onError(Exception error);
    }

    /** A started query: the token that cancels it. */
    public static final class Query {
        public final Object cancelToken;

        public Query(Object cancelToken) {
            this.cancelToken = cancelToken;
        }
    }

    public Query initiate(Object viewerContext, PandoGraphQLRequest request, Callbacks callbacks, Executor executor) {
        executor.execute(() -> callbacks.onError(new IOException("no GraphQL server: " + request.getCallName())));
        return new Query(new Object());
    }
}
