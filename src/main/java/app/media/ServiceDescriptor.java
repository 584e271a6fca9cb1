/*
 * Names a service by namespace and local name together with an owning SourceRef, and rejects a
 * blank local name when the object is built. equals and hashCode cover namespace, localName and
 * owner. The mutable attributes map is excluded from both. toString places the fields between
 * string-table labels and adds further labels through helper calls.
 */
package app.media;

import java.util.Map;

public final class ServiceDescriptor {
    /**
     * The constructor does not set this, so it stays null until assigned. It does not affect
     * equality or hashing.
     */
    public Map attributes;
    public final String localName;
    public final String namespace;
    public final SourceRef owner;
    private static short[] encoded = {1840, 1847, 1839, 1848, 1845, 1840, 1853, 1913, 1850, 1846, 1847, 1855, 1840, 1854, 30493, 30520, 30503, 30516, 30484, 30517, 30520, 30501, 30520, 30527, 30518, 30465, 30525, 30512, 30504, 30516, 30499, 30467, 30516, 30496, 30500, 30516, 30498, 30501, 30585, 30499, 30516, 30496, 30500, 30516, 30498, 30501, 30488, 30517, 30572, 29687, 29691, 29608, 29630, 29609, 29618, 29626, 29623, 29618, 29601, 29630, 29631, 29592, 29620, 29621, 29629, 29618, 29628, 29670, 21904, 21916, 21964, 21981, 21966, 21981, 21969, 21981, 21960, 21966, 21973, 21983, 22015, 21971, 21970, 21978, 21973, 21979, 22008, 21981, 21960, 21981, 22001, 21971, 21976, 21977, 21968, 21889, 22273, 22285, 22337, 22338, 22348, 22345, 22397, 22340, 22339, 22339, 22344, 22345, 22380, 22363, 22348, 22361, 22348, 22367, 22288, 22767, 22755, 22703, 22700, 22690, 22695, 22675, 22698, 22701, 22701, 22694, 22695, 22658, 22709, 22690, 22711, 22690, 22705, 22676, 22698, 22711, 22699, 22675, 22690, 22705, 22702, 22694, 22711, 22705, 22698, 22688, 22704, 22782, 20793, 20789, 20852, 20835, 20852, 20833, 20852, 20839, 20800, 20839, 20857, 20776, 21204, 21208, 21147, 21145, 21147, 21136, 21149, 21171, 21149, 21121, 21189};

    // Decodes the XOR-encoded slice [start, end) of the string table.
    private static String decode(final int start, final int end, final int key) {
        final var array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(array);
    }

    public ServiceDescriptor(final SourceRef owner, final String namespace, final String localName) {
        this.namespace = namespace;
        this.localName = localName;
        this.owner = owner;
        // The fields are assigned before this check, but on a blank name the exception propagates
        // and no object reaches the caller.
        if (StringChecks.isBlank(localName)) {
            throw SharedHelpers.newArgumentException(decode(0, 14, 1881));
        }
    }

    @Override
    public boolean equals(final Object o) {
        // All three fields are compared through SharedChecks.areEqual, so null fields are passed
        // to it rather than dereferenced here.
        return this == o || (o instanceof ServiceDescriptor && SharedChecks.areEqual(this.namespace, ((ServiceDescriptor)o).namespace) && SharedChecks.areEqual(this.localName, ((ServiceDescriptor)o).localName) && SharedChecks.areEqual(this.owner, ((ServiceDescriptor)o).owner));
    }

    @Override
    public int hashCode() {
        final int namespaceHash = CollectionFactory.hashOf(this.namespace);
        // The namespace hash is mixed with localName, the owner hash is added, and the total is
        // multiplied by 31. It is then mixed with the constant 1237 and multiplied by 31 again.
        return ExceptionFactory2.mixHash((CollectionFactory.mixHash(this.localName, namespaceHash) + SharedHelpers.hashOf(this.owner)) * 31, 1237) * 31;
    }

    @Override
    public String toString() {
        final StringBuilder sb = SharedHelpers.newBuilder();
        // Slices 14 to 96 label the three fields in the same order that equals checks them.
        sb.append(decode(14, 49, 30545)).append(this.namespace).append(decode(49, 68, 29659)).append(this.localName).append(decode(68, 96, 21948)).append(this.owner);
        ValueUtil.appendText(sb, decode(96, 115, 22317));
        ValueUtil.appendText(sb, decode(115, 148, 22723));
        StringUtils.appendText(sb, decode(148, 160, 20757));
        // The last slice, 160 to 171, is appended before finishString receives the builder, with
        // null as its first argument.
        return ValueUtil.finishString(null, sb.append(decode(160, 171, 21240)));
    }
}
