/*
 * Performs the actual network exchange as a chain stage: writes request headers, sends the body
 * when allowed, reads response headers and attaches the response body. When a particular request
 * header carries a particular value, headers are flushed and response headers are read before the
 * body; an early response then means the body is never sent. A write failure that the exchange has
 * recorded is held back so the response can still be read; if reading fails too, it is rethrown
 * with the read error suppressed.
 */
package app.common;

import java.io.IOException;
import java.net.ProtocolException;

public final class ExchangeInterceptor implements HttpInterceptor {
	private static short[] encodedChars = { 8083, 8127, 8126, 8126, 8117, 8115, 8100, 8121, 8127, 8126, 7711, 7696, 7699, 7695, 7705, 2224, 2235, 2226, 2234, 2237, 755, 754, 754, 751, 673, 685, 684, 694, 683, 684, 695, 679, 1132, 1105, 1113, 1100, 1098, 1117, 5609, 5621, 5621, 5617, 5505, 7985, 8057, 8048, 8053, 7985, 8063, 8062, 8063, 7996, 8043, 8052, 8035, 8062, 7985, 8018, 8062, 8063, 8037, 8052, 8063, 8037, 7996, 8029, 8052, 8063, 8054, 8037, 8057, 7979, 7985 };

	/**
	 * When set, a 101 response gets an empty body instead of an opened stream.
	 */
	private final boolean forWebSocket;

	// 1xx status codes other than 101 are followed by the real response
	private final boolean isInformational(int code) {
		// E.g. 100 and 150 match, 101 and 200 do not.
		return ((code == 100) || ((102 <= code) && (code < 200)));
	}

	public ExchangeInterceptor(boolean forWebSocket) {
		this.forWebSocket = forWebSocket;
	}

	@Override
	public HttpResponse intercept(HttpInterceptor.Chain chain) {
		try {
			// These two values decide, near the end, whether the connection accepts further
			// exchanges.
			String name = decodeString(0, 10, 8144);
			String expectedValue = decodeString(10, 15, 7804);
			Checks.checkParameter(chain, decodeString(15, 20, 2259));
			HttpInterceptorChain realChain = (HttpInterceptorChain) chain;
			HttpExchange exchange = realChain.getExchange();
			Checks.checkNotNull(exchange);
			HttpRequest request = realChain.getRequest();
			HttpRequestBody requestBody = request.getBody();
			// Captured before the headers are written, so it marks the start of sending.
			long sentRequestMillis = System.currentTimeMillis();
			HttpResponse.Builder responseBuilder = null;
			boolean invokeOnRequestHeaders = true;
			IOException e = null;
			try {
				// lets the compiler accept the IOException handler below
				if (false) {
					throw (IOException) null;
				}
				exchange.writeRequestHeaders(request);
				if (HttpMethods.permitsRequestBody(request.getMethod()) && (requestBody != null)) {
					// When this matches, a non-null builder means the server already answered and
					// the body is skipped; a null one means the body is still sent.
					if (StringCompare.textEquals(decodeString(20, 32, 706), request.header(decodeString(32, 38, 1065)), true)) {
						exchange.flushRequest();
						responseBuilder = exchange.readResponseHeaders(true);
						exchange.responseHeadersStart();
						// Stops responseHeadersStart from being reported a second time later.
						invokeOnRequestHeaders = false;
					}
					if ((responseBuilder == null)) {
						// A duplex body gets a stream that is left open for the body to keep
						// writing; finishRequest is also skipped below.
						if (requestBody.isDuplex()) {
							exchange.flushRequest();
							requestBody.writeTo(SinkBuffers.buffer(exchange.createRequestBody(request, true)));
						} else {
							BufferedDataSink sink = SinkBuffers.buffer(exchange.createRequestBody(request, false));
							requestBody.writeTo(sink);
							// A non-duplex body is written fully and closed here.
							sink.close();
						}
					} else {
						exchange.noRequestBody();
						// After skipping the body, a non-multiplexed connection is kept out of any
						// later exchange.
						if (!exchange.getConnection().isMultiplexed()) {
							exchange.noNewExchanges();
						}
					}
				} else {
					exchange.noRequestBody();
				}
				if (((requestBody == null) || !requestBody.isDuplex())) {
					exchange.finishRequest();
				}
			} catch (IOException ex) {
				// Shutdowns and failures the exchange has not recorded are rethrown at once; only
				// recorded ones are kept so the response can still be read.
				if (ex instanceof ShutdownException) {
					throw ex;
				}
				if (!exchange.hasFailure()) {
					throw ex;
				}
				e = ex;
			}
			try {
				if (responseBuilder == null) {
					responseBuilder = exchange.readResponseHeaders(false);
					Checks.checkNotNull(responseBuilder);
					if ((invokeOnRequestHeaders)) {
						exchange.responseHeadersStart();
						invokeOnRequestHeaders = false;
					}
				}
				HttpResponse response = responseBuilder.request(request).handshake(exchange.getConnection().handshake()).sentRequestAtMillis(sentRequestMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
				int code = response.getCode();
				// Only one further header block is read, e.g. 100 followed by 200; a second
				// informational code would be returned as is.
				if (isInformational(code)) {
					responseBuilder = exchange.readResponseHeaders(false);
					Checks.checkNotNull(responseBuilder);
					if ((invokeOnRequestHeaders)) {
						exchange.responseHeadersStart();
					}
					response = responseBuilder.request(request).handshake(exchange.getConnection().handshake()).sentRequestAtMillis(sentRequestMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
					code = response.getCode();
				}
				exchange.responseHeadersEnd(response);
				HttpResponse finalResponse;
				if ((this.forWebSocket) && (code == 101)) {
					finalResponse = response.newBuilder().body(HttpDefaults.EMPTY_BODY).build();
				} else {
					finalResponse = response.newBuilder().body(exchange.openResponseBody(response)).build();
				}
				// A match on either the request's or the response's header stops further exchanges
				// on this connection.
				if (StringCompare.textEquals(expectedValue, finalResponse.getRequest().header(name), true) || StringCompare.textEquals(expectedValue, HttpResponse.headerOrDefault(finalResponse, name, null, 2, null), true)) {
					exchange.noNewExchanges();
				}
				if (code == 204 || code == 205) {
					HttpResponseBody body = finalResponse.getBody();
					// An unknown length of -1, or a missing body, passes; only a positive length
					// with 204 or 205 is rejected.
					if ((((body != null ? body.contentLength() : -1L) > 0L))) {
						throw new ProtocolException(decodeString(38, 43, 5537) + code + decodeString(43, 73, 7953) + finalResponse.getBody().contentLength());
					}
				}
				return finalResponse;
			} catch (IOException ex) {
				if (e != null) {
					// The earlier write failure wins, with the read failure attached to it.
					Suppressions.addSuppressed(e, ex);
					throw e;
				}
				throw ex;
			}
		} catch (Throwable undeclared) {
			// Lets checked exceptions escape although intercept declares none.
			throw sneakyThrow(undeclared);
		}
	}

	private static String decodeString(int start, int end, int key) {
		char[] cs = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			cs[index] = (char) (encodedChars[start + index] ^ key);
		}
		return new String(cs);
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked after erasure, so it never fails; the method never returns,
		// and callers write "throw" only to satisfy the compiler.
		throw (T) thrown;
	}
}
