/*
 * Tracks keyed layout items across measure passes so that items leaving or entering the list can
 * be kept in place for animation. updateAnimations stores the new key-to-index lookup and copies
 * every key still held in appearingKeys into disappearingKeys. It then strikes out the keys of the
 * items measured in this pass. Any key left over, or any item queued in the four scratch lists,
 * ends in a thrown error. Otherwise the queued disappearing and appearing items are spliced into
 * the caller's list and all scratch state is cleared. finishAnimations empties appearingKeys and
 * resets animationState to the EMPTY lookup.
 */
package app.media;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DisappearingItemsState {
	/**
	 * Encoded message text; decodeString reads each slice with its own key, and the results are
	 * only used as error messages.
	 */
	private static short[] encoded = {-7377, -7379, -7364, -7415, -7386, -7391, -7387, -7383, -7364, -7391, -7385, -7386,
		-7365, -6301, -6303, -6288, -6331, -6294, -6291, -6295, -6299, -6288, -6291, -6293, -6294, -6281, -7444,
		-7442, -7425, -7464, -7429, -7446, -7451, -8404, -8402, -8385, -8440, -8391, -8412, -8392, -8392, -8438,
		-8397, -8414, -8392, -8444, -8403, -8403, -8392, -8402, -8385, -6574, -6576, -6591, -6535, -6572, -6580,
		-6566, -6592, -6591, -6536, -6564, -6565, -6534, -6573, -6573, -6586, -6576, -6591, -8131, -8129, -8146,
		-8167, -8152, -8139, -8151, -8151, -8165, -8158, -8141, -8151, -8171, -8132, -8132, -8151, -8129, -8146,
		-2176, -2174, -2157, -2133, -2170, -2146, -2168, -2158, -2157, -2134, -2170, -2145, -2136, -2175, -2175,
		-2156, -2174, -2157};
	/**
	 * Per-item state keyed by item key, created with capacity 6; its metadata array holds one
	 * control byte per slot, eight slots per long.
	 */
	public final KeyMap appearingKeys;
	/**
	 * Scratch set that is filled and cleared within a single updateAnimations call.
	 */
	public final ScatterKeySet disappearingKeys;
	public final List placedItems;
	public final List removedItems;
	public final List disappearingItems;
	public final List appearingItems;
	public final List pendingItems;
	/**
	 * Lookup from the most recent updateAnimations call; the next call keeps it as previousState
	 * to order placed and removed items, and finishAnimations replaces it with EMPTY.
	 */
	public KeyIndexLookup animationState;
	public final ModifierChain lazyAnimator;
	public LayoutCallback pendingCallback;

	// XOR-decodes a slice of the encoded table.
	private static String decodeString(int start, int end, int key) {
		// Each entry is XORed with the key and narrowed to a char, so slice [start, end) gives end
		// - start characters; for example (0, 13) gives 13.
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encoded[start + offset] ^ key);
		}
		return new String(chars);
	}

	public DisappearingItemsState() {
		// Unused reads of the shared empty instances.
		KeyMap emptyKeys = KeyMaps.EMPTY;
		this.appearingKeys = new KeyMap(6);
		ScatterKeySet emptySet = KeySets.EMPTY;
		this.disappearingKeys = new ScatterKeySet(6);
		this.placedItems = StringBuilders.newList();
		this.removedItems = StringBuilders.newList();
		this.disappearingItems = StringBuilders.newList();
		this.appearingItems = StringBuilders.newList();
		this.pendingItems = StringBuilders.newList();
		// The animator element receives this instance, so it is created last, after every field
		// above has been assigned.
		this.lazyAnimator = new LazyLayoutItemAnimator.DisplayingDisappearingItemsElement(this);
	}

	/**
	 * Requires the item's key to map to a non-null value in appearingKeys, then always throws, so
	 * a call to it never returns.
	 */
	public static void rejectItem(DisappearingItemsState state, LayoutItem item) {
		SharedChecks.checkNotNull(state.appearingKeys.get(((MeasuredLayoutItem) item).key));
		throw StringBuilders.newError(decodeString(0, 13, -7352));
	}

	public static final void setPendingCallback(DisappearingItemsState disappearingItemsState, LayoutCallback callback) {
		disappearingItemsState.pendingCallback = callback;
	}

	public final void finishAnimations() {
		if (this.appearingKeys.size != 0) {
			// Scan the table's control bytes; a byte below 0x80 marks a full slot.
			long[] metadata = this.appearingKeys.metadata;
			// Only groups 0 through length - 2 are scanned, so a metadata array shorter than 2
			// longs skips the scan entirely.
			int lastGroup = metadata.length - 2;

			if (lastGroup >= 0) {
				int groupIndex = 0;

				while (true) {
					long group = metadata[groupIndex];

					// A group is skipped when the masked test leaves every high bit set, meaning
					// none of its eight slots needs a look.
					if ((MoreBuilders.groupMask(group) & 0x8080808080808080L) != -9187201950435737472L) {
						// bitCount is the number of slots read from this group; a value below 8
						// ends the scan after this group.
						int bitCount = 8 - StringBuilders.lastGroupBit(groupIndex, lastGroup);

						for (int slot = 0; slot < bitCount; slot++) {
							// The first full slot found throws before clear() runs, so the map is
							// cleared only when the scan finds no full slot.
							if ((0xffL & group) < 128L) {
								throw StringBuilders.newError(decodeString(13, 26, -6396));
							}

							group >>= 8;
						}

						if (bitCount != 8) {
							break;
						}
					}

					if (groupIndex == lastGroup) {
						break;
					}

					groupIndex++;
				}
			}

			this.appearingKeys.clear();
		}

		// Runs whether or not the map was empty, so the lookup is dropped on every path through
		// this method.
		this.animationState = KeyIndexLookup.EMPTY;
	}

	/**
	 * Mutates items in place: disappearing items end up at the front and appearing items at the
	 * end.
	 */
	public final void updateAnimations(KeyIndexLookup keyIndexMap, List items, boolean isPreLookahead, boolean isPostLookahead) {
		KeyIndexLookup previousState = this.animationState;
		this.animationState = keyIndexMap;

		var itemSize = items.size();
		var i = 0;

		// Visits every placeable of every item through placeableAt; the returned values are not
		// kept.
		while (i < itemSize) {
			LayoutItem workTag = (LayoutItem) items.get(i);
			var workSize = ((MeasuredLayoutItem) workTag).placeables.size();
			var position = 0;

			while (position < workSize) {
				workTag.placeableAt(position);
				++position;
			}

			++i;
		}

		// With an empty map, finishAnimations also overwrites the keyIndexMap just stored with
		// EMPTY.
		if (this.appearingKeys.size == 0) {
			this.finishAnimations();
		} else {
			CollectionUtils2.inspect(items);
			// False only when isPreLookahead is false and isPostLookahead is true; for example,
			// (false, true) skips the placed and removed ordering.
			var shouldFinishAnimation = isPreLookahead || !isPostLookahead;

			// Every key still in the map is a disappearing candidate.
			Object[] keys = this.appearingKeys.keys;
			long[] metadata = this.appearingKeys.metadata;
			int lastGroup = metadata.length - 2;

			if (lastGroup >= 0) {
				int groupIndex = 0;

				while (true) {
					long group = metadata[groupIndex];

					// Same group test as in finishAnimations, written with the mask inline.
					if ((group & ~group << 7 & 0x8080808080808080L) != -9187201950435737472L) {
						int bitCount = StringBuilders.groupBitCount(groupIndex, lastGroup);

						for (int slot = 0; slot < bitCount; slot++) {
							if ((group & 0xffL) < 128L) {
								Object key = StringBuilders.slotAt(keys, groupIndex, slot);
								this.disappearingKeys.add(key);
							}

							group >>= 8;
						}

						if (bitCount != 8) {
							break;
						}
					}

					if (groupIndex == lastGroup) {
						break;
					}

					groupIndex++;
				}
			}

			int itemCount = items.size();
			var index = 0;

			// Removing each measured key from both containers leaves disappearingKeys holding only
			// keys that were not measured this pass.
			while (index < itemCount) {
				LayoutItem work = (LayoutItem) items.get(index);
				this.disappearingKeys.remove(((MeasuredLayoutItem) work).key);
				var workSize = ((MeasuredLayoutItem) work).placeables.size();
				var position = 0;

				while (position < workSize) {
					work.placeableAt(position);
					++position;
				}

				this.appearingKeys.remove(((MeasuredLayoutItem) work).key);
				++index;
			}

			// One-element counter that is reset to 0 after each non-empty batch.
			int[] counter = {0};

			// Placed and removed items are ordered by the previous lookup, so this step needs a
			// prior updateAnimations call.
			if (shouldFinishAnimation && null != previousState) {
				if (StringBuilders.hasItems(this.placedItems)) {
					if (this.placedItems.size() > 1) {
						// Sorting runs only with two or more items; the comparator's last argument
						// selects its ordering mode.
						CollectionUtils.sortWith(this.placedItems, new ItemOrderComparator(previousState, 2));
					}

					if (0 < this.placedItems.size()) {
						rejectItem(this, (LayoutItem) this.placedItems.get(0));
					}

					Arrays.fill(counter, 0, 1, 0);
				}

				if (StringBuilders.hasItems(this.removedItems)) {
					if (this.removedItems.size() > 1) {
						CollectionUtils.sortWith(this.removedItems, new ItemOrderComparator(previousState, 0));
					}

					if (0 < this.removedItems.size()) {
						rejectItem(this, (LayoutItem) this.removedItems.get(0));
					}

					Arrays.fill(counter, 0, 1, 0);
				}
			}

			// Any key left in disappearingKeys is looked up in both the map and keyIndexMap and
			// then throws, so this scan completes only when the set is empty.
			Object[] elements = this.disappearingKeys.elements;
			long[] setMetadata = this.disappearingKeys.metadata;
			int lastSetGroup = setMetadata.length - 2;

			if (lastSetGroup >= 0) {
				int setGroupIndex = 0;

				while (true) {
					long group = setMetadata[setGroupIndex];

					if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
						int bitCount = StringBuilders.groupBitCount(setGroupIndex, lastSetGroup);

						for (int slot = 0; slot < bitCount; slot++) {
							if ((group & 0xffL) < 128L) {
								Object key = StringBuilders.slotAt(elements, setGroupIndex, slot);
								SharedChecks.checkNotNull(this.appearingKeys.get(key));
								keyIndexMap.indexOf(key);
								throw StringBuilders.newError(decodeString(26, 33, -7541));
							}

							group >>= 8;
						}

						if (bitCount != 8) {
							break;
						}
					}

					if (setGroupIndex == lastSetGroup) {
						break;
					}

					setGroupIndex++;
				}
			}

			if (StringBuilders.hasItems(this.disappearingItems)) {
				if (this.disappearingItems.size() > 1) {
					// Disappearing and appearing items are ordered by the new lookup rather than
					// previousState.
					CollectionUtils.sortWith(this.disappearingItems, new ItemOrderComparator(keyIndexMap, 3));
				}

				if (0 < this.disappearingItems.size()) {
					SharedChecks.checkNotNull(this.appearingKeys.get(((MeasuredLayoutItem) this.disappearingItems.get(0)).key));

					// isPreLookahead decides whether the first measured item is inspected and
					// which error is thrown.
					if (isPreLookahead) {
						CollectionUtils2.inspectFirst(items);
						throw StringBuilders.newError(decodeString(33, 51, -8373));
					}

					throw StringBuilders.newError(decodeString(51, 69, -6603));
				}

				Arrays.fill(counter, 0, 1, 0);
			}

			if (StringBuilders.hasItems(this.appearingItems)) {
				if (this.appearingItems.size() > 1) {
					CollectionUtils.sortWith(this.appearingItems, new ItemOrderComparator(keyIndexMap, 1));
				}

				if (0 < this.appearingItems.size()) {
					SharedChecks.checkNotNull(this.appearingKeys.get(((MeasuredLayoutItem) this.appearingItems.get(0)).key));

					if (isPreLookahead) {
						CollectionUtils2.inspectLast(items);
						throw StringBuilders.newError(decodeString(69, 87, -8102));
					}

					throw StringBuilders.newError(decodeString(87, 105, -2073));
				}
			}

			// Reversing before inserting at index 0 keeps them in front in reverse sorted order;
			// for example, sorted [a, b] with items [x] becomes [b, a, x], and appearing [c] then
			// gives [b, a, x, c].
			Collections.reverse(this.disappearingItems);
			items.addAll(0, this.disappearingItems);
			items.addAll(this.appearingItems);
			// appearingKeys is not cleared here; only the five scratch collections are reset for
			// the next pass.
			this.placedItems.clear();
			this.removedItems.clear();
			this.disappearingItems.clear();
			this.appearingItems.clear();
			this.disappearingKeys.clear();
		}
	}
}
