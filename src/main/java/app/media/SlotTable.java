/*
 * Keeps SlotSpan entries in a NodeStack sorted by start, where each span covers start to start +
 * length - 1. getSlot and forEachInRange reject sequences outside 0 to size - 1. getSlot first
 * checks the last span it returned and falls back to binarySearch, caching the result.
 * forEachInRange starts at the span found for fromSequence and walks forward by span lengths until
 * it passes toSequence.
 */
package app.media;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;

/**
 * Sorted spans of slots, looked up by binary search with a cached last hit.
 */
public final class SlotTable {
	/**
	 * Encoded error message fragments, decoded only when a check fails.
	 */
	private static short[] encoded = {-6718, -6706, -6755, -6777, -6764, -6773, -6706, -5636, -5657, -5695, -5658, -5652,
		-5651, -5648, -5720, -5728, -9076, -9083, -9002, -9011, -9014, -9008, -9015, -9023, -9083, -9017, -9024,
		-9083, -9013, -9014, -9007, -9083, -9002, -9016, -9020, -9015, -9015, -9024, -9001, -9083, -9007, -9011,
		-9020, -9013, -9083, -9021, -9001, -9014, -9016, -8980, -9013, -9023, -9024, -8995, -9083, -9075};
	public final NodeStack slots = new NodeStack(new SlotSpan[16]);
	public int size;
	public SlotSpan lastSlot;

	// XOR-decodes a slice of the encoded table.
	private static String decodeString(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encoded[start + offset] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Returns the index of the span whose start equals sequence, or the last span starting before
	 * it; with starts [0, 5, 9], sequence 7 gives 1 and sequence 12 gives 2, and an empty stack
	 * gives 0.
	 */
	public static final int binarySearch(NodeStack nodeStack, int sequence) {
		var low = 0;
		var high = nodeStack.size - 1;

		while (low < high) {
			var mid = low + (high - low) / 2;
			var start = ((SlotSpan) nodeStack.items[mid]).start;

			if (start == sequence) {
				return mid;
			}

			if (start < sequence) {
				low = mid + 1;

				// Stops as soon as the next span starts past sequence, so mid is the span that
				// contains it.
				if (sequence < ((SlotSpan) nodeStack.items[low]).start) {
					return mid;
				}
			} else {
				high = mid - 1;
			}
		}

		return low;
	}

	private void checkIndex(int sequence) {
		// The bound comes from the public size field, not from the number of spans held.
		if (sequence < 0 || sequence >= this.size) {
			throw MoreBuilders.buildException(MoreBuilders.newBuilderWith(sequence).append(decodeString(0, 7, -6674)), this.size);
		}
	}

	public SlotSpan getSlot(int sequence) {
		this.checkIndex(sequence);

		var slot = (SlotSpan) null;

		if (null != this.lastSlot) {
			var start = this.lastSlot.start;

			// A cache hit needs start <= sequence < start + length; for a span at 5 with length 4,
			// sequences 5 to 8 hit.
			if (start <= sequence && sequence < this.lastSlot.length + start) {
				slot = this.lastSlot;
			}
		}

		if (null == slot) {
			slot = (SlotSpan) this.slots.items[binarySearch(this.slots, sequence)];
			this.lastSlot = slot;
		}

		return slot;
	}

	public void forEachInRange(@NonNull Function1<Object, Object> callback, int fromSequence, int toSequence) {
		this.checkIndex(fromSequence);
		this.checkIndex(toSequence);

		// The range is rejected when it is reversed; equal ends visit one span.
		if (toSequence < fromSequence) {
			throw StringBuilders.newException(MoreBuilders.toStringWithInt(StringBuilders.newBuilder().append(decodeString(7, 16, -5752))
				.append(toSequence).append(decodeString(16, 56, -9051)), fromSequence));
		}

		var i = binarySearch(this.slots, fromSequence);
		// The cursor starts at the span's start, not at fromSequence, and advances by each length,
		// so it tracks span starts only while spans are contiguous.
		var cursor = ((SlotSpan) this.slots.items[i]).start;

		while (cursor <= toSequence) {
			var slot = (SlotSpan) this.slots.items[i];
			callback.invoke(slot);
			cursor += slot.length;
			++i;
		}
	}
}
