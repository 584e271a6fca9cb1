package app.common;

import java.io.IOException;
import java.util.List;

/**
 * The chain of one call over an open exchange: proceed runs the interceptor at index with a chain
 * that starts at the next one.
 */
public final class HttpInterceptorChain implements HttpInterceptor.Chain {
    private final List<HttpInterceptor> interceptors;
    private final int index;
    private final HttpExchange exchange;
    private final HttpRequest request;

    public HttpInterceptorChain(List<HttpInterceptor> interceptors, int index, HttpExchange exchange, HttpRequest request) {
        this.interceptors = interceptors;
        this.index = index;
        this.exchange = exchange;
        this.request = request;
    }

    public HttpExchange getExchange() {
        return exchange;
    }

    @Override
    public HttpRequest getRequest() {
        return request;
    }

    @Override
    public HttpResponse proceed(HttpRequest request) throws IOException {
        if (index >= interceptors.size()) {
            throw new IllegalStateException("no interceptor left to answer the request");
        }
        HttpInterceptorChain next = new HttpInterceptorChain(interceptors, index + 1, exchange, request);
        return interceptors.get(index).intercept(next);
    }
}
