/*
 * Holds a VersionedCapability together with its version number and two lists, requirements and
 * assets. The constructor rejects a null capability through SharedChecks.checkNotNull before
 * storing anything. equals compares the capability by reference and the other fields by value, and
 * hashCode chains the same four fields through SharedHelpers. toString joins labels decoded from
 * encodedStrings with each field in turn, and BuilderTails.endWith appends the assets and produces
 * the result.
 */
package app.media;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;

import java.util.List;

public final class CapabilityBundle {
  public final VersionedCapability capability;

  public final int version;

  public final List requirements;

  public final List assets;

  public CapabilityBundle(
      VersionedCapability capability, List requirements, List assets, int version) {
    super();
    // The check runs before any field is assigned, so a failure leaves no partly built object; the
    // two lists are not checked and may be null.
    SharedChecks.checkNotNull(capability, 1);
    this.capability = capability;
    this.version = version;
    this.requirements = requirements;
    this.assets = assets;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CapabilityBundle)) {
      return false;
    } else {
      CapabilityBundle that = (CapabilityBundle) other;
      // The capability test comes first and short-circuits, so version and the two lists are
      // compared only when both bundles hold the same capability instance.
      return this.capability != that.capability
          ? false
          : this.version == that.version
              && SharedChecks.areEqual(this.requirements, that.requirements)
              && SharedChecks.areEqual(this.assets, that.assets);
    }
  }

  @Override
  public int hashCode() {
    // The hash starts as the capability's contribution plus version, times 31, and then folds in
    // requirements and assets, in the same order that equals compares them.
    int hash = (SharedHelpers.scaledHash(this.capability) + this.version) * 31;
    int combined = SharedHelpers.mixHash(this.requirements, hash);
    return SharedHelpers.addHash(this.assets, combined);
  }

  @Override
  public String toString() {
    StringBuilder builder = SharedHelpers.newStringBuilder();
    // The decode slices are consecutive (0–27, 27–37, 37–46, 46–59), and each one is appended just
    // before the field it labels.
    builder.append(decode(0, 27, 22104));
    builder.append(this.capability);
    builder.append(decode(27, 37, 23985));
    builder.append(this.version);
    builder.append(decode(37, 46, 23084));
    builder.append(this.requirements);
    builder.append(decode(46, 59, 17321));
    return BuilderTails.endWith(this.assets, builder);
  }

  private static short[] encodedStrings =
      new short[] {
        22038, 22073, 22060, 22065, 22062, 22077, 22037, 22036, 22037, 22071, 22076, 22077, 22068,
            22037, 22077, 22060, 22073, 22076, 22073, 22060, 22073, 22128, 22070, 22073, 22069,
            22077, 22117, 23965, 23953, 24007, 24020, 24003, 24002, 24024, 24030, 24031, 23948,
            23040, 23052, 23117, 23135, 23135, 23113, 23128, 23135, 23057, 17285, 17289, 17369,
            17371, 17350, 17369, 17356, 17371, 17373, 17344, 17356, 17370, 17300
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
