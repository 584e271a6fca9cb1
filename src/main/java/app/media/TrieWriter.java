/*
 * Serializes a range of byte strings, grouped by shared prefixes, into a compact trie written to a
 * ByteWriter. Each call writes one node and builds that node's children recursively in a separate
 * ByteWriter, which is appended after the node. Child positions are therefore computed from offset
 * plus the writer's size divided by four. A node is either a branch over differing next bytes or a
 * run of shared bytes. References to children are written negated, and leaf entries hold the index
 * returned by SharedHelpers.indexOf.
 */
package app.media;

import java.util.List;

import okio.ByteString;

public final class TrieWriter {
    private static short[] encodedStrings = {(short)-2378, (short)-2415, (short)-2407, (short)-2404, (short)-2411, (short)-2412, (short)-2352, (short)-2430, (short)-2411, (short)-2431, (short)-2427, (short)-2407, (short)-2430, (short)-2411, (short)-2403, (short)-2411, (short)-2402, (short)-2428, (short)-2338};

    // XOR-decodes the slice [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }

    public TrieWriter() {}

    /**
     * Items in [start, end) must be grouped so equal bytes at depth are adjacent, and each item's
     * size() must be at least depth. Violations throw.
     */
    public static final void writeTrie(List items, List values, ByteWriter byteWriter, TrieWriter prefix, int depth, int start, int end, long offset) {
        // The same message is used for both precondition failures: an empty range and an item
        // shorter than depth.
        String message = decode(0, 19, -2320);
        if (start >= end) {
            throw SharedHelpers.illegalArgument(message);
        }
        for (int k = start; k < end; k++) {
            if (((ByteString) items.get(k)).size() < depth) {
                throw SharedHelpers.illegalArgument(message);
            }
        }
        ByteString firstItem = (ByteString) items.get(start);
        ByteString lastItem = (ByteString) items.get(end - 1);
        int valueIndex = -1;
        // An item that ends exactly at depth becomes this node's value and is removed from the
        // range; otherwise valueIndex stays -1.
        if (depth == firstItem.size()) {
            valueIndex = SharedHelpers.indexOf(values, start);
            start++;
            firstItem = (ByteString) items.get(start);
        }
        // If the first and last items differ at depth, the range splits here. Because equal bytes
        // are adjacent, counting the changes between neighbours gives the number of branches.
        if (firstItem.getByte(depth) != lastItem.getByte(depth)) {
            int branchCount = 1;
            for (int k = start + 1; k < end; k++) {
                if (((ByteString) items.get(k - 1)).getByte(depth) != ((ByteString) items.get(k)).getByte(depth)) {
                    branchCount++;
                }
            }
            // Children start after this node's 2 header entries, its branchCount bytes and its
            // branchCount references. For example, 3 branches place the first child 8 units past
            // the node's start.
            long childOffset = offset + byteWriter.size / 4L + 2L + branchCount * 2;
            byteWriter.writeByte(branchCount);
            byteWriter.writeByte(valueIndex);
            for (int k = start; k < end; k++) {
                byte b = ((ByteString) items.get(k)).getByte(depth);
                // Each distinct byte is written once, in range order, which matches the order of
                // the references written below.
                if (k == start || b != ((ByteString) items.get(k - 1)).getByte(depth)) {
                    byteWriter.writeByte(b & 255);
                }
            }
            ByteWriter children = new ByteWriter(0);
            int groupStart = start;
            while (groupStart < end) {
                byte b = ((ByteString) items.get(groupStart)).getByte(depth);
                int groupEnd = groupStart + 1;
                while (groupEnd < end) {
                    if (b != ((ByteString) items.get(groupEnd)).getByte(depth)) {
                        break;
                    }
                    groupEnd++;
                }
                // A single-item group that ends right after this byte needs no child node, so its
                // value index is written in place of a reference.
                if (groupStart + 1 == groupEnd && depth + 1 == ((ByteString) items.get(groupStart)).size()) {
                    byteWriter.writeByte(SharedHelpers.indexOf(values, groupStart));
                    groupStart = groupEnd;
                } else {
                    // References are negated so they can be told apart from value indices. Each
                    // one points to where its child will sit once children is appended.
                    byteWriter.writeByte(-(int) (childOffset + children.size / 4L));
                    writeTrie(items, values, children, prefix, depth + 1, groupStart, groupEnd, childOffset);
                    groupStart = groupEnd;
                }
            }
            // Appends all children after the references, which is the position the computed
            // offsets assume.
            while (children.transferTo(byteWriter) != -1L) {
            }
            return;
        }
        // Every item shares the byte at depth here, and the shared run is measured only between
        // the first and last items. For example, "ab" and "ac" at depth 0 give commonLength 1.
        int limit = Math.min(firstItem.size(), lastItem.size());
        int commonLength = 0;
        for (int k = depth; k < limit && firstItem.getByte(k) == lastItem.getByte(k); k++) {
            commonLength++;
        }
        // This node holds 2 header entries, commonLength bytes and one trailing entry, so with
        // commonLength 1 the child begins 4 units after the node's start.
        long childOffset = offset + byteWriter.size / 4L + 2L + commonLength + 1L;
        // The count is written negated to mark a run node; a branch node's first entry is a
        // positive count of at least 2.
        byteWriter.writeByte(-commonLength);
        byteWriter.writeByte(valueIndex);
        int prefixEnd = depth + commonLength;
        while (depth < prefixEnd) {
            byteWriter.writeByte(firstItem.getByte(depth) & 255);
            depth++;
        }
        // If several items remain after the run, they go to a child at depth prefixEnd. Continuing
        // the example, "ab" and "ac" produce a run node for 'a' followed by a branch node at depth
        // 1 over 'b' and 'c', each of which is written as a value index.
        if (start + 1 != end) {
            ByteWriter children = new ByteWriter(0);
            byteWriter.writeByte(-(int) (children.size / 4L + childOffset));
            writeTrie(items, values, children, prefix, prefixEnd, start, end, childOffset);
            while (children.transferTo(byteWriter) != -1L) {
            }
            return;
        }
        // A single remaining item becomes a leaf only when the run reaches its end; a longer item
        // is rejected.
        if (prefixEnd != ((ByteString) items.get(start)).size()) {
            throw MiscUtils.overflow();
        }
        byteWriter.writeByte(SharedHelpers.indexOf(values, start));
    }

    public TrieWriter(int i) {}
}
