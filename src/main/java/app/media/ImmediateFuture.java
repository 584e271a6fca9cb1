/*
 * A ListenableFuture that is already complete with a fixed value. get returns that value at once,
 * cancel always refuses, and each listener is handed straight to its executor. A shared instance
 * holding null is created in the static block, together with a logger used when an executor
 * throws.
 */
package app.media;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ImmediateFuture implements ListenableFuture {

	public final Object value;
	public static final LazyLogger LOGGER;
	public static final ListenableFuture NULL_FUTURE;

	private static short[] encoded;
	static {
		encoded = new short[]{-1129, -1104, -1109, -1109, -1116, -1113, -1111, -1120, -1051, -1102, -1116, -1098, -1051, -1109, -1104, -1111, -1111, -1045, -925, -930, -957, -955, -941, -942, -951, -940, -1018, -943, -953, -939, -1018, -952, -941, -950, -950, -1016, 29763, 29803, 29804, 29817, 29804, 29805, 29803, 29733, 29771, 29773, 29787, 29787, 29789, 29771, 29771, 29748, 29752, 29802, 29821, 29803, 29805, 29812, 29804, 29733, 29763, 20978, 20978};
		final ImmediateFuture immediateFuture = new ImmediateFuture((Object) null);
		NULL_FUTURE = immediateFuture;
		LOGGER = new LazyLogger(ImmediateFuture.class);
	}

	// XOR-decodes the slice [start, end) of the encoded table with the given key.
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int j = 0; j < end - start; j++) {
			chars[j] = (char) (encoded[start + j] ^ key);
		}
		return new String(chars);
	}

	public ImmediateFuture(Object value) {
		this.value = value;
	}

	@Override
	public void addListener(Runnable runnable, Executor executor) {
		// Both arguments are checked before anything is dispatched, so a null runnable or executor
		// fails here rather than inside execute.
		Guards.checkArgumentNotNull(runnable, decode(0, 18, -1083));
		Guards.checkArgumentNotNull(executor, decode(18, 36, -986));
		// Because the future is already done, the listener is dispatched immediately. An exception
		// from execute, such as a rejecting executor, is logged and not rethrown.
		try {
			executor.execute(runnable);
		} catch (Exception e) {
			ParcelHelper.logListenerFailure(runnable, executor, e, LOGGER.logger());
		}
	}

	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		// A completed future cannot be cancelled, so this always reports false.
		return false;
	}

	@Override
	public Object get(long timeout, TimeUnit timeUnit) {
		// The timeout is ignored because the value is already present; only the unit is checked.
		Guards.checkNotNull(timeUnit);
		return get();
	}

	@Override
	public Object get() {
		return this.value;
	}

	@Override
	public boolean isDone() {
		return true;
	}

	@Override
	public boolean isCancelled() {
		return false;
	}

	@Override
	public String toString() {
		// The default Object text is followed by a label and the value, then closed with a short
		// suffix from the table.
		StringBuilder builder = SharedHelpers.newBuilder();
		builder.append(super.toString());
		builder.append(decode(36, 61, 29720));
		builder.append(this.value);
		return SharedHelpers.appendToString(
				decode(61, 63, 20911), builder);
	}
}
