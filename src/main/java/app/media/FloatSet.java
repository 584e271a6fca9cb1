/*
 * Holds floats in an open-addressed table. slots carries the values, and controlBytes packs one
 * control byte per slot, eight to a long. formatSlots, equals and hashCode each walk the control
 * words from index 0 through ctrl.length - 2 and skip a word when BuilderUtil.controlBits of it
 * has every byte's high bit set. In the other words they read slots[(baseIndex << 3) + bitIndex]
 * for each occupied byte. equals also probes the other set's table by each value's hash, and
 * toString delegates to formatSlots. size is read only by equals, and the code shown never updates
 * it.
 */
package app.media;

public abstract class FloatSet {
    /**
     * Code table shared by every decodeString call; each call XORs one slice of it with a key.
     */
    private static short[] encodedChars = { -8071, -8075, -1344, -8679, -4158, -4158, -4158 };

    /**
     * Builds a string of end - start chars by XORing encodedChars[start] through encodedChars[end
     * - 1] with key. end must not be below start, or new char[] throws, and end must be within the
     * table.
     */
    private static String decodeString(int start, int end, int key) {
        int len = end - start;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Values indexed by slot: byte i of control word w describes slots[w * 8 + i], so this array
     * must cover eight slots for each control word scanned.
     */
    public float[] slots = EmptyFloats.EMPTY;

    /**
     * Eight control bytes per long, lowest byte first. Scanning stops at ctrl.length - 2, so an
     * array shorter than 2 is treated as empty.
     */
    public long[] controlBytes = EmptyLongs.EMPTY;
    public int size;

    /**
     * Appends empty, then every occupied value in slot order with separator between values, then
     * suffix, and passes the string through SharedChecks.checkResult before returning it.
     */
    public final String formatSlots() {
        String separator = decodeString(0, 2, -8107);
        String empty = decodeString(2, 3, -1381);

        String suffix = decodeString(3, 4, -8636);
        String omitted = decodeString(4, 7, -4116);

        StringBuilder sb = StringBuilders.newBuilder();
        sb.append((CharSequence)empty);

        float[] slotArray = slots;
        long[] ctrl = controlBytes;
        int baseIndex;
        int p = 0;
        // Last control word index visited, inclusive; the array's final word is never scanned. For
        // length 5, words 0 to 3 are read.
        int limit = ctrl.length - 2;
        boolean controlBitFlagsMasked;
        if (limit >= 0) {
            baseIndex = 0;
            for (;; baseIndex++) {
                long currentByte = ctrl[baseIndex];
                long controlBitFlags = BuilderUtil.controlBits(currentByte);
                controlBitFlagsMasked = (controlBitFlags & 0x8080808080808080L) != -9187201950435737472L;
                if (controlBitFlagsMasked) {
                    // StringBuilders.slotCount decides how many of this word's eight bytes are
                    // read. A count below 8 marks the final partial group, and the walk ends after
                    // it.
                    int slotCount = StringBuilders.slotCount(baseIndex, limit);
                    for (int bitIndex = 0; bitIndex < slotCount; bitIndex++) {
                        boolean slotInRange = (currentByte & 0xffL) < 128L;
                        if (slotInRange) {
                            // Word baseIndex covers slots baseIndex * 8 to baseIndex * 8 + 7. For
                            // example, word 2, byte 3 reads slots[19].
                            float value = slotArray[(baseIndex << 3) + bitIndex];
                            if (p == -1) {
                                sb.append((CharSequence)omitted);

                                String str = sb.toString();
                                SharedChecks.checkResult(str);
                                return str;
                            }
                            // p counts the values already appended, so separator goes only between
                            // values and never before the first.
                            if (p != 0) {
                                sb.append((CharSequence)separator);
                            }

                            sb.append(value);
                            p++;
                        }
                        // The shift brings the next slot's control byte into the low eight bits
                        // tested above.
                        currentByte >>= 8;
                    }
                    // A partial group is the last one, so the suffix is added and the string
                    // returned here.
                    if (slotCount != 8) {
                        sb.append((CharSequence)suffix);

                        String str = sb.toString();
                        SharedChecks.checkResult(str);
                        return str;
                    }
                }
                if (baseIndex == limit) {
                    break;
                }
            }
        }
        // Reached when the scan ends at limit after full groups, or when no word is scanned at
        // all.
        sb.append((CharSequence)suffix);
        
        String str = sb.toString();
        SharedChecks.checkResult(str);
        return str;
    }

    /**
     * Equal when the sizes match and every occupied value of this set is found in other's table.
     * Values are matched with float ==, so a NaN held here never matches a slot.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FloatSet)) {
            return false;
        }
        FloatSet otherSet = (FloatSet)other;
        if (otherSet.size != size) {
            return false;
        }

        float[] slotArray = slots;
        long[] ctrl = controlBytes;

        int limit = ctrl.length - 2;
        if (limit >= 0) {
            int baseIndex = 0;
            for (;; baseIndex++) {
                long currentByte = ctrl[baseIndex];
                if ((BuilderUtil.controlBits(currentByte) & 0x8080808080808080L) != -9187201950435737472L) {
                    int bitIndex = 0;
                    // The number of bytes read in this word is 8 minus
                    // StringBuilders.emptySlotCount(baseIndex, limit).
                    int slotCount = 8 - StringBuilders.emptySlotCount(baseIndex, limit);
                    while (bitIndex < slotCount) {
                        // A clear high bit in the control byte marks an occupied slot.
                        boolean slotInRange = (currentByte & 0xffL) < 128L;
                        if (slotInRange) {
                            float value = slotArray[(baseIndex << 3) + bitIndex];
                            // The hash is split in two: the low 7 bits (h2) are matched against
                            // control bytes, and the bits above them choose the first probe
                            // position. For example, hash 0x1234 gives h2 = 0x34 and probe = 0x24
                            // & mask.
                            int hash = StringBuilders.hashInt(Float.floatToIntBits(value));
                            int h2 = hash & 0x7f;
                            int mask = otherSet.slots.length;
                            int probe = hash >>> 7 & mask;
                            int step = 0;

                            LOOP:
                            while (true) {
                                long group = BuilderUtil.loadGroup(otherSet.controlBytes, probe);
                                // Multiplying by 0x0101010101010101 copies h2 into all eight
                                // bytes. The XOR then leaves a zero byte wherever a control byte
                                // equals h2.
                                long diff = h2 * 72340172838076673L ^ group;

                                // ~diff & (diff - 0x0101...) & 0x8080... sets the high bit of the
                                // bytes that were zero in diff. Each set bit is only a candidate,
                                // which the stored float comparison then confirms.
                                for (long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L; matches != 0L; matches = StringBuilders.nextMatch(matches)) {
                                    int index = StringBuilders.matchIndex(matches, probe, mask);
                                    if (otherSet.slots[index] == value) {
                                        if (index >= 0) {
                                            break LOOP;
                                        }
                                        return false;
                                    }
                                }

                                // If we see a free slot then the element is not present.
                                if ((StringBuilders.emptyBits(group) & 0x8080808080808080L) != 0L) {
                                    return false;
                                }

                                // step grows by 8 on every miss, so offsets from the first probe
                                // run 8, 24, 48, ..., each wrapped with & mask.
                                step += 8;
                                probe = probe + step & mask;
                            }
                        }
                        currentByte >>= 8;
                        bitIndex++;
                    }
                    // A partial group ends the scan, as in formatSlots.
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (baseIndex == limit) {
                    break;
                }
            }
        }
        
        return true;
    }

    /**
     * Sums Float.floatToIntBits of every occupied value, with int overflow wrapping. The sum does
     * not depend on slot order, so sets holding the same values in different layouts hash alike.
     */
    public int hashCode() {
        float[] slotArray = slots;
        long[] ctrl = controlBytes;
        int hash = 0;
        int limit = ctrl.length - 2;
        if (limit >= 0) {
            int baseIndex = 0;
            for (;; baseIndex++) {
                long currentByte = ctrl[baseIndex];
                if ((BuilderUtil.controlBits(currentByte) & 0x8080808080808080L) != -9187201950435737472L) {
                    int bitIndex = 0;
                    int slotCount = 8 - StringBuilders.emptySlotCount(baseIndex, limit);
                    while (bitIndex < slotCount) {
                        if ((currentByte & 0xffL) < 128L) {
                            float value = slotArray[(baseIndex << 3) + bitIndex];
                            hash += Float.floatToIntBits(value);
                        }
                        currentByte >>= 8;
                        bitIndex++;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (baseIndex == limit) {
                    break;
                }
            }
        }
        return hash;
    }

    public String toString() {
        return formatSlots();
    }
}
