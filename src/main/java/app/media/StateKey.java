/*
 * Combines a TrackFormat and an ExportTrackMode with two boolean flags. equals checks primaryFlag
 * first and then secondaryFlag and the two references. hashCode fills an Object array from
 * ExceptionFactory2 in field declaration order before Arrays.hashCode folds it. toString maps
 * labels decoded from encodedStrings to the field values and returns the map's own toString.
 */
package app.media;

import java.util.AbstractMap;
import java.util.Arrays;

public final class StateKey {
  public final ExportTrackMode config;

  public final TrackFormat key;

  public final boolean primaryFlag;

  public final boolean secondaryFlag;

  /**
   * The parameters take key before config, the reverse of the field order, so callers pass the
   * TrackFormat first.
   */
  public StateKey(TrackFormat key, ExportTrackMode config, boolean primaryFlag, boolean secondaryFlag) {
    super();
    this.config = config;
    this.key = key;
    this.primaryFlag = primaryFlag;
    this.secondaryFlag = secondaryFlag;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof StateKey)) {
      return false;
    } else if (this.primaryFlag == ((StateKey) other).primaryFlag) {
      StateKey that = (StateKey) other;
      return this.secondaryFlag == that.secondaryFlag
          && this.config == that.config
          && this.key == that.key;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Indices 0 to 3 are written, so the array returned must have at least four slots;
    // Arrays.hashCode then folds every slot it has, in index order, with factor 31.
    Object[] values = ExceptionFactory2.newObjectArray();
    values[0] = this.config;
    values[1] = this.key;
    SharedHelpers.storeThird(values, this.primaryFlag);
    BooleanSlots.storeFourth(values, this.secondaryFlag);
    return Arrays.hashCode(values);
  }

  @Override
  public String toString() {
    AbstractMap map = MediaChecks.newMap();
    map.put(decode(0, 11, 29889), this.config);
    map.put(decode(11, 32, 23348), this.key);
    Boolean primary = this.primaryFlag;
    map.put(decode(32, 51, 24028), primary);
    Boolean secondary = this.secondaryFlag;
    map.put(decode(51, 85, 19695), secondary);
    // The order of entries in the output depends on the map returned by MediaChecks.newMap, not on
    // the order of the put calls.
    return map.toString();
  }

  private static short[] encodedStrings =
      new short[] {
        29868, 29844, 29873, 29869, 29870, 29856, 29861, 29836, 29870, 29861, 29860, 23385, 23394,
            23389, 23376, 23377, 23387, 23392, 23366, 23381, 23386, 23367, 23383, 23387, 23376,
            23377, 23396, 23381, 23366, 23381, 23385, 23367, 23985, 23957, 23983, 23951, 23976,
            23982, 23993, 23997, 23985, 23989, 23986, 23995, 23961, 23986, 23997, 23998, 23984,
            23993, 23992, 19586, 19644, 19591, 19584, 19610, 19587, 19595, 19626, 19585, 19598,
            19597, 19587, 19594, 19641, 19590, 19595, 19594, 19584, 19644, 19594, 19592, 19586,
            19594, 19585, 19611, 19598, 19611, 19590, 19584, 19585, 19618, 19584, 19595, 19594
      };

  // Decodes a slice of encodedStrings by XOR with the given key.
  private static String decode(int start, int end, int key) {
    StringBuilder builder = new StringBuilder(end - start);

    for (int i = 0; i < end - start; ++i) {
      builder.append((char) (encodedStrings[start + i] ^ key));
    }

    return builder.toString();
  }
}
