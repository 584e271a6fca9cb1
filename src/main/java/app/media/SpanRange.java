/*
 * Describes a stretch of a SpanSource from startIndex to endIndex, along with a size. The handles
 * for both ends are looked up through SpanHandles.handleAt each time they are needed. keyAt builds
 * an ItemIndexKey with the generation fixed at 1. toString prints that constant, both ends as
 * index-handle pairs, and the size.
 */
package app.media;

import androidx.annotation.NonNull;

public final class SpanRange {
	/**
	 * Encoded labels for toString, decoded slice by slice.
	 */
	private static short[] encoded = {20850, 20804, 20813, 20804, 20802, 20821, 20808, 20814, 20815, 20840, 20815, 20807,
		20814, 20745, 20808, 20805, 20764, 18824, 18820, 18902, 18885, 18890, 18883, 18881, 18841, 18828, 19215,
		19210, 19206, 19286, 19284, 19267, 19280, 19305, 19264, 19264, 19285, 19267, 19282, 19227};
	public final SpanSource source;
	public final int startIndex;
	public final int endIndex;
	public final int size;

	// XOR-decodes a slice of the encoded table.
	private static String decodeString(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encoded[start + offset] ^ key);
		}
		return new String(chars);
	}

	public SpanRange(SpanSource source, int startIndex, int endIndex, int size) {
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.size = size;
		this.source = source;
	}

	private final ItemHandle endKey() {
		return SpanHandles.handleAt(this.source, this.endIndex);
	}

	private final ItemHandle startKey() {
		return SpanHandles.handleAt(this.source, this.startIndex);
	}

	public final ItemIndexKey keyAt(int index) {
		// Every key built here has generation 1, so keys for the same handle and index compare
		// equal.
		return new ItemIndexKey(SpanHandles.handleAt(this.source, index), index, 1L);
	}

	public final SpanSource getSource() {
		return this.source;
	}

	public final String getLabel() {
		// The label is read through the source's descriptor and its info on every call.
		return this.source.getDescriptor().getInfo().getName();
	}

	@NonNull
	@Override
	public String toString() {
		var builder = StringBuilders.newBuilder();
		builder.append(decodeString(0, 17, 20769));
		builder.append(1L);
		builder.append(decodeString(17, 26, 18852));
		// Each end prints as its index, a dash and its handle, with the two ends separated by a
		// comma.
		builder.append(this.startIndex).append('-').append(this.startKey()).append(',')
			.append(this.endIndex).append('-').append(this.endKey());
		builder.append(decodeString(26, 40, 19238));
		return MoreBuilders.toStringWithInt(builder, this.size);
	}
}
