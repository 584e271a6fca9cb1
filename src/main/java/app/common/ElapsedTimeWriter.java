/*
 * A database open callback that runs one SQL statement in a transaction each time a connection
 * opens. The statement text is assembled from two fixed fragments with a number derived from the
 * injected clock placed between them. The number is the current clock time minus
 * PruneLimits.THRESHOLD_MILLIS.
 */
package app.common;

public final class ElapsedTimeWriter extends SqlDatabase.Callback {
	private static short[] encodedChars = { 3387, 3380, 3383, 3387, 3379, 659, 658, 667, 658, 643, 658, 759, 657, 645, 664, 666, 759, 672, 696, 677, 700, 676, 679, 690, 692, 759, 640, 671, 658, 645, 658, 759, 676, 675, 694, 675, 690, 759, 670, 665, 759, 767, 741, 763, 759, 740, 763, 759, 738, 766, 759, 662, 665, 659, 759, 767, 699, 694, 676, 675, 648, 690, 697, 678, 674, 690, 674, 690, 648, 675, 702, 698, 690, 759, 764, 759, 698, 702, 697, 702, 698, 674, 698, 648, 677, 690, 675, 690, 697, 675, 702, 696, 697, 648, 691, 674, 677, 694, 675, 702, 696, 697, 766, 759, 747, 759, 9822, 9791, 9776, 9786, 9822, 9814, 9773, 9787, 9778, 9787, 9789, 9770, 9822, 9789, 9777, 9771, 9776, 9770, 9814, 9812, 9815, 9795, 9806, 9822, 9784, 9772, 9777, 9779, 9822, 9754, 9755, 9742, 9755, 9744, 9754, 9755, 9744, 9757, 9735, 9822, 9769, 9782, 9787, 9772, 9787, 9822, 9822, 9822, 9822, 9822, 9742, 9740, 9755, 9740, 9755, 9743, 9739, 9751, 9741, 9751, 9738, 9755, 9761, 9751, 9754, 9795, 9751, 9754, 9822, 9791, 9776, 9786, 9822, 9822, 9822, 9822, 9822, 9737, 9745, 9740, 9749, 9761, 9741, 9742, 9755, 9757, 9761, 9751, 9754, 9822, 9776, 9777, 9770, 9822, 9783, 9776, 9822, 9822, 9822, 9822, 9822, 9822, 9822, 9822, 9822, 9814, 9773, 9787, 9778, 9787, 9789, 9770, 9822, 9751, 9754, 9822, 9784, 9772, 9777, 9779, 9822, 9737, 9745, 9740, 9749, 9741, 9742, 9755, 9757, 9822, 9769, 9782, 9787, 9772, 9787, 9822, 9741, 9738, 9759, 9738, 9755, 9822, 9783, 9776, 9822, 9814, 9804, 9810, 9822, 9805, 9810, 9822, 9803, 9815, 9815, 9815, 7546, 7548 };

	private final TimeSource clock;

	/**
	 * E.g. a clock reading of 10000 with a threshold of 3000 gives 7000; it can be negative if the
	 * clock reads less than the threshold.
	 */
	private final long elapsedMillis() {
		return (this.clock.currentTimeMillis() - PruneLimits.THRESHOLD_MILLIS);
	}

	private final String buildMessage() {
		// The elapsed value is computed fresh on each call, so every open uses the clock time of
		// that moment.
		String str = decodeString(5, 106, 727) + this.elapsedMillis();
		String str1 = decodeString(106, 262, 9854);
		return (str + str1);
	}

	@Override
	public void onOpen(SqlConnection writer) {
		Checks.checkParameter(writer, decodeString(262, 264, 7454));
		// The base callback runs before this class opens its own transaction.
		super.onOpen(writer);
		writer.beginTransaction();
		try {
			writer.execSql(this.buildMessage());
			// Skipped if execSql throws, so the transaction is ended without being marked
			// successful.
			writer.setTransactionSuccessful();
		} finally {
			// In finally so the transaction is always closed, even when the statement fails.
			writer.endTransaction();
		}
	}

	public ElapsedTimeWriter(TimeSource clock) {
		super();
		// The clock is required; it is read only when the message is built.
		Checks.checkParameter(clock, decodeString(0, 5, 3416));
		this.clock = clock;
	}

	private static String decodeString(int start, int end, int key) {
		char[] cs = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			cs[index] = (char) (encodedChars[start + index] ^ key);
		}
		return new String(cs);
	}
}
