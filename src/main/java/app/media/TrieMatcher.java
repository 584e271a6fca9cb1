/*
 * Looks up the longest token matching the bytes at the start of a ByteWriter's segment list. The
 * trie is stored as a flat int array in PrefixTable. The walk only reads: it follows segment.next
 * across boundaries until a token result, a mismatch, or a wrap back to the head segment.
 * tableBytes is built once at class load from a decoded string via SharedChecks.toBytes.
 */
package app.media;

public abstract class TrieMatcher {
    private static final short[] shortData = {
            690, 691, 688, 689, 694, 695, 692, 693, 698, 699, 739, 736, 737, 742, 743, 740
    };
    public static final byte[] tableBytes = SharedChecks.toBytes(
            decodeString(0, 16, 642)
    );

    // XOR-decodes the slice [start, end) of shortData with the given key.
    private static final String decodeString(int start, int end, int key) {
        char[] charArray = new char[end - start];
        int i = 0;
        while (i < end - start) {
            charArray[i] = (char) (key ^ shortData[start + i]);
            ++i;
        }
        return new String(charArray);
    }

    // Walks the trie over the buffer's segments. Returns the index of the longest matching
    // token, -1 if none, or -2 if the data ran out while reportTruncated is set.
    public static final int match(ByteWriter buffer, PrefixTable options, boolean reportTruncated) {
        BufferSegment head = buffer.head;
        // -2 is returned only when reportTruncated is set and the bytes ran out before a result.
        // An empty buffer (null head) gives -1 or -2 depending on the flag.
        int foundTokenIndex = -2;
        if (head != null) {
            byte[] data = head.data;
            int j = head.pos;
            int outerLimit = head.limit;
            int[] trie = options.trie;
            BufferSegment segment = head;
            int matchedOffsetAtNode = 0;
            // Holds the token index of the deepest node passed that ends a token, or -1 if none
            // yet. It is the answer on a mismatch, and on running out of data when reportTruncated
            // is false.
            int byteIndex = -1;
            outer:
            while (true) {
                // Node layout at offset n: trie[n] is the child count, negative for a compressed
                // run. trie[n + 1] is the token ending at this node, or -1. The byte list follows
                // at n + 2.
                int outerTrieIndex = matchedOffsetAtNode + 1;
                int childCount = trie[matchedOffsetAtNode];
                int matchedOffsetsIndex = outerTrieIndex + 1;
                int currentTokenIndex = trie[outerTrieIndex];
                if (currentTokenIndex != -1) {
                    byteIndex = currentTokenIndex;
                }
                // The token check above runs before this null check. A token that ends exactly at
                // the end of the buffered data is therefore still recorded before the walk stops.
                if (segment == null) {
                    break;
                }
                int nextPos;
                int matchIndex;
                if (childCount < 0) {
                    // Compressed node: a run of bytes that must all match.
                    int matchedOffsets = matchedOffsetsIndex + (-childCount);
                    int matchedOffsetsIndex2;
                    while (true) {
                        nextPos = j + 1;
                        int currentByte = (data[j] & 255);
                        matchedOffsetsIndex2 = matchedOffsetsIndex + 1;
                        if (currentByte != trie[matchedOffsetsIndex]) {
                            return byteIndex;
                        }
                        // Computed before any segment change, so the run's end is known even when
                        // the buffer wraps on this same byte.
                        boolean reachedEnd = SharedHelpers.reachedLimit(matchedOffsetsIndex2, matchedOffsets);
                        // At a segment's limit the next segment is loaded. Wrapping to head means
                        // every buffered byte has been read. If the run also ended, the loop falls
                        // through with segment null, so its result is still used. If the run did
                        // not end, the data stopped mid-run and the walk exits to the truncated
                        // return.
                        if (nextPos == outerLimit) {
                            segment = segment.next;
                            SharedChecks.requireNonNull(segment);
                            nextPos = segment.pos;
                            data = segment.data;
                            outerLimit = segment.limit;
                            if (segment == head) {
                                if (reachedEnd) {
                                    segment = null;
                                    break;
                                }
                                break outer;
                            }
                        }
                        if (reachedEnd) {
                            break;
                        }
                        j = nextPos;
                        matchedOffsetsIndex = matchedOffsetsIndex2;
                    }
                    // After a completed run, matchedOffsetsIndex2 indexes the single result that
                    // follows the run's bytes.
                    matchIndex = trie[matchedOffsetsIndex2];
                } else {
                    // Selection node: pick the child whose byte matches.
                    nextPos = j + 1;
                    int currentByte2 = (data[j] & 255);
                    // The results sit childCount entries after the bytes. With childCount 3 and
                    // bytes at 10..12, a match at 11 reads its result at 14.
                    int matchLimit = matchedOffsetsIndex + childCount;
                    while (true) {
                        // No child byte matches, so the longest token passed so far is the answer.
                        if (matchedOffsetsIndex == matchLimit) {
                            return byteIndex;
                        }
                        if (currentByte2 == trie[matchedOffsetsIndex]) {
                            matchIndex = trie[matchedOffsetsIndex + childCount];
                            if (nextPos == outerLimit) {
                                segment = segment.next;
                                SharedChecks.requireNonNull(segment);
                                nextPos = segment.pos;
                                data = segment.data;
                                outerLimit = segment.limit;
                                // Wrapping to head marks the data as exhausted. The next loop
                                // iteration records this node's token, then stops.
                                if (segment == head) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        matchedOffsetsIndex++;
                    }
                }
                // A non-negative result is a token index and ends the match at once. A negative
                // result -k sends the walk to the node at offset k: -14 continues at trie[14].
                if (matchIndex >= 0) {
                    return matchIndex;
                }
                matchedOffsetAtNode = -matchIndex;
                j = nextPos;
            }
            // The walk stopped because data ran out. Without reportTruncated the caller gets the
            // last token passed, or -1.
            if (!reportTruncated) {
                return byteIndex;
            }
            return foundTokenIndex;
        }
        if (!reportTruncated) {
            foundTokenIndex = -1;
        }
        return foundTokenIndex;
    }
}
