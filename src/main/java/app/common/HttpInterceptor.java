package app.common;

import java.io.IOException;

/**
 * One step of an HTTP call: it sees the request on its way out and the response on its way back,
 * and hands on to the next step through the chain.
 */
public interface HttpInterceptor {
    HttpResponse intercept(Chain chain) throws IOException;

    /** The steps of one call, from the current one on. */
    interface Chain {
        HttpRequest getRequest();

        HttpResponse proceed(HttpRequest request) throws IOException;
    }
}
