/*
 * A value key made of an ItemHandle owner, an item index and a generation counter. equals matches
 * the owner by reference and the two numbers by value. hashCode folds the owner hash plus the
 * index times 31, then mixes in the generation through addLongHash. copyWith keeps the generation
 * while swapping owner and index, which lets an item be re-addressed without changing its
 * generation.
 */
package app.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemIndexKey {
	/**
	 * Encoded label text for toString; each slice is decoded with its own key.
	 */
	private static short[] encoded = {24561, 24542, 24531, 24536, 24543, 24514, 24569, 24542, 24534, 24543, 24472, 24532,
		24537, 24514, 24533, 24531, 24516, 24537, 24543, 24542, 24461, 21661, 21649, 21726, 21719, 21719, 21698,
		21716, 21701, 21644, 17096, 17092, 17047, 17025, 17032, 17025, 17031, 17040, 17029, 17030, 17032, 17025,
		17069, 17024, 17113};
	public final long generation;
	public final int index;
	public final ItemHandle owner;

	// XOR-decodes a slice of the encoded table.
	private static String decodeString(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encoded[start + offset] ^ key);
		}
		return new String(chars);
	}

	public ItemIndexKey(ItemHandle owner, int index, long generation) {
		this.owner = owner;
		this.index = index;
		this.generation = generation;
	}

	public static ItemIndexKey copyWith(ItemIndexKey key, ItemHandle newOwner, int newIndex) {
		return create(newOwner, newIndex, key.generation);
	}

	public static final ItemIndexKey create(ItemHandle owner, int index, long generation) {
		return new ItemIndexKey(owner, index, generation);
	}

	@Override
	public boolean equals(@Nullable Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof ItemIndexKey)) {
			return false;
		}

		var animationKey = (ItemIndexKey) other;
		// The owner is compared by reference, so two equal-looking handles that are different
		// objects produce unequal keys.
		return this.owner == animationKey.owner && this.index == animationKey.index && this.generation == animationKey.generation;
	}

	@Override
	public int hashCode() {
		// For example, an owner hash of 10 and index 2 give (10 + 2) * 31 = 372 before the
		// generation is added.
		var result = (StringBuilders.hashOf(this.owner) + this.index) * 31;
		return StringBuilders.addLongHash(this.generation, result);
	}

	@NonNull
	@Override
	public String toString() {
		// Three decoded labels are interleaved with owner, index and generation, in that order.
		return StringBuilders.build(StringBuilders.newBuilder().append(decodeString(0, 21, 24496)).append(this.owner)
			.append(decodeString(21, 30, 21681)).append(this.index)
			.append(decodeString(30, 45, 17124)).append(this.generation));
	}
}
