/*
 * Turns the low-water-mark configuration into a delay. The constructor multiplies its three count
 * arguments by 1000 before storing them. computeDelay returns 0 without a config. With a config it
 * takes cellMinLowWaterMarkMs * 1000 plus cellLowWaterMarkMultiplier times the jitter, caps the
 * sum at the max watermark times 1000, and scales the result by the mode multiplier. The max comes
 * from scrollState only when reverseLayout is set and scrollState is present.
 */
package app.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Computes delays from the cell low-water-mark configuration and multipliers.
 */
public class LowWaterMarkPolicy {
	/**
	 * Encoded trace section name, decoded only when a delay is computed.
	 */
	private static short[] encoded = {-3321, -3323, -3308, -3287, -3314, -3308, -3323, -3314, -3308, -3294, -3327, -3309,
		-3323, -3324, -3284, -3313, -3305, -3273, -3327, -3308, -3323, -3310, -3315, -3327, -3310, -3317, -3275,
		-3309};

	public final WaterMarkConfig config;
	public final AtomicBoolean enabledFlag;
	public final AtomicBoolean pendingFlag;
	public final long maxDelayMs;
	public final long minDelayMs;
	public final long stepDelayMs;
	public final Integer mode;
	public final AdaptiveTimeoutPolicy scrollState;
	public final boolean reverseLayout;

	// XOR-decodes a slice of the encoded table.
	private static String decodeString(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encoded[start + offset] ^ key);
		}
		return new String(chars);
	}

	public LowWaterMarkPolicy() {
		// The three counts are passed as max 1000, min 15000 and step 30000, and the constructor
		// multiplies each by 1000.
		this(null, null, SharedConstants.DEFAULT, new AtomicBoolean(false), new AtomicBoolean(false), 1000, 15000, 30000, false);
	}

	public LowWaterMarkPolicy(
		@Nullable AdaptiveTimeoutPolicy scrollState,
		@Nullable WaterMarkConfig config,
		@NonNull Integer mode,
		@NonNull AtomicBoolean enabledFlag,
		@NonNull AtomicBoolean pendingFlag,
		int maxDelayMs,
		int minDelayMs,
		int stepDelayMs,
		boolean reverseLayout
	) {
		this.config = config;
		this.enabledFlag = enabledFlag;
		this.pendingFlag = pendingFlag;
		// Multiplying by a long literal widens before multiplying, so 30000 * 1_000L gives
		// 30,000,000 without int overflow.
		this.maxDelayMs = maxDelayMs * 1_000L;
		this.minDelayMs = minDelayMs * 1_000L;
		this.stepDelayMs = stepDelayMs * 1_000L;
		this.mode = mode;
		this.scrollState = scrollState;
		this.reverseLayout = reverseLayout;
	}

	private float getWaterMarkMultiplier() {
		if (null != this.config) {
			// mode is compared by reference with the shared constants, so only those same Integer
			// objects pick the low or high multiplier.
			if (this.mode == SharedConstants.LOW) {
				return this.config.waterMarkLowMultiplier;
			}

			if (this.mode == SharedConstants.HIGH) {
				return this.config.waterMarkHighMultiplier;
			}
		}

		// Without a config, or with any other mode, the delay is left unscaled.
		return 1f;
	}

	public long computeDelay(long jitter) {
		var delay = 0L;

		if (null != this.config) {
			// The finally block pairs end() with begin() even if reading the config throws.
			try {
				TraceSection.begin(decodeString(0, 28, -3232));
				var configMinDelay = this.config.cellMinLowWaterMarkMs;
				var configMaxDelay = this.reverseLayout && null != this.scrollState
					? this.scrollState.getCellMaxWatermarkMs()
					: this.config.cellMaxLowWaterMarkMs;
				var multiplier = this.config.cellLowWaterMarkMultiplier;
				var waterMarkMultiplier = this.getWaterMarkMultiplier();
				// For example, min 2, max 10, multiplier 1.5, jitter 4000 and mode multiplier 1
				// give min(2000 + 6000, 10000) = 8000.
				delay = (long) (waterMarkMultiplier * Math.min(configMinDelay * 1_000L + multiplier * jitter, configMaxDelay * 1_000L));
			} finally {
				TraceSection.end();
			}
		}

		return delay;
	}
}
