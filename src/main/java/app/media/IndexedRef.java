/*
 * An immutable pair of an Owner and an int position with value equality over both fields. hashCode
 * follows the 31-multiplier pattern and ends with the constant 1237, and toString prints the two
 * fields between three decoded labels before handing a fixed false to the shared finisher.
 */
package app.media;

public final class IndexedRef extends BooleanQuad {
    private static short[] encodedChars = {18891, 18920, 18935, 18924, 18932, 18929, 18943, 18928, 18924, 18864, 18923, 18920, 18935, 18924, 18932, 18929, 18943, 18928, 18924, 18897, 18924, 18941, 18933, 18853, 17969, 17981, 18036, 18025, 18040, 18032, 18004, 18035, 18041, 18040, 18021, 17952, 19514, 19510, 19583, 19557, 19525, 19554, 19575, 19556, 19554, 19583, 19576, 19569, 19521, 19583, 19554, 19582, 19547, 19571, 19579, 19555, 19545, 19576, 19572, 19577, 19575, 19556, 19570, 19583, 19576, 19569, 19499};
    public final Owner owner;
    public final int position;

    /**
     * XORs encodedChars over [index, endIndex) with key; three ranges are used, [0,24), [24,36)
     * and [36,67), each with its own key.
     */
    private static String decode(int index, int endIndex, int key) {
        char[] decoded = new char[(endIndex - index)];
        for (int i = 0; i < (endIndex - index); i++) {
            decoded[i] = (char) (encodedChars[index + i] ^ key);
        }
        return new String(decoded);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            // Owner goes through the shared equality helper, and position uses plain int
            // comparison.
            return (other instanceof IndexedRef) && SharedChecks.areEqual(this.owner, ((IndexedRef) other).owner) && this.position == ((IndexedRef) other).position;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: an owner hash of 1 and position 0 give ((1*31)+0)*31+1237 = 961+1237 = 2198;
        // the 1237 stands for the fixed false flag.
        return (((SharedHelpers.hashOrZero(this.owner) * 31) + this.position) * 31) + 1237;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 24, 18840)).append(this.owner).append(decode(24, 36, 17949)).append(this.position).append(decode(36, 67, 19478));
        return ToStringFinisher.finishWithFlag(sb, false);
    }

    public IndexedRef(Owner owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
